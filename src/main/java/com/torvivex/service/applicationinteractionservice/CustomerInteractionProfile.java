package com.torvivex.service.applicationinteractionservice;

import java.io.Serializable;

/**
  * This class represents the end customer interactionprofile
  * The interactionprofile has 2 kinds of nodes:
  * UserApplicationProfile
  * InteractionProfile
  * Each UserApplicationProfile can have a string name and a corresponding ApplicationProfile
  * An UserApplicationProfile without a applicationProfile is considered to be completely blank
  * and therefore has access to all fields, depending on wheter the role is missing or not
  * InteractionProfile can have branches.
  */
public class CustomerInteractionProfile implements ICustomerInteractionProfile, Serializable
{
/**
 * Every profile starts with one InteractionProfile named "root", and all nodes added through this
 * class hang directly below it.
 */
private InteractionProfile newInteractionProfileRoot;
private String universalID;
private static final long serialVersionUID = 1092442375542422303L;


public CustomerInteractionProfile()
{
	newInteractionProfileRoot = new InteractionProfile("root");
}

        public void addInteractionProfile(InteractionProfile newInteractionProfile)
        {
                  // DirectoryProfile.add sets the node's parent only when it has none, so a node
                  // keeps any parent it already had.
                  newInteractionProfileRoot.add(newInteractionProfile);
        }
   
        public void addUserApplicationProfile(UserApplicationProfile uap)
          {
          	    newInteractionProfileRoot.add(uap);                  
          }

	/**
          * Equal only to itself
          */
	public boolean equals(Object obj)
          {
          	    return this == obj;
          }

	public AbstractNode getInteractionProfile()
          {
          	    // Returns the live root node, so changes made through it alter this profile.
          	    return newInteractionProfileRoot;
          }

	public String getUniversalID()
	{
		return universalID;
	}

	public void setUniversalID(String newUniversalID)
	{
		universalID = newUniversalID;
	}

}
