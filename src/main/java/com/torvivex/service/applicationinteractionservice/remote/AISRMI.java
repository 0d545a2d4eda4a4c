/*
 * Exposes the application interaction service over Java RMI: main loads a properties resource and
 * configures the dummy-password generator and the SSO and authentication-disable switches. It then
 * binds one instance in an RMI registry, creating the registry if none answers. Each profile and
 * token query first passes through authenticate, which either trusts the name, accepts an SSO
 * dummy password, or authenticates through the shared AdminAIS. A non-null resulting name sends
 * the query to AdminAIS, and only a null one falls back to the plain ApplicationInteractionService
 * with the caller's password. The static switches and generator are set in startService, are
 * shared by every instance in the process, and must be in place before remote calls arrive.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.ToXmlStringException;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.AdminAIS;
import com.torvivex.service.applicationinteractionservice.ApplicationInteractionService;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.persistency.LdapStore;
import com.torvivex.service.applicationinteractionservice.security.DummyPasswordGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Properties;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

import org.apache.log4j.Logger;

public class AISRMI extends UnicastRemoteObject implements
		IApplicationInteractionServiceRMI {

	public static Logger logger = Logger.getLogger(AISRMI.class.getName());
	/**
	 * Assigned in startService from ais.sso.mode; when true, authenticate tries the dummy-password
	 * check before native authentication.
	 */
	public static boolean SSO_MODE = false;
    public static boolean ENABLE_FQDN_LOGIN = false;
	/**
	 * Assigned in startService from ais.disable.authentication; when true, authenticate returns
	 * the given name without checking any password.
	 */
	private static boolean disableAuthentication = false;

	private ApplicationInteractionService ais;

	private AdminAIS adminAIS;

	/**
	 * Built by initDummyPasswordGenerator during startService and null until then, so SSO
	 * authentication and generateDummyPassword depend on startService having run.
	 */
	private static DummyPasswordGenerator dummyPasswordGenerator = null;

	/**
	 * Both back ends are built eagerly; a failure creating the default AdminAIS is logged and
	 * replaced by a bare AuthenticationException, so the original exception is not chained as its
	 * cause.
	 */
	public AISRMI() throws RemoteException, AuthenticationException {
		ais = new ApplicationInteractionService();
		
		try {
			adminAIS = AdminAIS.newDefaultAdminAIS();
		} catch (AISSystemException e) {
			logger.error("error,", e);
			throw new AuthenticationException();
		}
	}

	/**
	 *
	 * @param username
	 * @param password
	 * @param applicationName
	 * @return UserApplicationProfile
	 * @throws RemoteException
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws ProfileNotFoundException
	 * @throws UserNotFoundException
	 */
	public UserApplicationProfile getUserApplicationProfile(String username,
			String password, String applicationName) throws RemoteException,
			AISSystemException, AuthenticationException,
			ProfileNotFoundException, UserNotFoundException {
		
		// The password label is written with no value after it, so only the user and application
		// names reach the log.
		logger.info("|username:"+username + "|password:" 
				+"|applicationName:"+applicationName);
		
		// A non-null result routes the lookup to AdminAIS with the resolved name, and the password
		// is not passed on.
		username = authenticate(username, password);
		if (null != username) {
			return adminAIS.getUserApplicationProfile(username,applicationName);
		}
		// Reached only when authenticate returns null, which happens when it throws nothing and
		// the resolved name is null.
		return ais.getUserApplicationProfile(username, password, applicationName);
	}

	/**
	 *
	 * @param username
	 * @param password
	 * @param application
	 * @param role
	 * @return UserApplicationProfile
	 * @throws RemoteException
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws ProfileNotFoundException
	 * @throws UserNotFoundException
	 */
	public UserApplicationProfile getUserApplicationProfile(String username,
			String password, String application, String role)
			throws RemoteException, AISSystemException,
			AuthenticationException, ProfileNotFoundException,
			UserNotFoundException {
		
		logger.info("|username:"+username + "|password:" 
				+"|application:"+application
				+ "|role:"+role);
		
		username = authenticate(username, password);
		if (null != username) {
			return adminAIS.getUserApplicationProfile(username, application,role);
		}
		return ais
				.getUserApplicationProfile(username, password, application, role);
	}

	/**
	 *
	 * @param username
	 * @param password
	 * @param applicationName
	 * @return
	 * @throws RemoteException
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws ProfileNotFoundException
	 * @throws UserNotFoundException
	 * @throws ToXmlStringException
	 */
	public String getUserApplicationProfileXml(String username,
			String password, String applicationName) throws RemoteException,
			AISSystemException, AuthenticationException,
			ProfileNotFoundException, UserNotFoundException,
			ToXmlStringException {
		
		logger.info("|username:"+username + "|password:" 
				+"|applicationName:"+applicationName);
		
		// Delegates to the three-argument lookup, so authentication and routing happen there
		// before the result is turned into XML.
		return this.getUserApplicationProfile(username, password, applicationName)
				.toXmlString();
	}

	/**
	 *
	 * @param username
	 * @param password
	 * @return
	 * @throws RemoteException
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws ProfileNotFoundException
	 * @throws UserNotFoundException
	 */
	public ApplicationsTokens getUserApplicationsTokens(String username,
			String password) throws RemoteException, AISSystemException,
			AuthenticationException, ProfileNotFoundException,
			UserNotFoundException {
		
		logger.info("|username:"+username + "|password:");
		
		username = authenticate(username, password);
		if (null != username) {
			return adminAIS.getUserApplicationsTokens(username);
		}
		return ais.getUserApplicationsTokens(username, password);
	}

	/**
	 *
	 * @param username
	 * @param password
	 * @return
	 * @throws RemoteException
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws ProfileNotFoundException
	 * @throws UserNotFoundException
	 * @throws ToXmlStringException
	 */
	public String getUserApplicationsTokensXml(String username,
			String password) throws RemoteException, AISSystemException,
			AuthenticationException, ProfileNotFoundException,
			UserNotFoundException, ToXmlStringException {
		
		logger.info("|username:"+username + "|password:");
		
		username = authenticate(username, password);
		if (null != username) {
			// The resolved name is passed back through getUserApplicationsTokens, which runs
			// authenticate on it again with the same password before asking AdminAIS.
			return this.getUserApplicationsTokens(username, password).toXmlString();
		}
		return ais.getUserApplicationsTokensXml(username, password);
	}

	/**
	 *
	 * @param username
	 * @param password
	 * @param application
	 * @return
	 * @throws RemoteException
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws ProfileNotFoundException
	 * @throws UserNotFoundException
	 */
	public Set getUserApplicationRoles(String username, String password,
			String application) throws RemoteException, AISSystemException,
			AuthenticationException, ProfileNotFoundException,
			UserNotFoundException {
		
		logger.info("|username:"+username + "|password:" 
				+"|application:"+application);
		
		username = authenticate(username, password);
		logger.debug("user: " + username);
		logger.debug("application: " + application);
		if (null != username) {
			return adminAIS.getUserApplicationRoles(username, application);
		}
		return ais.getUserApplicationRoles(username, password, application);
	}
	
	public String generateDummyPassword(String userName, String password, String userid) throws RemoteException, AISSystemException, AuthenticationException {
		logger.info("userid:"+userid);
		
		// only the directory admin identity, the sign-on front, has dummy passwords made
		if (!LdapStore.DIR_ADMIN_USER.equalsIgnoreCase(userName)) throw new AuthenticationException();
		// The new AdminAIS is not kept; only its constructor runs with these credentials, and the
		// lookup below uses the instance-wide adminAIS.
		new AdminAIS(userName, password);
		String ldapUserName = adminAIS.getLdapUserName(userid);
		
		// The generator is keyed by the directory user name, which is the same key authenticate
		// later checks a dummy password against.
		return dummyPasswordGenerator.generateDummyPassword(ldapUserName);
	}
	
	

	/**
	 *
	 * @param username
	 * @param password
	 * @param applicationName
	 * @return
	 * @throws RemoteException
	 * @throws AISSystemException
	 * @throws AuthenticationException
	 * @throws ProfileNotFoundException
	 */
	public ApplicationsTokens getUserApplicationsTokens(String username,
			String password, String applicationName) throws RemoteException,
			AISSystemException, AuthenticationException,
			ProfileNotFoundException {
		// Authentication runs before the log line here, so the logged name is the resolved one
		// rather than the caller's.
		username = authenticate(username, password);
		
		logger.info("|username,:"+username + "|applicationName:"+applicationName);
		
		if (null != username) {
			return adminAIS.getUserApplicationsTokens(username, applicationName);
		}
		return ais.getUserApplicationsTokens(username, password, applicationName);
	}

	/**
	 * verify the user name and password
	 * 1. if authentication is disabled, accept the user name as is
	 * 2. in SSO mode, accept a valid dummy password and return the ldap user name
	 * 3. otherwise do native authentication
	 * @param username
	 * @param password
	 * @return				the ldap user name(name or cuuid)
	 * @throws AuthenticationException
	 */
	public String authenticate(String username, String password) throws AuthenticationException {
		
		logger.debug("authenticate:" + username);
		
		// Checked first, so when disabled neither SSO nor native checks run and any password,
		// including null, is accepted.
		if(disableAuthentication){
			logger.error("authentication been disabled!" + username);
			return username;
		}
		
		// authenticate by dummy password in SSO mode; it is cached under the ldap user name
		if(SSO_MODE && dummyPasswordGenerator.isValid(adminAIS.getLdapUserName(username), password)){ 
			username = adminAIS.getLdapUserName(username);
			logger.info("SSO mode:authenticated by dummy password");
			return username;
		}else{
			// A failed SSO check falls through to native authentication with the original name and
			// password; its return value is not used, so any failure there leaves this method by
			// exception.
			adminAIS.authenticate(username, password);
		}
		// On the native path the caller's name is returned unchanged, not the directory name.
		return username;
	}

	public void updatePassword(String username,String oldPassword,String newPassword) throws ProfileNotFoundException, AuthenticationException, AISSystemException, UserNotFoundException {
		// Goes straight to AdminAIS without going through authenticate; checking the old password
		// is left to that call.
		adminAIS.updatePassword(username, oldPassword, newPassword);
    }

	/**
	 *
	 * @param env
	 * @param rmiRegistryPort
	 * @param name
	 * @param object
	 * @throws NamingException
	 * @throws RemoteException
	 */
	protected static void bindRemoteObject(Properties env, int rmiRegistryPort,
			String name, RemoteObject object) throws NamingException,
			RemoteException {
		// getRegistry only builds a stub and does not contact the port, so a missing registry
		// surfaces later, from the rebind below.
		Registry registry = LocateRegistry.getRegistry(rmiRegistryPort);
		Context ctx = new InitialContext(env);
		try {
			// rebind replaces any object already bound under the name, so a restart does not fail
			// on a duplicate name.
			ctx.rebind(name, object);
			logger.debug(name + ": Registry rmi://localhost:"
					+ rmiRegistryPort);
		} catch (ServiceUnavailableException ex) {
			// Creates an in-process registry on the port and retries the bind once; a second
			// failure propagates to the caller.
			registry = LocateRegistry.createRegistry(rmiRegistryPort);
			logger.debug(name + ": Registry rmi://localhost:"
					+ rmiRegistryPort + " started");
			ctx.rebind(name, object);
		}
		logger.debug(name + ": Service started");
	}

	protected static void startService(String serviceName,
			String resourceName, RemoteObject remoteObject)
			throws RemoteException, IOException, NamingException {

		logger.debug(serviceName + ": " + new Date());
		logger.debug(serviceName + ": Using " + resourceName);
		Properties env = new Properties();
		loadResource(serviceName, resourceName, env);
		int portNumber = 0;
		String portString = env.getProperty("rmi.registry.port");
		// A missing port ends the process with status 1 before anything is bound.
		if (portString == null) {
			logger.debug(resourceName + ": Missing rmi.registry.port.");
			System.exit(1);
		}
		
		// Runs before binding, so the dummy-password generator exists before the first remote call
		// can reach authenticate.
		initDummyPasswordGenerator(env);
		
		// A non-numeric port throws NumberFormatException, which main prints before exiting with
		// status 1.
		portNumber = Integer.parseInt(portString);
		String objectName = env.getProperty("rmi.registry.bootstrapObjectName");
		if (objectName == null) {
			// Without rmi.registry.bootstrapObjectName the object is bound under the service name,
			// which is AISRMI by default.
			objectName = serviceName;
		}
		
		// extract SSO mode
		String sso_mode = env.getProperty("ais.sso.mode", "false");
		// Case-sensitive after trimming: " true " enables SSO, while "TRUE" or "yes" leave it off.
		SSO_MODE = "true".equals(sso_mode.trim());
		logger.info("SSO MODE from aisrmi.properties[ais.sso.mode]:" + sso_mode + ":" + SSO_MODE);
		
		// extract disable authentication
		String disable_authentication = env.getProperty("ais.disable.authentication", "false");
		// Same rule as the SSO switch: only the trimmed, lowercase word true disables
		// authentication.
		disableAuthentication = "true".equals(disable_authentication.trim());
		if(disableAuthentication){
			logger.error("authentication been disabled! ais.disable.authentication:" + disable_authentication);
		}
		
		// Binding is the last step, so both switches and the generator are set before the object
		// is reachable.
		bindRemoteObject(env, portNumber, objectName, remoteObject);
		
		logger.info("");
	}

	/**
	 * @param serviceName
	 * @param resourceName
	 * @param env
	 * @throws IOException
	 */
	private static void loadResource(String serviceName, String resourceName,
			Properties env) throws IOException {
		
		logger.info("|serviceName:"+serviceName + "|resourceName,:" +resourceName+"|env:"+env);
		
		// A leading slash makes the name resolve from the classpath root rather than this class's
		// package.
		InputStream input = AISRMI.class
				.getResourceAsStream(resourceName);
		
		logger.debug("resource file loaded from:"+input);
		
		// A missing resource ends the process with status 1 instead of returning empty properties.
		if (input == null) {
			logger.debug(serviceName + ": File not found: " + resourceName);
			System.exit(1);
		}
		try {
			env.load(input);
		} finally {
			// Closed in finally so the stream is released even when load fails on malformed input.
			input.close();
		}
	}

	public static void main(String[] args) {
		try {
			String serviceName = "AISRMI";
			// Defaults used when no arguments are given; the first argument overrides the service
			// name and the second the properties resource.
			String resourceName = "/aisrmi.properties";
			String log4jconfig = "/log4j.properties";
			// Runs before argument handling; a missing log4j resource also ends the process
			// through loadResource.
			initLog4j(log4jconfig);
			
			if (args.length > 0) {
				serviceName = args[0];
			}
			if (args.length > 1) {
				resourceName = args[1];
			}
			// Construction fails with AuthenticationException if the default AdminAIS cannot be
			// built; any startup exception is printed and ends the process with status 1.
			AISRMI remoteObject = new AISRMI();
			startService(serviceName, resourceName, remoteObject);

		} catch (Exception ex) {
			ex.printStackTrace();
			System.exit(1);
		}
	}

	private static void initDummyPasswordGenerator(Properties env) {
		// With dummy.pwd.cache absent the name is null, new File throws NullPointerException, and
		// the catch ends the process.
		String dummyPasswordCacheFileName = env.getProperty("dummy.pwd.cache");
		logger.info("dummyPasswordCacheFileName from dummy.pwd.cache:" + dummyPasswordCacheFileName);
		try {
			dummyPasswordGenerator = new DummyPasswordGenerator(new File(dummyPasswordCacheFileName), env);
		} catch (Exception e) {
			logger.error("failed to init dummy.pwd.cache:", e);
			System.exit(1);
		}
	}
	
	private static void initLog4j(String logConfig) throws IOException {
		Properties p = new Properties();
		// Uses the same loader as the service properties, so the file must exist on the classpath
		// or the process exits.
		loadResource("log4j",logConfig, p);
        logger.debug("log4j initialized successfully");
	}
	
	public IAdminAISRMI createAdminAIS(String userName, String password) throws RemoteException, AISSystemException, AuthenticationException{
		
		// Each call builds a fresh AdminAISRMI from the supplied credentials; nothing here caches
		// or reuses it.
		return new AdminAISRMI(userName, password);
		
	}
	
	public String getMGABaseDN() throws RemoteException{
		// Returns the base DN constant held by LdapStore.
		return LdapStore.MGA_USER_BASE_DN;
	}
}
