/*
 * Exposes the administration operations of an AdminAIS over RMI. The constructor builds one
 * AdminAIS from a user name and password, and every remote method passes its arguments to that
 * instance unchanged and returns or throws whatever it gives back. Because the class extends
 * UnicastRemoteObject, constructing it also exports it, which is why the constructor declares
 * RemoteException. The credentials are checked once, when the AdminAIS is built, so a caller that
 * cannot authenticate never gets a remote object, and all later calls run under those same
 * credentials.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.RoleApplicationProfile;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.AdminAIS;
import com.torvivex.service.applicationinteractionservice.UserProfileSummary;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.customerservice.universalid.UniversalID;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Remote administration service: every call is handed on to an AdminAIS that works with the
 * credentials given at creation. The role methods take the application name first, as
 * AdminAISRMI_Stub and AdminAISRMI_Skel pass it.
 */
public class AdminAISRMI extends UnicastRemoteObject implements IAdminAISRMI {

	/**
	 * The only state of the class. It is assigned once in the constructor and used by every
	 * method, so all calls on this remote object share one AdminAIS and the credentials it was
	 * built with.
	 */
	private AdminAIS adminAIS;

	/**
	 * Fails with AuthenticationException when AdminAIS refuses the credentials, as the
	 * admin-creation test expects for a wrong password, and in that case no remote object is
	 * created.
	 */
	public AdminAISRMI(String userName, String password) throws RemoteException, AISSystemException,
			AuthenticationException {
		adminAIS = new AdminAIS(userName, password);
	}

	public void createApplicationProfile(String applicationName, Properties properties) throws AISSystemException,
			AuthenticationException, ApplicationExistsException {
		adminAIS.createApplicationProfile(applicationName, properties);
	}

	public void createRoleApplicationProfile(String applicationName, RoleApplicationProfile roleProfile)
			throws AISSystemException, AuthenticationException, ProfileExistsException, ApplicationNotFoundException {
		adminAIS.createRoleApplicationProfile(applicationName, roleProfile);
	}

	public void createUserApplicationProfile(String userName, UserApplicationProfile userProfile)
			throws AISSystemException, AuthenticationException, UserNotFoundException, ApplicationNotFoundException,
			ProfileExistsException {
		adminAIS.createUserApplicationProfile(userName, userProfile);
	}

	public void createUserApplicationsTokens(String userName, ApplicationsTokens tokens) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ApplicationNotFoundException {
		adminAIS.createUserApplicationsTokens(userName, tokens);
	}

	public void deleteRoleApplicationProfile(String applicationName, String roleName) throws AISSystemException,
			AuthenticationException, ProfileNotFoundException {
		adminAIS.deleteRoleApplicationProfile(applicationName, roleName);
	}

	public void deleteUserApplicationProfile(String userName, String applicationName) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		adminAIS.deleteUserApplicationProfile(userName, applicationName);
	}

	/**
	 * Takes a list of user names and one application and returns the list AdminAIS builds. The raw
	 * List, Map and Set types here carry no element type, so callers cast the entries themselves.
	 */
	public List getApplicationUsers(List userNames, String applicationName) throws AISSystemException,
			AuthenticationException, UserNotFoundException {
		return adminAIS.getApplicationUsers(userNames, applicationName);
	}

	public Map getAllRoleApplicationProfiles(String applicationName) throws AISSystemException,
			AuthenticationException, ApplicationNotFoundException {
		return adminAIS.getAllRoleApplicationProfiles(applicationName);
	}

	public RoleApplicationProfile getRoleApplicationProfile(String applicationName, String roleName)
			throws AISSystemException, AuthenticationException, ProfileNotFoundException {
		return adminAIS.getRoleApplicationProfile(applicationName, roleName);
	}

	/**
	 * This three-argument form adds a role name to the two-argument form below. Both pass straight
	 * through, so any narrowing to that role is done by AdminAIS.
	 */
	public UserApplicationProfile getUserApplicationProfile(String userName, String applicationName, String role)
			throws AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		return adminAIS.getUserApplicationProfile(userName, applicationName, role);
	}

	public UserApplicationProfile getUserApplicationProfile(String userName, String applicationName)
			throws AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		return adminAIS.getUserApplicationProfile(userName, applicationName);
	}

	/**
	 * Declares no checked exceptions, unlike every other method here, so it cannot report a
	 * missing user through the AIS exception types. The admin test expects the id jdoe to give
	 * John Doe.
	 */
	public String getLdapUserName(String userId) {
		return adminAIS.getLdapUserName(userId);
	}

	public ApplicationsTokens getUserApplicationsTokens(String userName) throws AISSystemException,
			AuthenticationException, UserNotFoundException {
		return adminAIS.getUserApplicationsTokens(userName);
	}

	/**
	 * Unlike the one-argument form above, this form does not declare UserNotFoundException.
	 */
	public ApplicationsTokens getUserApplicationsTokens(String userName, String applicationName)
			throws AISSystemException, AuthenticationException {
		return adminAIS.getUserApplicationsTokens(userName, applicationName);
	}

	public Set getUserApplicationRoles(String userName, String applicationName) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		return adminAIS.getUserApplicationRoles(userName, applicationName);
	}

	public List searchUsers(String lastName, String firstName) throws AISSystemException, AuthenticationException {
		return adminAIS.searchUsers(lastName, firstName);
	}

	/**
	 * Differs from searchUsers only in which AdminAIS method it reaches. The SSO test casts the
	 * entries of this list to UserProfileSummary.
	 */
	public List searchUsersEx(String lastName, String firstName) throws AISSystemException, AuthenticationException {
		return adminAIS.searchUsersEx(lastName, firstName);
	}

	public void updateRoleApplicationProfile(String applicationName, RoleApplicationProfile roleProfile)
			throws AISSystemException, AuthenticationException, ProfileNotFoundException {
		adminAIS.updateRoleApplicationProfile(applicationName, roleProfile);
	}

	/**
	 * Returns nothing, so the result of an update can only be checked through a later get call.
	 */
	public void updateUserApplicationProfile(String userName, UserApplicationProfile userProfile)
			throws AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		adminAIS.updateUserApplicationProfile(userName, userProfile);
	}

	public UserProfileSummary searchUserById(UniversalID universalId) throws AISSystemException,
			AuthenticationException {
		return adminAIS.searchUserById(universalId);
	}
}
