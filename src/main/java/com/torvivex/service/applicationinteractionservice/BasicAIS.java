/*
 * Builds a user's application profiles and security tokens from an IStore that is already open; it
 * never opens or closes the store itself. Each lookup resolves the user's DN through getUserDn,
 * reads the application properties for that DN and hands them to composeUserApplicationProfile.
 * That method uses the user's own stored token string when one is present. Otherwise it merges the
 * tokens of every role listed in the applicationrole property. A UserNotFoundException from the
 * store is rethrown as AuthenticationException, and token parse failures degrade to an empty
 * SecurityToken instead of an error.
 */
package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.BuildSecurityTokenDocumentException;
import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.framework.security.util.SecurityTokenException;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.persistency.IStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public class BasicAIS implements RoleConst
{
    public static Logger logger = Logger.getLogger(BasicAIS.class.getName());
    

    public ApplicationsTokens getUserApplicationsTokens( IStore store, String user )
      throws AISSystemException, AuthenticationException
    {	  
	
        logger.debug("|store:"+store
            +"|user:"+user);

        ApplicationsTokens token = new ApplicationsTokens();

        try
        {
            Properties userProperties = new Properties();
            String userDn = null;
            Map profiles = null;

            // The same Properties object goes to getUserDn and then to
            // AdminAIS.composeUserProfile, which builds the token's user profile from it.
            userDn = store.getUserDn( user,
              userProperties );
            logger.debug("userDn:"+userDn);

            token.setUserProfile( AdminAIS.composeUserProfile(userProperties) );
            logger.debug("setUserProfile:"+userDn);

            profiles = store.getUserApplicationProfiles( userDn );
            logger.debug("profiles:"+profiles);


            Iterator it = profiles.entrySet().iterator();
            while (it.hasNext())
            {
                // Only ProfileNotFoundException drops an entry; an AISSystemException or
                // AuthenticationException stops the whole call.
                try{

                    Map.Entry ent = (Map.Entry)it.next();
					UserApplicationProfile profile = composeUserApplicationProfile(store
                            , (String)ent.getKey()
                            , (Properties)ent.getValue());
                    logger.debug("profile:"+profile);
                    
                    // Converts the store's map in place: each Properties value is replaced by its
                    // composed UserApplicationProfile. The map therefore ends up holding profiles
                    // only for the applications that survived.
                    ent.setValue(profile);
                }catch(ProfileNotFoundException ex){
                    it.remove();  //remove from profile list if application profile is invalid
                }
            }
            //note: take clone of map rather than return such map directly. 
            token.setSecurityTokenMap(new HashMap(profiles));
        }
        catch (UserNotFoundException e)
        {
            throw new AuthenticationException(e);
        }
        logger.debug("user application list:"+token.getApplicationList());
        return token;
    }


    public UserApplicationProfile getUserApplicationProfile( IStore store,
      String user, String application )
      throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        logger.debug("|store:"+store
            +"|user:"+user
            +"|application:"+application);

        
        UserApplicationProfile profile = null;
        try
        {
            String userDn;
            Properties properties;

            // Only the DN is needed here, so null is passed instead of a Properties to fill.
            userDn = store.getUserDn( user, null );
            properties = store.getUserApplicationProfile( userDn, application );

			
            profile = composeUserApplicationProfile(store, application, properties );
        }
        catch( UserNotFoundException ex )
        {
            throw new AuthenticationException(ex);
        }
        return profile;
    }
    
    
    
    /**
     * Passes straight through to the store; the user list and application are forwarded without
     * checks.
     */
    public List getApplicationUsers( IStore store,List users, String application )
        throws AISSystemException, AuthenticationException, UserNotFoundException
    {
        logger.debug("|store:"+store
            +"|users:"+users
            +"|application:"+application);

            return store.getApplicationUsers(users, application );
    }


    public UserApplicationProfile getUserApplicationProfile( IStore store,
      String user, String application, String role )
      throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        logger.debug("|store:"+store
            +"|user:"+user
            +"|application:"+application
            +"|role:"+role);

        
        RoleBuilder roleBuilder = new RoleBuilder();
        UserApplicationProfile profile = null;
        try
        {
            String userDn;
            Properties properties;

            userDn = store.getUserDn( user, null );
            properties = store.getUserApplicationProfile( userDn, application );

            // A null or blank role leaves the stored properties as they are. Otherwise RoleBuilder
            // rewrites them for that role before composing, and the same RoleBuilder is handed on.
            if (null !=role && role.trim().length()>0){
                roleBuilder.modifyRoleProperty(properties, role);
            }
            profile = composeUserApplicationProfile(store, application, properties, roleBuilder);
            
        }
        catch( UserNotFoundException ex )
        {
            throw new AuthenticationException(ex);
        }
        return profile;
    }



    /**
     * Unlike profile composition, this reads only applicationrole and never builds a token.
     */
    public Set getUserApplicationRoles( IStore store,
      String user, String application )
      throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        logger.debug("|store:"+store
            +"|user:"+user
            +"|application:"+application);

        
        RoleBuilder roleBuilder = new RoleBuilder();
        Set roleSet = null;
        try
        {
            String userDn;
            Properties properties;

            userDn = store.getUserDn( user, null );
            properties = store.getUserApplicationProfile( userDn, application );

            String rolesField = properties.getProperty( "applicationrole" );
            if (null == rolesField)
            {
                // Without an applicationrole property there is no role set to return, so the
                // profile is treated as missing, with no message.
                throw new ProfileNotFoundException();
            }
            roleBuilder.setRoles(rolesField);
		roleSet = roleBuilder.getRoleSet();   
        }
        catch( UserNotFoundException ex )
        {
            throw new AuthenticationException(ex);
        }
        return roleSet;
    }
    public static UserApplicationProfile composeUserApplicationProfile( IStore store,
      String application, Properties properties )
      throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {
        logger.debug("|store:"+store
            +"|application:"+application
            +"|properties:"+properties);

        
        // A fresh RoleBuilder on each call, so role state from one profile does not carry into the
        // next.
        RoleBuilder roleBuilder = new RoleBuilder(); 
	 return composeUserApplicationProfile(store, application, properties, roleBuilder);
    }
    
    
    private static UserApplicationProfile composeUserApplicationProfile(IStore store
            , String application
            , Properties properties, RoleBuilder roleBuilder )
      throws AISSystemException, AuthenticationException, ProfileNotFoundException
    {

        SecurityToken secToken = null;


        // Uses remove, not get: the raw token string is taken out of the properties, so it never
        // reaches the profile's properties, and the caller's Properties object loses it too. A
        // blank string counts as absent.
        String tokenString = (String) properties.remove( "userappprofilesecuritytoken" );    
        try{
            //if user limited role defined, to get role optimized security token; otherwise get all role securityToken
            if (null != tokenString && tokenString.trim().length()!=0)
            {
                secToken = buildToken(tokenString);
            }
            else{
                String rolesField = properties.getProperty( "applicationrole" );
                if (null == rolesField)
                {
                    throw new ProfileNotFoundException("User does not have security token and application role defined for "+application+".");
                }

                roleBuilder.setRoles(rolesField);
                //accept all roles assigned in application next.
                secToken = composeAllRolesSecurityToken(store, application, roleBuilder.getRoleSet(), roleBuilder);
            }

        }catch(BuildSecurityTokenDocumentException ex){
                // Both token exceptions become AISSystemException carrying only the message.
                // buildToken catches these itself, so they can come only from the role-merge path.
                throw new AISSystemException(ex.getMessage());
        }catch(SecurityTokenException ex){
                throw new AISSystemException(ex.getMessage());
        }
        // The profile gets the properties minus the token string, the chosen token, and the
        // application name passed in rather than one read from the properties.
        UserApplicationProfile profile = new UserApplicationProfile();	
        profile.setProperties( properties );
        profile.setSecurityToken( secToken );
        profile.setApplicationName( application );
        return profile;
    }

    private static SecurityToken composeAllRolesSecurityToken(IStore store,String application, Set roleSet, RoleBuilder roleBuilder)
        throws AISSystemException, AuthenticationException, ProfileNotFoundException
        ,BuildSecurityTokenDocumentException
        ,SecurityTokenException
    {
        // Stays null when the role set is empty, and null is then returned.
        SecurityToken secToken = null;

        Iterator it = roleSet.iterator();
		while (it.hasNext()){
            String role = (String)it.next();
            Properties arp = store.getRoleApplicationProfile(application, role);
            String tokenString = arp.getProperty("roleappprofilesecuritytoken");
            if (null == tokenString || "".equals(tokenString.trim())){
                logger.debug("Application "+application+" role "+role+" "+"does not have security token defined.");
                secToken = new SecurityToken();
                // One role without a token ends the loop with an empty SecurityToken and discards
                // whatever was merged so far. With roles A and B where only B lacks a token, the
                // result is empty whatever the iteration order.
                return secToken;
            }
            if (null == secToken){
                secToken = buildToken(tokenString);
            }else{
                // From the second role on, each token is folded into the running one, so roles A,
                // B and C give mergeRoles(mergeRoles(tA, tB), tC).
                secToken = RoleBuilder.mergeRoles(secToken, buildToken(tokenString));

            }
        }        
		return secToken;
    }
    
    /**
     * Never throws on a bad token string: parse errors are logged together with the string and its
     * characters, and an empty SecurityToken is returned in its place.
     */
    private static SecurityToken buildToken(String tokenString){
        try{
            return new SecurityToken(tokenString);
        }catch(BuildSecurityTokenDocumentException e){
            logger.error("error:", e);
        }catch(SecurityTokenException e){
            logger.error("error:", e);
        }
        logger.error("dummy out problematic tokenString:"+tokenString);
        logger.error("char arry:"+java.util.Arrays.toString(tokenString.toCharArray()));
        return new SecurityToken();//dummy out
    }
    
    /**
     * Same flow as the two-argument version, but the store is asked only for the named
     * application's profiles, and nothing is logged about the result.
     */
    public ApplicationsTokens getUserApplicationsTokens( IStore store, String user, String applicationName )
      throws AISSystemException, AuthenticationException
    {	  
	
        logger.debug("|store:"+store
            +"|user:"+user
            +"|applicationName:"+applicationName);

        ApplicationsTokens token = new ApplicationsTokens();

        try
        {
            Properties userProperties = new Properties();
            String userDn = null;
            Map userprofiles = null;

            userDn = store.getUserDn( user, userProperties );	
			token.setUserProfile(AdminAIS.composeUserProfile(userProperties));
	
            userprofiles = store.getUserApplicationProfiles( userDn, applicationName );
            Iterator it = userprofiles.entrySet().iterator();
            while (it.hasNext())
            {
                try{
                    Map.Entry ent = (Map.Entry)it.next();
                    UserApplicationProfile profile = composeUserApplicationProfile(store
                            , (String)ent.getKey()
                            , (Properties)ent.getValue());
                    ent.setValue(profile);
                    
                } catch(ProfileNotFoundException ex) {
                    it.remove();
                }
            }
            // Copies into a new HashMap, as the other overload does, after the same in-place
            // conversion and removal.
            token.setSecurityTokenMap(new HashMap(userprofiles));
        }
        catch (UserNotFoundException e)
        {
            throw new AuthenticationException(e);
        }
        return token;
    }

}
