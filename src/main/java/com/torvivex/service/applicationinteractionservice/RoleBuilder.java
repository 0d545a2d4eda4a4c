package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class builds role-based security tokens and provides an interface
 * for modifying the roles property of a persisted profile.
 * This class is not meant to be thread safe!
 *
 */
public class RoleBuilder implements RoleConst {
    private String roles;
    private Set roleSet;

    /**
     * Constructor
     */
    public RoleBuilder() {
        roleSet = new HashSet();
    }

    /**
     * Constructor
     * @param roles
     */
    public RoleBuilder(String roles) {
        this();
        setRoles(roles);
    }

    /**
     * Sets roles
     * @param roles
     */
    public void setRoles(String roles) {
        this.roles = roles;
        parseRoles();
    }

    /**
     * Returns roleSet
     * @return Set
     */
    public Set getRoleSet() {
        return roleSet;
    }

    /**
     * Modifies role property
     * @param properties
     * @param role
     */
    public void modifyRoleProperty(Properties properties, String role)
            throws ProfileNotFoundException {
        // Narrows the role property to the single requested role, but only if the property lists
        // it, ignoring case; otherwise it throws and leaves properties unchanged. It also replaces
        // this builder's roles, and the stored value is role as passed.
        String rolesField = properties.getProperty(USER_APPLICATION_ROLE);
        if (null == rolesField || rolesField.trim().length() == 0) {
            throw new ProfileNotFoundException("User does not have " + role + " role defined.");
        }
        setRoles(rolesField);
        if (!hasRole(role)) {
            throw new ProfileNotFoundException("User does not have " + role + " role defined.");
        }
        properties.setProperty(USER_APPLICATION_ROLE, role);
    }

    /**
     * Merge two security token roles together into dest. For each page element
     * the permission with the highest priority is kept; src wins on a tie.
     * @param dest
     * @param src
     * @return SecurityToken
     */
    public static SecurityToken mergeRoles(SecurityToken dest, SecurityToken src) {
        // If one side is null, the other is returned unchanged.
        if (null == src) {
            return dest;
        }
        if (null == dest) {
            return src;
        }
        Map destElements = dest.getPageElementList();
        Map srcElements = src.getPageElementList();
        Set srcKeys = srcElements.keySet();
        Iterator it = srcKeys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String srcValue = (String) srcElements.get(key);
            // Names outside the four known ones get priority 0, and their text is copied as is.
            PermissionData srcPermission = new PermissionData(srcValue);

            String destValue = (String) destElements.get(key);
            if (null != destValue) {
                PermissionData destPermission = new PermissionData(destValue);
                // Passing src first makes src win ties. For example, dest hidden (2) against src
                // removed (1) keeps hidden, and equal priorities store src's spelling. Keys only
                // in dest stay as they are.
                srcPermission = getHighestPermission(srcPermission, destPermission);
            }
            // Results go into the map that dest.getPageElementList() returned, and dest itself is
            // returned.
            destElements.put(key, srcPermission.getName());
        }

        return dest;
    }

    /**
     * Parses roles
     */
    private void parseRoles() {
        roleSet.clear();
        // Roles are split on commas or semicolons and trimmed, with case kept. For example,
        // "admin, user;admin" gives {admin, user}. roles must be non-null.
        StringTokenizer st = new StringTokenizer(roles, ",;");
        while (st.hasMoreTokens()) {
            String s = st.nextToken().trim();
            roleSet.add(s);
        }
    }

    /**
     * Returns true is role is present in roleSet
     * @param role
     * @return boolean
     */
    private boolean hasRole(String role) {
        // role must be non-null; the comparison ignores case.
        role = role.trim();
        Iterator it = roleSet.iterator();
        while (it.hasNext()) {
            String s = (String) it.next();
            if (s.equalsIgnoreCase(role)) {
                return true;
            }
        }
        return false;
    }

    /***
     * Get permission with the highest piority
     * @EFFECTS	p1 is returned on tie
     */
    private static PermissionData getHighestPermission(PermissionData p1, PermissionData p2) {
        if (p1.getPriority() >= p2.getPriority()) {
            return p1;
        } else {
            return p2;
        }
    }
}
