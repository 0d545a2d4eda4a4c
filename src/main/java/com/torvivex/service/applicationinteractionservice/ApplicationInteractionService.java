package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.ToXmlStringException;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.persistency.IStore;
import com.torvivex.service.applicationinteractionservice.persistency.LdapStore;

import java.util.Set;

import org.apache.log4j.Logger;

public class ApplicationInteractionService {
    public static Logger logger = Logger.getLogger(ApplicationInteractionService.class.getName());
    
    private BasicAIS basicAIS = new BasicAIS();


    /**
     * Obtain the users application tokens for all the users applications.
     * @param username 
     * @param password
     * @see com.torvivex.framework.security.util.ApplicationsTokens
     * @return com.torvivex.framework.security.util.ApplicationsTokens
     * @throws AISSystemException
     * @throws AuthenticationException
     * @throws UserNotFoundException
     * @throws ProfileNotFoundException
     */
    public ApplicationsTokens getUserApplicationsTokens( String username, String password)
      throws AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException
    {
        // Each call opens its own store bound with the caller's credentials and closes it in
        // finally, so no connection is shared between calls.
        IStore _store = new LdapStore();      
       
        ApplicationsTokens tokens = null;
        try
        {
            _store.openConnection( username, password );
            tokens = basicAIS.getUserApplicationsTokens(_store, username);
        }catch(Exception e){
            logger.error("failed (non sso mode):",e);
            throw new AuthenticationException();
        }finally{
            _store.closeConnection();
        }
        return tokens;  
    }
    
    /**
     * Obtain the users application tokens for a specific application.
     * @param username 
     * @param password
     * @param applicationName only the specified application
     * @see com.torvivex.framework.security.util.ApplicationsTokens
     * @return com.torvivex.framework.security.util.ApplicationsTokens
     * @throws AISSystemException
     * @throws AuthenticationException 
     */
    public ApplicationsTokens getUserApplicationsTokens( String username, String password, String applicationName )
      throws AISSystemException, AuthenticationException
    {
        IStore _store = new LdapStore();      
        // The connection is opened outside the try. If opening throws, that exception propagates
        // unchanged and closeConnection is not called. The same holds for the other
        // per-application methods below.
        _store.openConnection( username, password );
              
        ApplicationsTokens tokens = null;
        try
        {
            tokens = basicAIS.getUserApplicationsTokens(_store, username, applicationName);
        }
        finally
        {
            // Always closed, even when token lookup throws. The lookup's exception then propagates
            // as is.
            _store.closeConnection();
        }
        return tokens;
    }

    /**
     * Obtain all the users application tokens in xml format
     * @param username
     * @param password
     * @return String in xml format
     * @throws AISSystemException
     * @throws AuthenticationException
     * @throws UserNotFoundException
     * @throws ProfileNotFoundException
     */    
    public String getUserApplicationsTokensXml( String username, String password)
      throws AISSystemException, AuthenticationException, UserNotFoundException, ProfileNotFoundException
    {
        try{
            // Tokens come from the single-application-agnostic overload, so failures surface as
            // AuthenticationException before any XML conversion.
            return getUserApplicationsTokens(username, password).toXmlString();
        }catch(ToXmlStringException ex){
            throw new AISSystemException(ex.getMessage());
        }
    }

    /**
     * Obtain a users application profile for a specific application.
     * @param user
     * @param password
     * @param application
     * @see com.torvivex.framework.security.util.UserApplicationProfile
     * @return com.torvivex.framework.security.util.UserApplicationProfile
     * @throws AISSystemException
     * @throws AuthenticationException
     * @throws ProfileNotFoundException
     */
    public UserApplicationProfile getUserApplicationProfile(String user, String password, String application)
        throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        IStore store = new LdapStore();
        store.openConnection( user, password );
       
        UserApplicationProfile profile = null;
        try
        {
            profile = basicAIS.getUserApplicationProfile(store, user, application);
			
        }
        finally
        {
            store.closeConnection();
        }
        return profile;
    }


    /**
     * Obtain a users application profile for a specific application and role
     * @param user
     * @param password
     * @param application
     * @param role
     * @see com.torvivex.framework.security.util.UserApplicationProfile
     * @return com.torvivex.framework.security.util.UserApplicationProfile
     * @throws AISSystemException
     * @throws AuthenticationException
     * @throws ProfileNotFoundException
     */
    public UserApplicationProfile getUserApplicationProfile(String user, String password, String application, String role)
        throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        IStore store = new LdapStore();
        store.openConnection(user, password);
       
        UserApplicationProfile profile = null;
        // A fresh BasicAIS behaves the same as the field, since BasicAIS holds no instance state.
        BasicAIS basic = new BasicAIS() ;
       
        try
        {
            profile = basic.getUserApplicationProfile(store, user, application, role);
        }
        finally
        {
            store.closeConnection();
        }
        return profile;
    }


    /**
     * Obtain users application profile for a specific application and return it in xml format.
     * @param username
     * @param password
     * @param applicationName
     * @return String in xml format
     * @throws AISSystemException
     * @throws AuthenticationException
     * @throws ProfileNotFoundException
     */
    public String getUserApplicationProfileXml(String username, String password, String applicationName)
        throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        try{
            // XML conversion failures become AISSystemException with only the message kept.
            return getUserApplicationProfile(username, password, applicationName).toXmlString();
        }catch(ToXmlStringException ex){
            throw new AISSystemException(ex.getMessage());
        }
    }

    
    /** 
     * @param user
     * @param password
     * @param application
     * @throws AISSystemException
     * @throws AuthenticationException
     * @throws ProfileNotFoundException
     * @return a users Set of roles for a specific application.
     */
    public Set getUserApplicationRoles(String user, String password, String application)
        throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        IStore store = new LdapStore();      
        store.openConnection( user, password );
       
        Set roleSet = null;
        try
        {
            // The set comes from the profile's "applicationrole" value. A profile without that
            // value raises ProfileNotFoundException.
            roleSet = basicAIS.getUserApplicationRoles(store, user, application);
        }
        finally
        {
            store.closeConnection();
        }
        return roleSet;
    }

}
