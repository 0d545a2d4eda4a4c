/*
 * Stateless session bean that forwards customer interaction profile requests to the Builder RMI
 * server. The container calls setSessionContext first. It reads the RMI object name and provider
 * URL from the bean's environment, looks up the remote stub through JNDI, narrows it and keeps it
 * in builder. getCustomerInteractionProfile then delegates to that stub and rethrows each failure
 * as the same exception type with a fixed message. The lifecycle callbacks do nothing.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

/**
 *@ejb.bean name="BuilderEJB"
 *           description="Stateless Session Bean for Application Interaction Service Builder"
 *		     type="Stateless"
 *           transaction-type="Container"
 *@jboss.container-configuration configuration="com.torvivex.service.applicationinteractionservice" acl-domain-name="applicationinteractionservice.Builder"
 *@ejb.home maxcount="6"
 *
 * @ejb.interface
 *
 * @ejb.transaction
 *
 * @ejb.security-identity use-caller-identity="true"
 */
public class BuilderBean implements SessionBean {
    public static Logger logger = Logger.getLogger(
            BuilderBean.class.getName());
    /**
     * Context supplied by the container in setSessionContext.
     */
    private SessionContext mySessionCtx = null;
    final static long serialVersionUID = 3206093459760846163L;
    /**
     * Name of the environment entry that holds the RMI binding name. If it yields null,
     * "IBuilderRMI" is used.
     */
    final static String RMIOBJECTNAME = "RMIOBJECTNAME";
    /**
     * Remote stub set by setSessionContext. It stays null until that has run.
     */
    private IBuilderRMI builder = null;

    /**
     * The bean keeps no conversational state, so nothing has to be saved or restored here.
     */
    public void ejbActivate() throws RemoteException {}

    public void ejbCreate() throws CreateException, RemoteException {}

    public void ejbPassivate() throws RemoteException {}

    public void ejbRemove() throws RemoteException {}

    /**
       * @ejb.interface-method
       * @ejb.permission role-name="EJBCallerGroup"
       * @weblogic.CallByReference False
       */
    public ICustomerInteractionProfile getCustomerInteractionProfile(
            String name,
            String password) throws
            com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException,
            com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException,
            RemoteException,
            com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException {
        // If the server returns null for an unknown profile, that null is passed straight back to
        // the caller.
        ICustomerInteractionProfile cip = null;

        try {
            cip = builder.getCustomerInteractionProfile(name, password);
        } catch (com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException e) {
            // Each handler throws a new exception of the caught type with a fixed message, so the
            // caller learns the kind of failure but not the server's own message.
            throw new com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException(name +
                    "is not found in db");
        } catch (com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException e) {
            throw new com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException(
                    "db is not available. Try again");
        } catch (com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException e) {
            throw new com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException(
                    "password is not match with uid");
        } catch (java.rmi.RemoteException e) {
            e.printStackTrace();
            throw new java.rmi.RemoteException(
                    "connection failed between RMI Server");
        }
        return cip;
    }

    /**
     * @ejb.interface-method
     * @ejb.permission role-name="EJBCallerGroup"
     */
    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    /**
     * Runs the whole stub lookup, so a bad environment makes the bean fail here rather than at its
     * first business call. Any naming problem becomes a RemoteException.
     */
    public void setSessionContext(SessionContext ctx)
            throws RemoteException {
        mySessionCtx = ctx;
        Context initialContext = null;
        String rmiObjectName;
        String defaultRMIObjectName = "IBuilderRMI";
        // get bean's environment
        Context environment = null;
        Context context = null;

        try {
            context = new InitialContext();
            // java:comp/env is the standard naming context for the bean's deployment environment
            // entries.
            environment = (Context) context.lookup("java:comp/env");
        } catch (NamingException e) {
            e.printStackTrace();
            throw new java.rmi.
                    RemoteException(
                    "Can't find the context for the Bean's Environment");
        }
        // set up rmi server host and port number, rmi object name 
        String builderRMIServiceProviderUrl;

        try {
            rmiObjectName = (String) environment.
                    lookup(RMIOBJECTNAME);
            if (rmiObjectName == null) {
                rmiObjectName = defaultRMIObjectName;
            }
            builderRMIServiceProviderUrl =
                    (String) environment.
                    lookup("builderRMIServiceProviderUrl");
        } catch (NamingException e) {
            e.printStackTrace();
            throw new java.rmi.RemoteException(
                    "Can't find bean's deployed properties");
        }
        if (builderRMIServiceProviderUrl == null) {
            throw new java.rmi.RemoteException(
                    "Rmi Server Url is not specified " +
                    "in the bean's environment properties");
        }
        // create initial context against RMI Server
        try {
            // Looking up the provider URL through the default context yields a Context rooted at
            // the RMI naming service.
            initialContext =
                    (Context) context.lookup(
                    builderRMIServiceProviderUrl);
        } catch (NamingException e) {
            e.printStackTrace();
            throw new java.rmi.RemoteException("Failure to create init context");
        }
        logger.debug("Obtain pointer into JNDI/RMI Name Space");
        try {
            Object builderRMI = null;

            try {
            	builderRMI = initialContext.lookup(rmiObjectName);
                // PortableRemoteObject.narrow checks the looked-up object and converts it to
                // IBuilderRMI, which works for stubs where a plain cast may not.
                builder = (IBuilderRMI) narrow(builderRMI, IBuilderRMI.class);
                logger.debug("get IBuilderRMI remote interface");

            } catch (NamingException e) {
                e.printStackTrace();
                throw new java.rmi.RemoteException(
                        "Failure to find RMI Stub IBuilderRMI");
            }
        } finally {
            // All three contexts are closed whether or not the lookup succeeded. A failure while
            // closing is reported as a RemoteException.
            try {
                initialContext.close();
                environment.close();
                context.close();
            } catch (NamingException e) {
                e.printStackTrace();
                throw new java.rmi.RemoteException("Can't close All the context");
            }
        }
    }
    private Object narrow(Object ref, Class c) {
        return PortableRemoteObject.narrow(ref, c);
    }
}
