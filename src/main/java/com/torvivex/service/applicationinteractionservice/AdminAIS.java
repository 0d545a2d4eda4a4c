/*
 * Administers an LDAP-backed store of users, applications and their user and role profiles on
 * behalf of one set of credentials. Nearly every public operation opens its own LdapStore
 * connection with those credentials and closes it in a finally block, so calls share no
 * connection; some delegate lookups to a BasicAIS helper and pass it the open store. Read methods
 * first map the caller's user name to an LDAP name through getLdapUserName, which opens a second,
 * short-lived connection. Security tokens travel as XML strings in a per-profile property and are
 * parsed back into SecurityToken objects on read.
 */
package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.BuildSecurityTokenDocumentException;
import com.torvivex.framework.security.util.RoleApplicationProfile;
import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.framework.security.util.SecurityTokenException;
import com.torvivex.framework.security.util.ToXmlStringException;
import com.torvivex.framework.security.util.UserProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.persistency.IStore;
import com.torvivex.service.applicationinteractionservice.persistency.LdapStore;
import com.torvivex.service.applicationinteractionservice.remote.AISRMI;
import com.torvivex.service.customerservice.universalid.UniversalID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * AIS Administration Tool.
 */
public class AdminAIS implements RoleConst {

	/**
	 * Public and static so the static compose methods can log too; every instance shares it.
	 */
	public static Logger logger = Logger.getLogger(AdminAIS.class.getName());
	
	private static final String MAPPED_LDAP_USER = "description";

	/**
	 * Username and password of the identity to be used when performing
	 * (administration) actions on the underlying store.
	 */
	private String _username;

	/**
	 * Kept for the object's lifetime because each operation reconnects with this pair rather than
	 * holding a connection open.
	 */
	private String _password;

	/**
	 * Stateless per call: every BasicAIS method used here receives the store to work on as an
	 * argument.
	 */
	private BasicAIS basicAIS;

	/**
	 * Creates a new AdminAIS that can be used to perform administration
	 * using the given credentials.
	 * 
	 * @param username
	 * @param password
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 */
	public AdminAIS(String username, String password) throws AISSystemException, AuthenticationException {
		// Both fields must be set before the next call, since createAdminStoreWithConnection reads
		// them.
		this._username = username;
		this._password = password;

		// First try to make a connection to the AIS to check for proper
		// authentication with a user that has the required rights
		LdapStore _store = createAdminStoreWithConnection();
		// This connection only proves the credentials work; a bad pair makes the constructor throw
		// and no instance is built.
		_store.closeConnection();
		// Created only after the credential check passed.
		this.basicAIS = new BasicAIS();
	}

	/**
	 * Builds an instance with the administrator name and password defined as constants on
	 * LdapStore.
	 */
	public static AdminAIS newDefaultAdminAIS() throws AuthenticationException, AISSystemException {
		return new AdminAIS(LdapStore.DIR_ADMIN_USER, LdapStore.DIR_ADMIN_PASS);
	}

	public ApplicationsTokens getUserApplicationsTokens(String username) throws AISSystemException,
			AuthenticationException, UserNotFoundException {
		logger.debug("username:" + username);
		// Logs the current call stack at debug level to show who called; the Exception is created
		// only for its trace and is never thrown.
		logger.debug("", new Exception("debug trace..."));
		// Opened before the try, so a failed open skips the finally block and there is nothing to
		// close.
		LdapStore _store = createAdminStoreWithConnection();
		logger.debug("createAdminStoreWithConnection:" + username);
		ApplicationsTokens tokens = new ApplicationsTokens();

		try {

			// getLdapUserName opens its own connection while _store is still open, so two
			// connections coexist briefly.
			tokens = basicAIS.getUserApplicationsTokens(_store, getLdapUserName(username));

		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
		logger.debug("tokens:" + username);

		return tokens;
	}

	/**
	 * Like the one-argument overload but limited to one application, and it builds the user
	 * profile and token map itself instead of delegating to BasicAIS.
	 */
	public ApplicationsTokens getUserApplicationsTokens(String user, String applicationName)
			throws AISSystemException, AuthenticationException {
		logger.debug("|user:" + user + "|applicationName:" + applicationName);
		
		ApplicationsTokens token = new ApplicationsTokens();
		
		LdapStore _store = createAdminStoreWithConnection();
		user = getLdapUserName(user);

		try {

			Properties userProperties = new Properties();
			String userDn = null;
			Map userprofiles = null;
			// getUserDn fills userProperties as a side effect; those attributes feed the
			// UserProfile on the next line.
			userDn = _store.getUserDn(user, userProperties);
			token.setUserProfile(composeUserProfile(userProperties));		
			userprofiles = _store.getUserApplicationProfiles(userDn, applicationName);
			// Replaces each raw Properties value with a composed profile in place; an entry whose
			// profile cannot be composed is dropped through it.remove(), the only way to remove
			// during this iteration. With two entries where one throws ProfileNotFoundException,
			// the token ends up holding one.
			for (Iterator it = userprofiles.entrySet().iterator(); it.hasNext();) {
				try {
					Map.Entry ent = (Map.Entry) it.next();
					com.torvivex.framework.security.util.UserApplicationProfile profile = BasicAIS.composeUserApplicationProfile(_store, (String) ent.getKey(),
							(Properties) ent.getValue());
	   	
					ent.setValue(profile);
				} catch (ProfileNotFoundException ex) {
					it.remove(); 					
				}
			}
			// The token gets a HashMap copy of the filtered map.
			token.setSecurityTokenMap(new HashMap(userprofiles));	
		
			return token;
		} catch (UserNotFoundException e) {
			// A missing user is reported to the caller as an authentication failure, not as
			// UserNotFoundException.
			throw new AuthenticationException(e);
		} finally {
			_store.closeConnection();
		}		
	}

	/**
	 * Creates ApplicationsTokens for a user.
	 */
	public void createUserApplicationsTokens(String username, ApplicationsTokens token) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ApplicationNotFoundException {
		logger.debug("username:" + username);
		LdapStore _store = createAdminStoreWithConnection();

		try {
			// Here the name is used as given, without getLdapUserName mapping; null means no user
			// attributes are collected.
			String userDn = _store.getUserDn(username, null);
			for (Iterator it = token.getSecurityTokenMap().entrySet().iterator(); it.hasNext();) {
				Map.Entry ent = (Map.Entry) it.next();
				String name = (String) ent.getKey();
				com.torvivex.framework.security.util.UserApplicationProfile profile = (com.torvivex.framework.security.util.UserApplicationProfile) ent
				.getValue();
				// Checked per entry inside the loop, so entries handled before an unknown
				// application are already written when the exception is thrown.
				if (!_store.hasApplicationProfile(name)) {
					throw new ApplicationNotFoundException("Application " + name + " not found.");
				}
				Properties properties = profile.getProperties();
				SecurityToken sectok = profile.getSecurityToken();
				// The token is stored as XML; a null token is written as an empty string so the
				// property is always present.
				properties.setProperty("userappprofilesecuritytoken", sectok == null ? "" : sectok.toXmlString());

				_store.createOrUpdateUserApplicationProfile(userDn, name, properties);
			}
		} catch (ToXmlStringException ex) {
			throw new AISSystemException(ex.getMessage());
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}

	}

	/**
	 * Returns one UserApplicationProfile of a user.
	 */
	public com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(String user,
			String application) throws AISSystemException, AuthenticationException, UserNotFoundException,
			ProfileNotFoundException {

		LdapStore _store = createAdminStoreWithConnection();
		logger.debug("user before:" + user + "|application:" + application);
		// Mapping happens after the store is opened, so a second connection is made for it.
		user = getLdapUserName(user);
		logger.debug("user after:" + user);		
		
		com.torvivex.framework.security.util.UserApplicationProfile profile = null;

		try {

			profile = basicAIS.getUserApplicationProfile(_store, user, application);

		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}

		return profile;
	}

	/**
	 * Looks up the given users for an application through BasicAIS.
	 * 
	 * @param users
	 * @param application
	 * @return
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws UserNotFoundException
	 */
	public List getApplicationUsers(List users, String application) throws AISSystemException, AuthenticationException,
			UserNotFoundException {
		logger.debug("|users:" + users + "|application:" + application);

		LdapStore _store = createAdminStoreWithConnection();

		try {

			// The users list goes to BasicAIS unchanged; no getLdapUserName mapping is applied to
			// its entries.
			return basicAIS.getApplicationUsers(_store, users, application);

		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}

	}

	/**
	 * This method allows an administrator to retrieve the profile information
	 * of a user for a particular application/role combination
	 * 
	 * @param user
	 * @param application
	 * @param role
	 * @return
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws UserNotFoundException
	 * @throws ProfileNotFoundException
	 */
	public com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(String user,
			String application, String role) throws AISSystemException, AuthenticationException, UserNotFoundException,
			ProfileNotFoundException {
		logger.debug("|user:" + user + "|application:" + application + "|role:" + role);
		LdapStore _store = createAdminStoreWithConnection();
		user = getLdapUserName(user);
		com.torvivex.framework.security.util.UserApplicationProfile profile = null;
		try {

			// Same as the two-argument overload but narrowed to one role of the application.
			profile = basicAIS.getUserApplicationProfile(_store, user, application, role);

		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}

		return profile;
	}

	/**
	 * Updates a UserApplicationProfile. If UserApplicationProfile doesn't
	 * exist, then an exception is ProfileNotFoundException is thrown.
	 */
	public void updateUserApplicationProfile(String username,
			com.torvivex.framework.security.util.UserApplicationProfile profile) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		logger.debug("username:" + username);
		LdapStore _store = createAdminStoreWithConnection();

		try {
			// The username is not mapped through getLdapUserName before the DN lookup.
			String userDn = _store.getUserDn(username, null);
			Properties properties = new Properties();
			// Copies into a fresh Properties so the removals below leave the caller's profile
			// untouched.
			properties.putAll(profile.getProperties());
			// Drops the standard LDAP naming and object class attributes that a profile read back
			// from the store may carry, so the update does not send them.
			properties.remove("cn");
			properties.remove("objectclass");
			SecurityToken sectok = profile.getSecurityToken();
			// A null token is written as an empty string.
			properties.setProperty("userappprofilesecuritytoken", sectok == null ? "" : sectok.toXmlString());

			_store.updateUserApplicationProfile(userDn, profile.getApplicationName(), properties);
		} catch (ToXmlStringException ex) {
			throw new AISSystemException(ex.getMessage());
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}

	}

	/**
	 * Updates this user's password in the User Profile Store (LDAP) after
	 * authenticating with the old password.
	 * 
	 * @param username
	 * @param oldPassword
	 * @param newPassword
	 * @throws UserNotFoundException
	 * @throws ProfileNotFoundException
	 * @throws AuthenticationException
	 * @throws AISSystemException
	 */
	public void updatePassword(String username, String oldPassword, String newPassword) throws ProfileNotFoundException,
			AuthenticationException, AISSystemException, UserNotFoundException {
		// Binds as the user with the old password first; a wrong password throws
		// AuthenticationException before the admin connection is opened.
		authenticate(username, oldPassword);

		logger.debug("username:" + username);
		LdapStore _store = createAdminStoreWithConnection();
		try {
			// The new password is written through the administrator connection, not the user's own
			// binding.
			_store.updatePassword(username, newPassword);
		} finally {
			_store.closeConnection();
		}

	}

	public void createUserApplicationProfile(String username,
			com.torvivex.framework.security.util.UserApplicationProfile profile) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ProfileExistsException, ApplicationNotFoundException {
		logger.debug("username:" + username);
		LdapStore _store = createAdminStoreWithConnection();

		try {
			String userDn = _store.getUserDn(username, null);
			String applicationName = profile.getApplicationName();

			// Unlike update, creation first requires the application entry to exist; cn and
			// objectclass are also kept here.
			if (!_store.hasApplicationProfile(applicationName)) {
				throw new ApplicationNotFoundException("Application " + applicationName + " not found.");
			}
			Properties properties = new Properties();
			properties.putAll(profile.getProperties());
			SecurityToken sectok = profile.getSecurityToken();
			properties.setProperty("userappprofilesecuritytoken", sectok == null ? "" : sectok.toXmlString());

			_store.createUserApplicationProfile(userDn, applicationName, properties);
		} catch (ToXmlStringException ex) {
			throw new AISSystemException(ex.getMessage());
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public void deleteUserApplicationProfile(String username, String applicationName) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		logger.debug("|username:" + username + "|applicationName:" + applicationName);
		LdapStore _store = createAdminStoreWithConnection();

		try {
			String userDn = _store.getUserDn(username, null);
			// The profile is located by the user's DN and the application name.
			_store.deleteUserApplicationProfile(userDn, applicationName);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public RoleApplicationProfile getRoleApplicationProfile(String applicationName, String roleName)
			throws AISSystemException, AuthenticationException, ProfileNotFoundException {
		logger.debug("|applicationName:" + applicationName + "|roleName:" + roleName);
		LdapStore _store = createAdminStoreWithConnection();
		try {
			// Raw attributes from the store are turned into a RoleApplicationProfile with a parsed
			// token.
			Properties properties = _store.getRoleApplicationProfile(applicationName, roleName);
			RoleApplicationProfile profile = composeRoleApplicationProfile(roleName, properties);
			return profile;
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public Map getAllRoleApplicationProfiles(String applicationName) throws AISSystemException,
			AuthenticationException, ApplicationNotFoundException {
		logger.debug("applicationName:" + applicationName);
		LdapStore _store = createAdminStoreWithConnection();
		try {
			Map map = _store.getRoleApplicationProfiles(applicationName);
			// Replaces each Properties value with a RoleApplicationProfile in place, so the map
			// returned is the store's own map with converted values.
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry ent = (Map.Entry) it.next();
				String roleName = (String) ent.getKey();
				Properties properties = (Properties) ent.getValue();
				RoleApplicationProfile profile = composeRoleApplicationProfile(roleName, properties);
				ent.setValue(profile);
			}

			return map;
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public void updateRoleApplicationProfile(String applicationName, RoleApplicationProfile profile)
			throws AISSystemException, AuthenticationException, ProfileNotFoundException {
		logger.debug("applicationName:" + applicationName);
		LdapStore _store = createAdminStoreWithConnection();
		try {
			// Only the token attribute is written; other role attributes are not sent, and the
			// role name comes from the profile rather than an argument.
			Properties properties = new Properties();
			SecurityToken sectok = profile.getSecurityToken();
			properties.setProperty("roleappprofilesecuritytoken", sectok == null ? "" : sectok.toXmlString());
			_store.updateRoleApplicationProfile(applicationName, profile.getRoleName(), properties);
		} catch (ToXmlStringException ex) {
			throw new AISSystemException(ex.getMessage());
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public void createRoleApplicationProfile(String applicationName, RoleApplicationProfile profile)
			throws AISSystemException, AuthenticationException, ProfileExistsException, ApplicationNotFoundException {
		logger.debug("applicationName:" + applicationName);
		LdapStore _store = createAdminStoreWithConnection();
		try {
			Properties properties = new Properties();
			SecurityToken token = profile.getSecurityToken();
			// Unlike update, a null token leaves the attribute out instead of storing an empty
			// string.
			if (token != null) {
				properties.put("roleappprofilesecuritytoken", token.toXmlString());	
			}			
		
			// The token is serialized before this check, so a serialization failure surfaces as
			// AISSystemException even when the application is missing.
			if (!_store.hasApplicationProfile(applicationName)) {
				throw new ApplicationNotFoundException("Application not found: " + applicationName);
			}
			
			_store.createRoleApplicationProfile(applicationName, profile.getRoleName(), properties);
		} catch (ToXmlStringException ex) {
			throw new AISSystemException(ex.getMessage());
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public void deleteRoleApplicationProfile(String applicationName, String roleName) throws AISSystemException,
			AuthenticationException, ProfileNotFoundException {
		logger.debug("|applicationName:" + applicationName + "|roleName:" + roleName);
		LdapStore _store = createAdminStoreWithConnection();
		try {
			_store.deleteRoleApplicationProfile(applicationName, roleName);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public void createApplicationProfile(String applicationName, Properties properties) throws AISSystemException,
			AuthenticationException, ApplicationExistsException {
		logger.debug("|applicationName:" + applicationName + "|properties:" + properties);
		LdapStore _store = createAdminStoreWithConnection();
		try {
			// Any ApplicationExistsException from the store passes straight through to the caller.
			_store.createApplicationProfile(applicationName, properties);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public List searchUsers(String lastName, String firstName) throws AISSystemException, AuthenticationException {
		logger.debug("|lastName:" + lastName + "|firstName:" + firstName);
		LdapStore _store = createAdminStoreWithConnection();
		try {

			// The search is delegated directly to the store; the names are passed unchanged.
			return _store.searchUsers(lastName, firstName);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	public List searchUsersEx(String lastName, String firstName) throws AISSystemException, AuthenticationException {

		LdapStore _store = createAdminStoreWithConnection();
		try {

			// Same inputs and connection handling as searchUsers but through the store's extended
			// search.
			return _store.searchUsersEx(lastName, firstName);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	/**
	 * Returns the roles that a user/role should have given a particular
	 * UserAppProfile
	 * 
	 * @param user
	 * @param application
	 * @return
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws UserNotFoundException
	 * @throws ProfileNotFoundException
	 */
	public Set getUserApplicationRoles(String user, String application) throws AISSystemException,
			AuthenticationException, UserNotFoundException, ProfileNotFoundException {
		logger.debug("|user:" + user + "|application:" + application);
		LdapStore _store = createAdminStoreWithConnection();
		// The name is mapped after the store is opened, so two connections are briefly open.
		user = getLdapUserName(user);
		Set roleSet = null;
		try {
			roleSet = basicAIS.getUserApplicationRoles(_store, user, application);

		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		} finally {
			_store.closeConnection();
		}
		return roleSet;
	}

	/**
	 * Composes a UserProfile based on properties of one user.
	 */
	public static UserProfile composeUserProfile(Properties properties) throws AISSystemException {
		logger.debug("properties:" + properties);
		UserProfile userProfile = new UserProfile();
		userProfile.setLastName(properties.getProperty("sn"));
		userProfile.setFirstName(properties.getProperty("givenName"));
		
		// Properties keys are case-sensitive, so a missing "givenName" falls back to the lowercase
		// spelling.
		if( null == userProfile.getFirstName() )
		userProfile.setFirstName(properties.getProperty("givenname"));
		
		userProfile.setUniversalId(new UniversalID(properties.getProperty("universalid")));

		return userProfile;
	}

	/**
	 * Composes a RoleApplicationProfile based on properties of one role.
	 */
	public static RoleApplicationProfile composeRoleApplicationProfile(String roleName, Properties properties)
			throws AISSystemException {
		logger.debug("|roleName:" + roleName + "|properties:" + properties);
		RoleApplicationProfile profile = new RoleApplicationProfile();

		profile.setRoleName(roleName);

		// A profile without this attribute gets no token; an unparsable token fails the whole call
		// as AISSystemException carrying the parser's message.
		String token = properties.getProperty("roleappprofilesecuritytoken");
		if (token != null) {
			try {
				profile.setSecurityToken(new SecurityToken(token));
			} catch (BuildSecurityTokenDocumentException ex) {
				throw new AISSystemException(ex.getMessage());
			} catch (SecurityTokenException ex) {
				throw new AISSystemException(ex.getMessage());
			}
		}

		return profile;
	}
	
	
	/**
	 * Uses its own admin connection; getLdapUserName reaches the store only through this method.
	 */
	private String getMappedLDAPUserName(String username)
			throws AuthenticationException, AISSystemException, UserNotFoundException {
	
		logger.debug("username:" + username);
		LdapStore _store = createAdminStoreWithConnection();
		try {

			return _store.getMappedLDAPUserName(username);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	
	public String getLdapUserName(String username)
	{		
		try{		
	        // A name with a space after its first character is returned as already being an LDAP
	        // name; "John Smith" comes back unchanged, while "jsmith" (or " jsmith", where the
	        // space is at index 0) is looked up.
	        if(username.indexOf(" ")>0) return username;
	        return getMappedLDAPUserName(username);
		}
		catch(Exception e)
		{
			logger.error("failed to lookup ldap mapping name for user:"+username,e);
			return username;
		}
	}
	
	/**
	 * Authenticates a user
	 * 
	 * @param username
	 * @param password
	 * @throws AuthenticationException
	 */
	public void authenticate(String username, String password) throws AuthenticationException {
		logger.debug("username:" + username);
		// Binds with the user's own credentials, not the administrator's, so a successful open is
		// the proof of a correct password.
		IStore _store = new LdapStore();
		try {
			// In SSO mode the short name is resolved to its full name first, which opens an admin
			// connection of its own.
			if (AISRMI.SSO_MODE)
				username = getFQDN(username);
			_store.openConnection(username, password);
		} catch (Exception e) {
			logger.error("failed (non sso mode),username:" + username,e);
			throw new AuthenticationException();
		} finally {
			_store.closeConnection();
		}

	}
	
	public String getFQDN(String username) throws AuthenticationException, AISSystemException, UserNotFoundException {
		logger.debug("username:" + username);
		LdapStore _store = createAdminStoreWithConnection();
		try {

			
			  // Resolved by the store over the administrator connection.
			  return _store.getFQDN(username); 
			  
		}
		catch (RuntimeException ex) {
			ex.printStackTrace(); 
			throw ex; 
		} finally {
			_store.closeConnection();
		}
		 
	}

	public UserProfileSummary searchUserById(UniversalID universalId) throws AISSystemException,
			AuthenticationException {
		logger.debug("universalId:" + universalId);
		LdapStore _store = createAdminStoreWithConnection();

		try {
			// The store does the lookup by UniversalID and builds the returned summary.
			return _store.searchUserById(universalId);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			_store.closeConnection();
		}
	}

	
	/**
	 * Each call opens a new connection with the stored credentials; the caller owns it and must
	 * close it, which every caller here does in a finally block.
	 */
	private LdapStore createAdminStoreWithConnection() throws AuthenticationException, AISSystemException {
		LdapStore store = new LdapStore();
		store.openConnection(_username, _password);
		return store;
	}

}
