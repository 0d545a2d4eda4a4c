/*
 * Pairs a page-element permission with its lowercase name, deriving whichever of the two the
 * constructor was not given, and ranks permissions by priority. RoleBuilder.mergeRoles builds one
 * from each stored name, keeps the higher priority and writes back that one's name.
 */
package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.tag.Disabled;
import com.torvivex.framework.security.tag.Enabled;
import com.torvivex.framework.security.tag.Hidden;
import com.torvivex.framework.security.tag.IPermission;
import com.torvivex.framework.security.tag.Removed;
import com.torvivex.framework.security.util.PageElementDisplayModeConstant;

/**
 * This class encapsulates information aout a permission
 * 
 */
public class PermissionData implements PageElementDisplayModeConstant
{
    /** Permission object */
	private IPermission permission;
	private String name;

    /**
     * Constructor
     * @param permission
     */
    public PermissionData(IPermission permission)
    {
		this.permission = permission;
		// A null or unrecognised permission leaves the name null.
		name = createPermissionName();
	}

    /**
     * Constructor
     * @param name
     */
    public PermissionData(String name)
    {
		this.name = name;
		// The name is kept as given, so "Hidden" keeps its capital while mapping to the hidden
		// instance; a name that matches none of the four leaves the permission null.
		permission = createPermission();
	}

    /**
     * Returns permission
     * @return IPermission
     */
    public IPermission getPermission()
    {
		return permission;
	}

    /**
     * Returns name
     * @return String
     */
    public String getName()
    {
		return name;
	}

    /**
     * Returns priority
     * @return int
     */
    public int getPriority()
    {
		// Compares by reference to each getInstance result. Enabled ranks highest, so merging
		// "hidden" (2) with "enabled" (3) keeps enabled.
		if (permission == Disabled.getInstance())
		{
			return 0;
		} else if (permission == Removed.getInstance())
		{
			return 1;
		} else if (permission == Hidden.getInstance())
		{
			return 2;
		} else if (permission == Enabled.getInstance())
		{
			return 3;
		}


		// A null or unrecognised permission ranks 0, tying with disabled.
		return 0;
	}

    /**
     * @return IPermission
     */
    private IPermission createPermission()
    {
		// Matching ignores case, so "DISABLED" and "disabled" give the same instance.
		if (name.equalsIgnoreCase("disabled"))
		{
			return Disabled.getInstance();
		} else if (name.equalsIgnoreCase("removed"))
		{
			return Removed.getInstance();
		} else if (name.equalsIgnoreCase("hidden"))
		{
			return Hidden.getInstance();
		} else if (name.equalsIgnoreCase("enabled"))
		{
			return Enabled.getInstance();
		}

		return null;
	}

    /**
     * @return String
     */
    private String createPermissionName()
    {
		if (permission == Disabled.getInstance())
		{
			return "disabled";
		} else if (permission == Removed.getInstance())
		{
			return "removed";
		} else if (permission == Hidden.getInstance())
		{
			return "hidden";
		} else if (permission == Enabled.getInstance())
		{
			return "enabled";
		}

		return null;
	}
}
