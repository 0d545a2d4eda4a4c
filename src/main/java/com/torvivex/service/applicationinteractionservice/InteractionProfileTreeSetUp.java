package com.torvivex.service.applicationinteractionservice;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * 
 * This class builds a static InteractionProfileTree(Per default)
 * The tree is built based on a property file
 * The properties file is configured in a tree like structure
 * This class represents the entire InteractionProfileTree with its
 * the main access be InteractionProfile. Major componenets of the tree from the class are
 * NODES
 *
 */
public class InteractionProfileTreeSetUp
{
	public static Logger logger = Logger.getLogger(InteractionProfileTreeSetUp.class.getName());
	private PropertyResourceBundle prb = null;
	private InteractionProfile root;
	/**Resource properties file */
	public static final String RESOURCE_NAME = "interactionprofile.properties";
	

	public InteractionProfileTreeSetUp()
	{
		InputStream is = null;
		try
		{
			is = InteractionProfileTreeSetUp.class.getResourceAsStream(RESOURCE_NAME);
			if (is == null) throw new FileNotFoundException(RESOURCE_NAME);
			// The file is looked up relative to this class's package. If reading fails, the JVM
			// exits with status 1.
			prb = new PropertyResourceBundle(is);
			is.close();
		}
		catch (FileNotFoundException exp)
		{
			logger.debug("File For building interactionprofiletree doesn't exist");
			exp.printStackTrace();
			System.exit(1);
		}
		catch (IOException exp)
		{
			logger.debug("Error tring to open input stream");
			exp.printStackTrace();
			System.exit(1);
		}
		 /**
		  * The root and all nodes that follow are of type INteractionProfile
                  */
		root = new InteractionProfile(getRootValue("root".toUpperCase()));
		// The value of key ROOT names the root, and that name is itself the key listing its
		// children. For example, ROOT=shop, shop=cards view, cards=pay gives shop > cards > pay,
		// with view and pay as ApplicationProfiles.
		addNode(root);//The root does not have a parent
	}

	protected void addNode(AbstractNode parent)
	{
		// A child whose name is also a key becomes an InteractionProfile and is expanded
		// recursively; any other child is a leaf ApplicationProfile.
		List children = getChildren(parent.getName());
		Iterator iter = children.iterator();
		while (iter.hasNext())
		{
			String str = (String) iter.next();
			// containsKey ignores case but getString does not, so a child's name must spell its
			// key exactly.
			if (containsKey(str))
			{
				InteractionProfile ip = new InteractionProfile(str);
				((InteractionProfile) parent).add(ip);
				logger.debug(str);
				addNode(ip);
			}
			else
			{
				logger.debug(str);
				//This node has to be an applicationProfile since it doesn't have children
				((InteractionProfile) parent).add(new ApplicationProfile(str));
			}
		}
	}

	/**
	 * Checks case-insensitively whether the resource bundle has the given key
	 * @param key
	 * @return boolean
	 */
	private boolean containsKey(String key)
	{
		Enumeration keys = prb.getKeys();
		while (keys.hasMoreElements())
		{
			String keyelement = (String) keys.nextElement();
			if (keyelement.equalsIgnoreCase(key))
				return true;
		}
		return false;
	}

	private List getChildren(String key)
	{
		StringTokenizer st = null;
		List children = new ArrayList();
		String childrenStr = prb.getString(key);
		// Children are separated by whitespace; an empty value gives no children.
		st = new StringTokenizer(childrenStr);
		while (st.hasMoreTokens())
		{
			children.add(st.nextElement());
		}

		return children;
	}

	public InteractionProfile getInteractionProfile()
	{
		return root;
	}

	private String getRootValue(String rootKey)
	{
		return prb.getString(rootKey);
	}
	
	public static void main(String[] args)
	{
		// Builds the tree once, only to check that the file loads.
		new InteractionProfileTreeSetUp();
	}

}
