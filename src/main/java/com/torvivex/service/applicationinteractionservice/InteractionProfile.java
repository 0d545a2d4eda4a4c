/*
 * Directory node of the interaction profile tree. Construction and child handling come from
 * DirectoryProfile, and only equality is overridden, so getChild searches match interaction nodes
 * by name.
 */
package com.torvivex.service.applicationinteractionservice;

/**
 * Represents a simple directory
 */
public class InteractionProfile extends DirectoryProfile
{
        private static final long serialVersionUID = 6645329759683690292L;
        
        public InteractionProfile()
        {
        	super();
        }
        
	public InteractionProfile(String name)
	{
		super(name);
	}

	public InteractionProfile(String name, AbstractNode parentNode)
	{
		super(name, parentNode);
	}

	public boolean equals(Object theNode)
	{
		if (this == theNode)
			return true;
		if (theNode == null)
			return false;

		if (theNode instanceof InteractionProfile)
		{
			InteractionProfile interactionProfile = (InteractionProfile) theNode;
			// Names compare ignoring case, so "Sales" matches "SALES". A candidate whose name is
			// null matches any InteractionProfile, even one whose own name is null.
			if (getName() != null && getName().equalsIgnoreCase(interactionProfile.getName()))
				return true;
			else if (interactionProfile.getName() == null)
				return true;
		}

		return false;
	}

}
