package com.torvivex.service.applicationinteractionservice;

/**
 * 
 * This interface contains properties for this package
 */
public interface RoleConst
{
/**UserApplicationProfile security token name*/
public static final String ROLE_SECURITY_TOKEN = "roleappprofilesecuritytoken";
/**UserApplicationPRofile security token name*/
public static final String USER_SECURITY_TOKEN = "userappprofilesecuritytoken";
/**UserApplicationProfile name*/
public static final String USER_APPLICATION_ROLE = "applicationrole";
}
