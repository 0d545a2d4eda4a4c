package com.torvivex.service.applicationinteractionservice;

import com.torvivex.service.applicationinteractionservice.remote.CustomerProfile;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This strategy class is used to build CustomerInteractionProfile/UserApplicationProfile
 * The strategy uses ApplicationProfileMap (accessed from interactionprofileservice) and retrieves the properties necessary
 * to build the interactionprofile  
 * In the logic methods subtree indicates whether a branch has a pending 
 * portion or not. It is necessary to determine which is a main branch and which is not. This will determine
 * how applicationprofile will be built.
 * Logic:
 * 1) Add Application Profile to Interaction objects and set parent dependencies(if one changes everyone has to change)
 * 2) convert that branch to UserApplicationProfile and AppicationProfile
 * 3) Attach created branch to a subtree if possible. 
 * Else create a new branch
 */
public class CustomerProfileStrategy
{
	public static Logger logger = Logger.getLogger(CustomerApplicationProfile.class.getName());

	public CustomerProfileStrategy()
	{
	}

	/**
	 * Use created applicationprofile abd attach the created branch to the interactionprofile portion
	 * @param ip
	 * @param cp
	 * @param applicationProfileMap
	 * @return CustomerInteractionProfile
	 */
	public CustomerInteractionProfile createCustomerInteractionProfile(
		InteractionProfile ip,
		CustomerProfile cp,
		Map applicationProfileMap)
	{
		CustomerApplicationProfile[] customerAppProfileList = null;
		/**
		 * Flag signifies whether an interactionprofile has a subtree including the current branch
		 * if so then tacj the current branch to the subtree
		 */
		boolean doesMainBranchExist = false;
		CustomerInteractionProfile cip = new CustomerInteractionProfile();
		cip.setUniversalID(cp.getCustomerProfileInfo().getUniversalID());
		// The list is fetched only for a positive size. With zero the loop below never runs, so
		// the null array is never indexed.
		if (cp.getCustomerAppProfileSize() > 0)
			customerAppProfileList = cp.getAllApplicationProfile();
		else
			logger.debug("Customer has no UserApplicationProfiles");

		for (int i = 0; i < cp.getCustomerAppProfileSize(); i++)
		{
			UserApplicationProfile uap = createUserAppProfile(customerAppProfileList[i].getApplicationName());
			uap.setUserProperties(customerAppProfileList[i].getUserApplicationProperties());
			/*
			 * Add the appropriate application profile with
			 * the corresponding name, otherwise leave it blank
			 */
			if (applicationProfileMap.containsKey(uap.getName()))
			{
				// Only names found in the map get an ApplicationProfile. Any other profile stays
				// without one, which counts as blank.
				uap.setApplicationProfile((ApplicationProfile)applicationProfileMap.get(uap.getName()));
				logger.debug("CustomerProfileStrategy AppProfile: "
					+ ((ApplicationProfile)applicationProfileMap.get(uap.getName())).getUniqueName());
			}
			
			// Until one profile is found in ip, each goes straight under the root. The first one
			// found builds the main branch, and every later one is attached to it.
			if(doesMainBranchExist == false)
			  doesMainBranchExist = createIPMainBranch(cip, uap, ip);
			  else
			     createIPBranchAndAttachToMainBranch(cip, uap, ip);      
		}
		return cip;
	}

	/**
	 * Builds the branch of the given profile and attaches it to the main branch
	 * @param cip
	 * @param uap
	 * @param ip
	 */
	private void createIPBranchAndAttachToMainBranch(CustomerInteractionProfile cip, UserApplicationProfile uap, InteractionProfile ip)
	{
		InteractionProfile theNewIPTreeRoot = null;
		AbstractNode interactionProfileNode = cip.getInteractionProfile();
		InteractionProfile newIPNode = null;
		InteractionProfile theBranchAndMainBranchJoint = null; 
		AbstractNode theNode = ip.getChild(uap);
		if (interactionProfileNode instanceof InteractionProfile)
			theNewIPTreeRoot = (InteractionProfile) interactionProfileNode;
			
		if (theNode != null)
		{
			//Walk up the parents until one of them already exists in the new tree
			InteractionProfile ipParentNode = (InteractionProfile)theNode.getParent();
			// getChild matches case-insensitively by name anywhere in the new tree. At the latest,
			// the walk stops at the copy of ip's root, which the main branch holds.
			while ((theBranchAndMainBranchJoint = (InteractionProfile)theNewIPTreeRoot.getChild(ipParentNode)) == null)
			{	
				// Each missing ancestor is copied by name and wraps the branch built so far.
				newIPNode = new InteractionProfile(ipParentNode.getName());
				if (theNode instanceof ApplicationProfile)
				{
					newIPNode.add(uap);					
				}
				else if (theNode instanceof InteractionProfile)
				{
					newIPNode.add(theNode);
				}
				theNode = newIPNode;
				ipParentNode = (InteractionProfile)ipParentNode.getParent();
			}
			if (theNode instanceof ApplicationProfile)
			{
				theBranchAndMainBranchJoint.add(uap);							
			}
			else if (theNode instanceof InteractionProfile)
			{
				theBranchAndMainBranchJoint.add(theNode);
			}
			// without a copied ancestor theNode is still ip's own node, and uap is what was attached
			(theNode instanceof ApplicationProfile ? uap : theNode).setParent(theBranchAndMainBranchJoint);
		}		
		else
			cip.addUserApplicationProfile(uap);
	}
	/**
	 * Copies the ancestors of the node in ip that matches uap, up to and including ip's root, as
	 * new InteractionProfiles with the same names, with uap at the bottom. For example, ip R > A >
	 * X and uap X give root > R > A > X. Returns false when uap is not found in ip.
	 */
	private boolean createIPMainBranch(CustomerInteractionProfile cip, UserApplicationProfile uap, InteractionProfile ip)
	{
		InteractionProfile newIPNode = null;
		AbstractNode theNode = ip.getChild(uap);		
		//Application profiles are always blank
		//ASSUMTION: THERE IS ONLY ONE APPLICATION PER APPLIACTION PROFILE
		if (theNode == null)
		{
			cip.addUserApplicationProfile(uap);
			return false;
		}
			InteractionProfile ipParentNode = (InteractionProfile) theNode.getParent();
			while (ipParentNode != null)
			{
				newIPNode = new InteractionProfile(ipParentNode.getName());
				if (theNode instanceof ApplicationProfile)
				{
					newIPNode.add(uap);
					uap.setParent(newIPNode);
				}
				else if (theNode instanceof InteractionProfile)
				{
					newIPNode.add(theNode);
					theNode.setParent(newIPNode);
				}
				theNode = newIPNode;
				ipParentNode = (InteractionProfile) ipParentNode.getParent();
			}
			cip.addInteractionProfile(newIPNode);
		return true;
		
	}

	/**
	 * Construct a UserApplicationProfile with the given name
	 * @param name
	 * @return
	 */
	private UserApplicationProfile createUserAppProfile(String name)
	{
		return new UserApplicationProfile(name);
	}
}
