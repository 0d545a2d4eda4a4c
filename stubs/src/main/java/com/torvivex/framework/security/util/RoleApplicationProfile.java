package com.torvivex.framework.security.util;

import java.io.Serializable;

/**
 * Stand-in for the maker's security framework library (not available here): one role of an
 * application and its security token.
 */
public class RoleApplicationProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roleName;
    private SecurityToken securityToken;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public SecurityToken getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(SecurityToken securityToken) {
        this.securityToken = securityToken;
    }
}
