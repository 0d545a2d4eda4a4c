/*
 * Runs an RMI server that builds customer interaction profiles for remote callers and creates new
 * customer profiles, backed by an LDAP store. main reads ServiceRMI.properties to pick the
 * registry port and bind name, then constructs the server. It loads the application profile map
 * once, finds or creates a registry, and binds the server through a JNDI InitialContext. Each
 * getCustomerInteractionProfile call loads a customer profile from the store and combines it with
 * a default interaction profile and that cached map. The map must therefore be set before remote
 * calls arrive. Every startup failure ends the process with exit status 1.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.CustomerProfileInfo;
import com.torvivex.service.applicationinteractionservice.CustomerProfileStrategy;
import com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile;
import com.torvivex.service.applicationinteractionservice.InteractionProfile;
import com.torvivex.service.applicationinteractionservice.InteractionProfileTreeSetUp;
import com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserAlreadyExistException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.persistency.IStore;
import com.torvivex.service.applicationinteractionservice.persistency.LdapStore;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.directory.InvalidAttributesException;

import org.apache.log4j.Logger;

public class Builder extends UnicastRemoteObject implements IBuilderRMI,
        IBuilderAdminRMI {
    /** log4j logger for server*/
    public static Logger logger = Logger.getLogger(Builder.class.getName());
    /**
     * Shared by every remote call on this instance. It loads customer profiles, checks whether a
     * user exists and loads all application profiles.
     */
    private IStore theStore = new LdapStore();
    /**
     * Raw map, filled once in main before binding and handed to CustomerProfileStrategy on every
     * profile request. It stays null until setApplicationProfileMap runs.
     */
    private Map applicationProfileMap;
    /**
     * Counts requests across all instances and is only logged. It is atomic because RMI may run
     * remote calls on several threads at once.
     */
    private static AtomicInteger accessCount = new AtomicInteger();

    /**
     * The UnicastRemoteObject constructor exports this object, so it can take remote calls as soon
     * as construction returns, even before it is bound to a name.
     */
    public Builder() throws RemoteException {
        super();
    }

    private void getCustomerProfileStrategy(String strategyName) {
    }

    /**
     * The argument is ignored, and each call returns a fresh profile from
     * InteractionProfileTreeSetUp.
     */
    private InteractionProfile getInteractionProfile(String interactionProfileName) {
        // if no access to DB then use default
        return new InteractionProfileTreeSetUp().getInteractionProfile();
    }

    /**
     * Returns null when the store gives back no customer profile. Checked exceptions raised while
     * loading reach the remote caller unchanged.
     */
    public ICustomerInteractionProfile getCustomerInteractionProfile(
            String loginID, String password) throws RemoteException,
            UserNotFoundException, IncorrectPasswordException,
            StorageErrorException {
        CustomerProfile cp = null;
        // should pass in name with empty string for all of the following
        // method, but need to setup DB to support .....
        InteractionProfile ip = this.getInteractionProfile(null);
        logger.debug("Request Count =  " + accessCount.incrementAndGet());
        logger.debug(Thread.currentThread().getName());
        // The store receives both credentials, so matching the password is left to the store.
        cp = theStore.loadCustomerProfile(loginID, password);
        if (cp != null) {
            // Joins three parts: the default interaction profile, the loaded customer profile, and
            // the application profile map cached at startup.
            ICustomerInteractionProfile cip = new CustomerProfileStrategy()
                    .createCustomerInteractionProfile(ip, cp,
                            this.getApplicationProfileMap());
            logger.debug(
                    "RMI Server: Success Create ICustomerInteractionProfile");
            return cip;
        } else {
            return null;
        }
    }

    /**
     * Delegates to the store. createCustomerProfile uses the boolean to refuse existing login IDs.
     */
    private boolean doesUserExist(String logID) throws UserAlreadyExistException,
            StorageErrorException {
        return (theStore.doesUserExist(logID));
    }

    public static void main(String[] args) {
        Registry registry = null;
        Builder server = null;
        String rmiBootstrapObjectDefaultName = IBuilderRMI.SERVER_NAME;
        int rmiRegistryPort = Registry.REGISTRY_PORT;
        Context ctx = null;
        // getProperties ends the process if the resource cannot be read. The same properties are
        // later passed to InitialContext, so they also carry the JNDI settings.
        Properties env = getProperties();
        String rmiRegistryPortNumber = env.getProperty("rmi.registry.port");
        String rmiBootstrapObjectName = env.getProperty(
                "rmi.registry.bootstrapObjectName");

        // With no configured name, the server binds under IBuilderRMI.SERVER_NAME. With no
        // configured port, it uses Registry.REGISTRY_PORT, the standard 1099.
        if (rmiBootstrapObjectName == null) {
            rmiBootstrapObjectName = rmiBootstrapObjectDefaultName;
        }
        if (rmiRegistryPortNumber != null) {
            try {
                // For example, "2001" gives port 2001, while "abc" prints the stack trace and
                // exits.
                rmiRegistryPort = new Integer(rmiRegistryPortNumber).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                System.exit(1);
            }
        }
        // start up Builder Server
        try {
            server = new Builder();
        } catch (RemoteException e) {
            logger.debug("remote exception :Startup the Server");
            System.exit(1);
        }
        // set up ApplicationProfile Map at startup
        try {
            // Loaded before binding, so the first remote call already sees the map. A storage
            // failure aborts startup.
            server.setApplicationProfileMap(server.loadAllApplicationProfile());
        } catch (StorageErrorException e) {
            logger.debug(
                    "Fail to bring up ApplicationProfile: LDAP Server might not function properly");
            e.printStackTrace();
            System.exit(1);
        }
        // Directory container, system registry has info about URLs 
        // of directory container
        try {
            // getRegistry only builds a local reference without contacting anything, so the lookup
            // below is what checks whether a registry is really there.
            registry = LocateRegistry.getRegistry(rmiRegistryPort);
        } catch (RemoteException e) {
            e.printStackTrace();
            System.exit(1);
        }
        // register service
        // perform steps for public URL of service in the registry
        // ==>Looks up the registry for that string. 
        try {
            // NotBoundException and AccessException both mean a registry answered, so it is kept.
            // Any other RemoteException means no registry could be reached, so registry is nulled
            // to trigger creation.
            registry.lookup(rmiBootstrapObjectName);
        } catch (java.rmi.NotBoundException e) {
            // this is expected
        } catch (java.rmi.AccessException e) {
            // this is expected
        } catch (java.rmi.RemoteException e) {
            // this means unable to communicate with an existing registry
            registry = null; // return to inital value
        }
        if (registry == null) {
            // not finding the registry so try create it
            // if cannot find the directory container means LocateRegistry.
            // getRegistry method throws a RemoteException
            // now need to create one
            // For simplicity, use JVM's registry (RMI Server port)
            try {
                // Creates a registry inside this JVM on the chosen port. It lives only as long as
                // this process.
                registry = LocateRegistry.createRegistry(rmiRegistryPort);
            } catch (RemoteException e) {
                // cannot create registry
                logger.debug(
                        "Can't start registry at port " + rmiRegistryPort);
                e.printStackTrace();
                System.exit(1);
            }
        }
        try {
            // Binding goes through JNDI with the loaded properties, not through the registry
            // object directly. A naming failure logs setup hints and exits.
            ctx = new InitialContext(env);
        } catch (javax.naming.NamingException e) {
            logger.debug("check out: rmi.properties. ");
            logger.debug(
                    "initalContext & rmi name server (rmiregistry) entry is corret");
            logger.debug("jndi.jar providerutil.jar rmi service provider i.e." +
                    " rmiregistry.jar in the classpath");
            System.exit(1);
        }
        try {
            // rebind replaces any existing binding under the same name, so a restart overwrites an
            // earlier entry rather than failing.
            ctx.rebind(rmiBootstrapObjectName, server);
            logger.debug("Builder startup at port " + rmiRegistryPort +
                    " with Name " + rmiBootstrapObjectName);
        } catch (InvalidAttributesException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (javax.naming.NamingException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Gets the applicationProfileMap
     * @return Map
     */
    public java.util.Map getApplicationProfileMap() {
        return applicationProfileMap;
    }

    // loads all application profiles from the store; called at server startup
    private Map loadAllApplicationProfile() throws StorageErrorException {
        return theStore.loadAllApplicationProfile();
    }

    /**
     * Sets the applicationProfileMap
     * @param applicationProfileMap The applicationProfileMap to set
     */
    public void setApplicationProfileMap(java.util.Map
            applicationProfileMap) {
        this.applicationProfileMap = applicationProfileMap;
    }

    /**
     * Returns a new CustomerProfile with its own LdapStore only when the login ID is non-null and
     * not yet stored. A null ID or an existing user yields null.
     */
    public ICustomerProfileRMI createCustomerProfile(
            CustomerProfileInfo customerProfileInfo) throws RemoteException,
            UserAlreadyExistException, StorageErrorException {
        String name = customerProfileInfo.getLogID();
        if (name != null && !(this.doesUserExist(name))) {
            return new CustomerProfile(customerProfileInfo, new LdapStore());
        } else {
            return null;
        }
    }

    /**
     * Reads the service properties from the classpath next to this class. A missing resource or a
     * read error logs a message and exits with status 1.
     */
    static Properties getProperties() {
        Properties props = null;
        try {
            InputStream is =
                    Builder.class.getResourceAsStream(SERVICE_RESOURCE_NAME);
            if (is == null) {
                String msg =
                        "Unable to initialize ApplicationInteraction Service - " +
                        "properties file not - " + SERVICE_RESOURCE_NAME;
                logger.debug(msg);
                System.exit(1);
            }
            props = new Properties();
            props.load(is);
            is.close();
        } catch (IOException e) {
            logger.debug(
                    "Error: Can't find ServiceRMI.properties to start up RMI Server");
            logger.debug(
                    "Attention: The properties file should be in the same level as of builder");
            System.exit(1);
        }
        return props;
    }

    /**
     * Has no leading slash, so getResourceAsStream resolves it inside this class's package.
     */
    public static final String SERVICE_RESOURCE_NAME =
            "ServiceRMI.properties";
}
