/*
 * Defines the storage contract the service works through: user existence checks, customer profile
 * load and save, and read, create, update and delete of application profiles held per user and per
 * role, plus user search and password change. Connection handling is part of the contract:
 * openConnection returns a JNDI DirContext, isActive reports whether that connection is still
 * usable, and closeConnection releases it, so callers open, or reopen when isActive is false,
 * before directory operations. Failures are split by checked exception: StorageErrorException on
 * the customer-profile side, AISSystemException and AuthenticationException on directory calls,
 * and not-found or already-exists exceptions for specific missing or duplicate entries.
 */
package com.torvivex.service.applicationinteractionservice.persistency;

import com.torvivex.service.applicationinteractionservice.UserProfileSummary;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.remote.CustomerProfile;
import com.torvivex.service.customerservice.universalid.UniversalID;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.directory.DirContext;

public interface IStore {

	/**
	 * User kind codes; as interface fields they are implicitly public, static and final, so
	 * REGULAR_USER is 0 and ADMIN is 1 wherever they are read.
	 */
	static final int REGULAR_USER = 0;
	static final int ADMIN = 1;

	boolean doesUserExist(String userName) throws StorageErrorException;

	/**
	 * Returns a raw Map, so keys and values are untyped here and callers cast what they read.
	 */
	Map loadAllApplicationProfile() throws StorageErrorException;

	/**
	 * A missing user and a wrong password are separate checked exceptions, so callers can report
	 * the two cases differently.
	 */
	CustomerProfile loadCustomerProfile(String userName, String password)
			throws UserNotFoundException, IncorrectPasswordException,
			StorageErrorException;

	/**
	 * Returns a boolean result; storage failures are declared separately as StorageErrorException.
	 */
	boolean saveCustomerProfile(CustomerProfile customerProfile)
			throws StorageErrorException;

	/**
	 * check in user password to authenticate and Indicates connection is ready to be used.
	 * 
	 * @param userName if ADMIN,let user name to be empty
	 * @param password If ADMIN,let password to be empty
	 * @return
	 * @throws AuthenticationException
	 * @throws AISSystemException
	 */
	DirContext openConnection(String userName, String password)
			throws AISSystemException, AuthenticationException;
	
	/**
	 * Declares no checked exception, so callers can invoke it from a finally block without extra
	 * handling.
	 */
	void closeConnection();


	/**
	 * Resolves a distinguished name for a mapped name; the userDN parameters of the per-user
	 * profile methods below take this kind of value.
	 */
	String getUserDn(String mappedLDAPUsername, Properties userProperties)
			throws AISSystemException, AuthenticationException,
			UserNotFoundException;


	Map getUserApplicationProfiles(String userDN)
			throws AISSystemException, AuthenticationException,
			UserNotFoundException;

	/**
	 * Single-profile read: a missing profile is reported as ProfileNotFoundException, whereas the
	 * Map-returning reads declare UserNotFoundException instead.
	 */
	Properties getUserApplicationProfile(String userDN, String applicationName)
			throws AISSystemException, AuthenticationException,
			ProfileNotFoundException;

	/**
	 * Overload of the map read narrowed by application name; both forms return raw Maps.
	 */
	Map getUserApplicationProfiles(String userDN, String applicationName)
			throws AISSystemException, AuthenticationException,
			UserNotFoundException;

	/**
	 * Takes and returns raw Lists, so element types are fixed only by the implementation.
	 */
	List getApplicationUsers(List users, String applicationName)
			throws AISSystemException, AuthenticationException,
			UserNotFoundException;

	void updateUserApplicationProfile(String userDN, String applicationName,
			Properties applicationAttributes) throws AISSystemException,
			AuthenticationException, ProfileNotFoundException;

	/**
	 * Declares neither ProfileNotFoundException nor ProfileExistsException, so callers need not
	 * know in advance whether the profile is present.
	 */
	void createOrUpdateUserApplicationProfile(String userDN,
			String applicationName, Properties applicationAttributes)
			throws AISSystemException, AuthenticationException;

	/**
	 * Create and update are split so each can report the opposite state: create throws
	 * ProfileExistsException, while update and delete throw ProfileNotFoundException.
	 */
	void createUserApplicationProfile(String userDN,
			String applicationName, Properties profileAttributes)
			throws AISSystemException, AuthenticationException, ProfileExistsException;

	void deleteUserApplicationProfile(String userDN,
			String applicationName) throws AISSystemException,
			AuthenticationException, ProfileNotFoundException;

	List searchUsers(String lastName, String firstName)
			throws AISSystemException, AuthenticationException;

	List searchUsersEx(String lastName, String firstName)
			throws AISSystemException, AuthenticationException;

	/**
	 * Role profiles are keyed by application, then role; a missing application has its own
	 * exception, separate from a missing role profile.
	 */
	Map getRoleApplicationProfiles(String applicationName)
			throws AISSystemException, AuthenticationException,
			ApplicationNotFoundException;

	Properties getRoleApplicationProfile(String applicationName, String role)
			throws AISSystemException, AuthenticationException,
			ProfileNotFoundException;

	void updateRoleApplicationProfile(String applicationName, String role,
			Properties roleProperties) throws AISSystemException,
			AuthenticationException, ProfileNotFoundException;

	void createRoleApplicationProfile(String applicationName, String role,
			Properties profileAttributes) throws AISSystemException,
			AuthenticationException, ProfileExistsException;

	void deleteRoleApplicationProfile(String applicationName, String role)
			throws AISSystemException, AuthenticationException,
			ProfileNotFoundException;

	/**
	 * Boolean existence check that callers can make before createApplicationProfile, which throws
	 * ApplicationExistsException on a duplicate.
	 */
	boolean hasApplicationProfile(String applicationName)
			throws AISSystemException, AuthenticationException;

	void createApplicationProfile(String applicationName,
			Properties profileAttributes) throws AISSystemException,
			AuthenticationException, ApplicationExistsException;

	/**
	 * Both name lookups take the login name and report an unknown user as UserNotFoundException.
	 */
	String getMappedLDAPUserName(String userName) throws UserNotFoundException,
			AuthenticationException, AISSystemException;

	String getFQDN(String userName) throws UserNotFoundException,
			AuthenticationException, AISSystemException;

	/**
	 * identify if the openConnection had done a good job.
	 * 
	 * @return true for ready to use.       false for not ready(needs open connection again)
	 */
	boolean isActive();

	/**
	 * Looks up by UniversalID and returns a summary; no not-found exception is declared for this
	 * lookup.
	 */
	UserProfileSummary searchUserById(UniversalID id) throws AISSystemException, AuthenticationException ;

	/**
	 * Takes the mapped directory user name, not the login name, together with only the new
	 * password; no old password is passed.
	 */
	void updatePassword(String mappedLDAPUserName, String newPassword) throws ProfileNotFoundException,
			AuthenticationException, AISSystemException;
}
