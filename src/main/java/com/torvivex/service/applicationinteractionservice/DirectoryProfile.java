package com.torvivex.service.applicationinteractionservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents the directory portion of the interactionprofile tree
 * This directory portion of the interaction profile tree contains the portion that
 * DOESNT have a UserApplicationProfile or ApplicationProfile. 
 *
 */
public class DirectoryProfile extends AbstractNode
{

	private List members;
	private static final long serialVersionUID = 5662791514225114593L;

	public DirectoryProfile()
	{
		// Each single list call is synchronized.
		members = Collections.synchronizedList(new ArrayList());
	}

	public DirectoryProfile(String name)
	{
		this();
		this.setName(name);
	}

	public DirectoryProfile(String name, AbstractNode parentNode)
	{
		this();
		this.setName(name);
		this.setParent(parentNode);
	}

	public boolean add(AbstractNode node)
	{
        /*
		 * If there is no parent set the current node as it parent
		 */	
		 if(node.getParent() == null)
		 {
		  node.setParent(this);
		 }
		return members.add(node);
	}

	public boolean remove(AbstractNode param)
	{
		try
		{
			// indexOf uses equals, so this removes the first member with a matching name, not
			// necessarily the same instance.
			int pos = members.indexOf(param);
			if (pos == -1)
				return false;
			if (members.remove(pos).equals(param))
				return true;
			else
			{
				return false;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public boolean equals(Object theNode)
	{
		if (this == theNode)
			return true;
		if (theNode == null)
			return false;

		// Names compare ignoring case. An argument with a null name matches any DirectoryProfile,
		// subclasses included.
		if (theNode instanceof DirectoryProfile)
		{
			DirectoryProfile directoryProfile = (DirectoryProfile) theNode;
			if (getName() != null && getName().equalsIgnoreCase(directoryProfile.getName()))
				return true;
			else if (directoryProfile.getName() == null)
				return true;
		}
		return false;
	}

	/**
	 * Searches this node and its subtree for a node equal to the given one
	 * @param theChild
	 * @return
	 */
	public AbstractNode getChild(AbstractNode theChild)
	{
		AbstractNode tempNode = null;
		Iterator children = null;
		
		// Depth-first search in list order. Returns this node if it matches, otherwise the first
		// match below, otherwise null.
		if(this.equals(theChild))
		   return this;
		boolean foundChild = false;
		List childList = getChildren();
		if (childList != null)
			children = childList.iterator();
		while (children.hasNext() && !foundChild)
		{
			tempNode = (AbstractNode) children.next();
			foundChild = tempNode.equals(theChild);
            if(!foundChild)
             {
               // Members without a child list are leaves and are skipped.
               if(tempNode.getChildren() == null)
               {
				tempNode = null;
				continue;
               }
               tempNode = tempNode.getChild(theChild);
               foundChild = (tempNode != null);
              }             
		}
		if(foundChild)   
		  return tempNode;

        return null;    
	}

	public List getChildren()
	{
		return members;
	}

}
