/*
 * Remote contract for administrative work: creating, reading, updating and deleting application,
 * role and user application profiles, issuing per-user application tokens, and searching users.
 * Every method can throw RemoteException, so callers must handle transport failure on each call.
 * Every method except getLdapUserName also declares AuthenticationException and
 * AISSystemException. No method takes a password; createAdminAIS in
 * IApplicationInteractionServiceRMI returns this type in exchange for a user name and password.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.RoleApplicationProfile;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.UserProfileSummary;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.customerservice.universalid.UniversalID;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public interface IAdminAISRMI
    extends Remote
{

    /**
     * An existing application name is reported as ApplicationExistsException, whereas the profile
     * create methods report duplicates as ProfileExistsException.
     */
    public abstract void createApplicationProfile(String applicationName, Properties properties)
        throws RemoteException, AISSystemException, AuthenticationException, ApplicationExistsException;

    /**
     * The application must exist first; otherwise ApplicationNotFoundException is thrown, and an
     * existing role profile gives ProfileExistsException.
     */
    public abstract void createRoleApplicationProfile(String applicationName, RoleApplicationProfile roleProfile)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileExistsException, ApplicationNotFoundException;

    /**
     * Both the user and the application must already exist, and an existing profile is rejected
     * with ProfileExistsException.
     */
    public abstract void createUserApplicationProfile(String userName, UserApplicationProfile userProfile)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ApplicationNotFoundException, ProfileExistsException;

    /**
     * Requires an existing user and application but, unlike createUserApplicationProfile, declares
     * no duplicate-profile exception.
     */
    public abstract void createUserApplicationsTokens(String userName, ApplicationsTokens tokens)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ApplicationNotFoundException;

    /**
     * A role profile that is not there is reported as ProfileNotFoundException; there is no
     * separate application-not-found case.
     */
    public abstract void deleteRoleApplicationProfile(String applicationName, String roleName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException;

    public abstract void deleteUserApplicationProfile(String userName, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException;

    /**
     * Raw List in and out, so the signature fixes no element types; UserNotFoundException is
     * declared for the names supplied.
     */
    public abstract List getApplicationUsers(List userNames, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException;

    /**
     * Raw Map, so the signature fixes no key or value types.
     */
    public abstract Map getAllRoleApplicationProfiles(String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, ApplicationNotFoundException;

    public abstract RoleApplicationProfile getRoleApplicationProfile(String applicationName, String roleName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException;

    /**
     * Same exceptions as the two-name overload below; the extra roleName narrows the profile to
     * that role.
     */
    public abstract UserApplicationProfile getUserApplicationProfile(String userName, String applicationName, String roleName)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException;

    public abstract UserApplicationProfile getUserApplicationProfile(String userName, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException;

    /**
     * The only method declaring nothing beyond RemoteException, with no authentication or system
     * failure signalled.
     */
    public abstract String getLdapUserName(String userId)
        throws RemoteException;

    public abstract ApplicationsTokens getUserApplicationsTokens(String userName)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException;

    /**
     * This application-scoped overload declares neither UserNotFoundException nor
     * ProfileNotFoundException, although the one-argument form declares both.
     */
    public abstract ApplicationsTokens getUserApplicationsTokens(String userName, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException;

    /**
     * Returns a raw Set, so the signature does not fix the element type of the roles.
     */
    public abstract Set getUserApplicationRoles(String userName, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException;

    /**
     * Both search methods take the same last-name and first-name pair, return a raw List and
     * declare no not-found exception.
     */
    public abstract List searchUsers(String lastName, String firstName)
        throws RemoteException, AISSystemException, AuthenticationException;

    public abstract List searchUsersEx(String lastName, String firstName)
        throws RemoteException, AISSystemException, AuthenticationException;

    /**
     * Updates require an existing profile and report a missing one as ProfileNotFoundException.
     */
    public abstract void updateRoleApplicationProfile(String applicationName, RoleApplicationProfile roleProfile)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException;

    /**
     * Needs both the user and the profile to exist; each missing case has its own exception.
     */
    public abstract void updateUserApplicationProfile(String userName, UserApplicationProfile userProfile)
        throws RemoteException, AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException;

    /**
     * Looks a user up by UniversalID rather than by name, and declares no UserNotFoundException.
     */
    public abstract UserProfileSummary searchUserById(UniversalID universalId)
        throws AISSystemException, AuthenticationException, RemoteException;
}
