/*
 * Client-side RMI proxy for IAdminAISRMI: each interface method forwards its arguments through the
 * inherited remote reference and, where the method has a return type, hands back the deserialized
 * result. A static initializer checks once whether RemoteRef offers the reflective invoke(Remote,
 * Method, Object[], long) form. If it does and every interface method is found, calls use that
 * form with cached Method objects and a fixed per-method hash. Otherwise calls use the older
 * newCall, getOutputStream, invoke, getInputStream and done sequence, indexed into the operations
 * table together with interfaceHash. Every method then rethrows runtime exceptions, remote
 * exceptions and its own declared checked exceptions unchanged, and wraps any other Exception in
 * UnexpectedException.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Extending RemoteStub gives every method the inherited ref field that carries the remote
 * reference. Implementing IAdminAISRMI lets callers hold the stub through that interface and never
 * touch the wire protocol.
 */
public final class AdminAISRMI_Stub extends RemoteStub implements IAdminAISRMI, Remote {

    /**
     * Signature table for the older call path. Each method passes its own position here to
     * newCall; for example getLdapUserName passes 8, which is the ninth entry. Inserting or
     * reordering entries would make the other methods name the wrong operation. The two
     * getUserApplicationProfile overloads sit at 10 and 11 and differ only in their parameter
     * lists.
     */
    private static final Operation[] operations = {
        new Operation("void createApplicationProfile(java.lang.String, java.util.Properties)"),
        new Operation("void createRoleApplicationProfile(java.lang.String, com.torvivex.framework.security.util.RoleApplicationProfile)"),
        new Operation("void createUserApplicationProfile(java.lang.String, com.torvivex.framework.security.util.UserApplicationProfile)"),
        new Operation("void createUserApplicationsTokens(java.lang.String, com.torvivex.framework.security.util.ApplicationsTokens)"),
        new Operation("void deleteRoleApplicationProfile(java.lang.String, java.lang.String)"),
        new Operation("void deleteUserApplicationProfile(java.lang.String, java.lang.String)"),
        new Operation("java.util.Map getAllRoleApplicationProfiles(java.lang.String)"),
        new Operation("java.util.List getApplicationUsers(java.util.List, java.lang.String)"),
        new Operation("java.lang.String getLdapUserName(java.lang.String)"),
        new Operation("com.torvivex.framework.security.util.RoleApplicationProfile getRoleApplicationProfile(java.lang.String, java.lang.String)"),
        new Operation("com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(java.lang.String, java.lang.String)"),
        new Operation("com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(java.lang.String, java.lang.String, java.lang.String)"),
        new Operation("java.util.Set getUserApplicationRoles(java.lang.String, java.lang.String)"),
        new Operation("com.torvivex.framework.security.util.ApplicationsTokens getUserApplicationsTokens(java.lang.String)"),
        new Operation("com.torvivex.framework.security.util.ApplicationsTokens getUserApplicationsTokens(java.lang.String, java.lang.String)"),
        new Operation("com.torvivex.service.applicationinteractionservice.UserProfileSummary searchUserById(com.torvivex.service.customerservice.universalid.UniversalID)"),
        new Operation("java.util.List searchUsers(java.lang.String, java.lang.String)"),
        new Operation("java.util.List searchUsersEx(java.lang.String, java.lang.String)"),
        new Operation("void updateRoleApplicationProfile(java.lang.String, com.torvivex.framework.security.util.RoleApplicationProfile)"),
        new Operation("void updateUserApplicationProfile(java.lang.String, com.torvivex.framework.security.util.UserApplicationProfile)")
    };

    /**
     * Read only on the older path, where it goes to newCall together with the operation index. The
     * reflective path ignores it and passes a separate long constant for each method instead.
     */
    private static final long interfaceHash = -6149038930701591434L;

    /**
     * Pins the serialized class version of the stub, since RemoteStub instances are serializable
     * and this one is sent between virtual machines.
     */
    private static final long serialVersionUID = 2;

    /**
     * Written only by the static initializer and read at the start of every remote method to
     * choose the call path. While it is false, the Method fields below may still be null and are
     * never read.
     */
    private static boolean useNewInvoke;
    /**
     * One cached interface Method per remote method, filled by the static initializer. The numeric
     * suffix equals the operations index of the same method; for example _8 is getLdapUserName at
     * index 8.
     */
    private static java.lang.reflect.Method $method_createApplicationProfile_0;
    private static java.lang.reflect.Method $method_createRoleApplicationProfile_1;
    private static java.lang.reflect.Method $method_createUserApplicationProfile_2;
    private static java.lang.reflect.Method $method_createUserApplicationsTokens_3;
    private static java.lang.reflect.Method $method_deleteRoleApplicationProfile_4;
    private static java.lang.reflect.Method $method_deleteUserApplicationProfile_5;
    private static java.lang.reflect.Method $method_getAllRoleApplicationProfiles_6;
    private static java.lang.reflect.Method $method_getApplicationUsers_7;
    private static java.lang.reflect.Method $method_getLdapUserName_8;
    private static java.lang.reflect.Method $method_getRoleApplicationProfile_9;
    /**
     * The _10 and _11 fields both refer to getUserApplicationProfile. They are told apart by the
     * parameter arrays in the initializer: two Strings for _10 and three for _11.
     */
    private static java.lang.reflect.Method $method_getUserApplicationProfile_10;
    private static java.lang.reflect.Method $method_getUserApplicationProfile_11;
    private static java.lang.reflect.Method $method_getUserApplicationRoles_12;
    /**
     * The _13 and _14 fields are likewise the one-argument and two-argument forms of
     * getUserApplicationsTokens.
     */
    private static java.lang.reflect.Method $method_getUserApplicationsTokens_13;
    private static java.lang.reflect.Method $method_getUserApplicationsTokens_14;
    private static java.lang.reflect.Method $method_searchUserById_15;
    private static java.lang.reflect.Method $method_searchUsers_16;
    private static java.lang.reflect.Method $method_searchUsersEx_17;
    private static java.lang.reflect.Method $method_updateRoleApplicationProfile_18;
    private static java.lang.reflect.Method $method_updateUserApplicationProfile_19;

    static {
        // The RemoteRef probe runs first. If RemoteRef lacks the four-argument invoke, the
        // NoSuchMethodException skips every lookup below, and the stub keeps using the older path.
        try {            
            // The returned Method is discarded. The lookup serves only to test whether the
            // reflective invoke form exists.
            RemoteRef.class.getMethod("invoke", new java.lang.Class[] { 
                Remote.class, 
                java.lang.reflect.Method.class,
                java.lang.Object[].class,
                long.class });             
            // This is set before the interface lookups run. Any NoSuchMethodException from those
            // lookups reaches the same catch and resets it to false. As a result, the reflective
            // path is chosen only when all twenty Method fields were filled.
            useNewInvoke = true; 
            
            // Each lookup names the interface method with its exact parameter types. A type list
            // that does not match IAdminAISRMI throws NoSuchMethodException and switches every
            // method to the older path, not just this one.
            $method_createApplicationProfile_0 = IAdminAISRMI.class.getMethod("createApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class, 
                java.util.Properties.class
            });
            
            $method_createRoleApplicationProfile_1 = IAdminAISRMI.class.getMethod("createRoleApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class, 
                com.torvivex.framework.security.util.RoleApplicationProfile.class
            });
            
            $method_createUserApplicationProfile_2 = IAdminAISRMI.class.getMethod("createUserApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class, 
                com.torvivex.framework.security.util.UserApplicationProfile.class
            });
            
            $method_createUserApplicationsTokens_3 = IAdminAISRMI.class.getMethod("createUserApplicationsTokens", new java.lang.Class[] { 
                java.lang.String.class, 
                com.torvivex.framework.security.util.ApplicationsTokens.class
            });
            
            $method_deleteRoleApplicationProfile_4 = IAdminAISRMI.class.getMethod("deleteRoleApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class, 
                java.lang.String.class
            });
            
            $method_deleteUserApplicationProfile_5 = IAdminAISRMI.class.getMethod("deleteUserApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class, 
                java.lang.String.class
            });
            
            $method_getAllRoleApplicationProfiles_6 = IAdminAISRMI.class.getMethod("getAllRoleApplicationProfiles", new java.lang.Class[] { 
                java.lang.String.class
            });
            
            // The parameter order here is List first and String second, matching the order in
            // which getApplicationUsers places logins and applicationName in its argument array.
            $method_getApplicationUsers_7 = IAdminAISRMI.class.getMethod("getApplicationUsers", new java.lang.Class[] { 
                java.util.List.class, 
                java.lang.String.class
            });
            
            $method_getLdapUserName_8 = IAdminAISRMI.class.getMethod("getLdapUserName", new java.lang.Class[] { 
                java.lang.String.class
            });
            
            $method_getRoleApplicationProfile_9 = IAdminAISRMI.class.getMethod("getRoleApplicationProfile", new java.lang.Class[] {
                java.lang.String.class, 
                java.lang.String.class
            });
            
            $method_getUserApplicationProfile_10 = IAdminAISRMI.class.getMethod("getUserApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class, 
                java.lang.String.class
            });
            
            // The three String parameters select the overload that also takes roleName. The
            // two-String lookup just above selects the other overload, so swapping these arrays
            // would cross the fields.
            $method_getUserApplicationProfile_11 = IAdminAISRMI.class.getMethod("getUserApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class, 
                java.lang.String.class, 
                java.lang.String.class
            });
            
            $method_getUserApplicationRoles_12 = IAdminAISRMI.class.getMethod("getUserApplicationRoles", new java.lang.Class[] { 
                java.lang.String.class, 
                java.lang.String.class
            });
            
            // A single String parameter selects the one-argument getUserApplicationsTokens; the
            // next lookup, with two Strings, selects the two-argument form.
            $method_getUserApplicationsTokens_13 = IAdminAISRMI.class.getMethod("getUserApplicationsTokens", new java.lang.Class[] { 
                java.lang.String.class 
            });
            
            $method_getUserApplicationsTokens_14 = IAdminAISRMI.class.getMethod("getUserApplicationsTokens", new java.lang.Class[] { 
                java.lang.String.class, 
                java.lang.String.class
            });
            
            // The parameter type comes from another service package. That class must be loadable
            // here, or this lookup fails and drops the stub to the older path.
            $method_searchUserById_15 = IAdminAISRMI.class.getMethod("searchUserById", new java.lang.Class[] { 
                com.torvivex.service.customerservice.universalid.UniversalID.class 
            });
            
            $method_searchUsers_16 = IAdminAISRMI.class.getMethod("searchUsers", new java.lang.Class[] { 
                java.lang.String.class,
                java.lang.String.class
            });
            
            // Same parameter types as the searchUsers lookup just above. Only the method name
            // keeps the two fields apart.
            $method_searchUsersEx_17 = IAdminAISRMI.class.getMethod("searchUsersEx", new java.lang.Class[] { 
                java.lang.String.class,
                java.lang.String.class
            });
            
            $method_updateRoleApplicationProfile_18 = IAdminAISRMI.class.getMethod("updateRoleApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class,
                com.torvivex.framework.security.util.RoleApplicationProfile.class
            });
            
            $method_updateUserApplicationProfile_19 = IAdminAISRMI.class.getMethod("updateUserApplicationProfile", new java.lang.Class[] { 
                java.lang.String.class,
                com.torvivex.framework.security.util.UserApplicationProfile.class
            });
                              
        } 
        catch (java.lang.NoSuchMethodException e) {
            // The fallback applies to all methods at once. Fields assigned before a failing lookup
            // keep their values, but they are never read while this flag is false.
            useNewInvoke = false;
        }
       
    }

    /**
     * The no-argument constructor leaves ref unset. The constructor below is the one that gives
     * the stub a remote reference to call through.
     */
    public AdminAISRMI_Stub() {
    }

    /**
     * Constructor for remote stub object, used when a remote stub is
     * exported by a server.
     */
    public AdminAISRMI_Stub(RemoteRef ref) {
        // Stores the reference in the inherited ref field. Every remote method calls either invoke
        // or newCall on that field.
        super(ref);
    }  
    
    /**
     * Sends applicationName and properties and expects no result. Besides remote failures, only
     * AISSystemException, ApplicationExistsException and AuthenticationException reach the caller
     * with their own type.
     */
    public void createApplicationProfile(java.lang.String applicationName, java.util.Properties properties)
            throws AISSystemException, ApplicationExistsException, AuthenticationException, RemoteException {        
       
        try {
            // The same static flag chooses the path for every call, so a single stub never mixes
            // the two protocols.
            if (useNewInvoke) {
                // The array holds the arguments in the parameter order of the cached Method. The
                // long constant is passed as the method hash argument of RemoteRef.invoke. The
                // returned Object is ignored because this method is void.
                ref.invoke(this, $method_createApplicationProfile_0, new java.lang.Object[] { applicationName, properties }, 7995107308132390599L);
            } else {
                // Index 0 is this method's entry in operations. That entry and the writes below
                // must describe the same parameters.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    // Arguments go onto the call's output stream in parameter order:
                    // applicationName first, then properties, as listed in the operations entry.
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(applicationName);
                    out.writeObject(properties);
                } catch (IOException e) {
                    // An IOException while writing becomes a MarshalException. Because that is a
                    // RemoteException, the catch for RemoteException below rethrows it unchanged.
                    throw new MarshalException("error marshalling arguments", e);
                }
                // Executes the call. Because the method is void, nothing is read back from the
                // input stream afterwards.
                ref.invoke(call);                
                // Releases the call after invoke has returned normally.
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (ApplicationExistsException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends applicationName and a RoleApplicationProfile using operations index 1. The throws
     * clause adds ApplicationNotFoundException and ProfileExistsException, and each has its own
     * rethrowing catch below.
     */
    public void createRoleApplicationProfile(java.lang.String applicationName, com.torvivex.framework.security.util.RoleApplicationProfile profile) throws AISSystemException, ApplicationNotFoundException, AuthenticationException, ProfileExistsException, RemoteException{
          
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_createRoleApplicationProfile_1, new java.lang.Object[] { applicationName, profile }, 1026596622463893901L);
            } else {
                // Index 1 pairs with the createRoleApplicationProfile entry in operations.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(applicationName);
                    // The profile is written with writeObject. If it is not serializable, the
                    // resulting IOException is turned into the MarshalException below before
                    // anything is sent.
                    out.writeObject(profile);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                
                ref.invoke(call);                
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (ApplicationNotFoundException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileExistsException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }    
    }

    /**
     * Sends userName and a UserApplicationProfile using index 2. It declares five application
     * exceptions, the most of any method here, and each one gets a separate rethrowing catch.
     */
    public void createUserApplicationProfile(java.lang.String userName, com.torvivex.framework.security.util.UserApplicationProfile profile)
            throws AISSystemException, ApplicationNotFoundException, AuthenticationException, ProfileExistsException, UserNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_createUserApplicationProfile_2, new java.lang.Object[] { userName, profile }, -2742007197699320079L);
            } else {
                // Index 2 matches the createUserApplicationProfile entry, whose first parameter is
                // the String written next.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(profile);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);                
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (ApplicationNotFoundException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileExistsException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends userName and an ApplicationsTokens object using index 3. It declares four application
     * exceptions, with no ProfileExistsException or ProfileNotFoundException among them.
     */
    public void createUserApplicationsTokens(java.lang.String userName, com.torvivex.framework.security.util.ApplicationsTokens tokens)
            throws AISSystemException, ApplicationNotFoundException, AuthenticationException, UserNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_createUserApplicationsTokens_3, new java.lang.Object[] { userName, tokens }, 5394361241072681888L);
            } else {
                // Index 3 matches the createUserApplicationsTokens entry in operations.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(tokens);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);                
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (ApplicationNotFoundException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Both arguments are Strings, written applicationName then roleName, using index 4. A caller
     * that swaps them gets no type error, only different values on the wire.
     */
    public void deleteRoleApplicationProfile(java.lang.String applicationName, java.lang.String roleName) throws AISSystemException, AuthenticationException, ProfileNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_deleteRoleApplicationProfile_4, new java.lang.Object[] { applicationName, roleName }, -4521701490523735742L);
            } else {
                // Index 4 is the deleteRoleApplicationProfile entry.
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(applicationName);
                    out.writeObject(roleName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);                
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Here the order is userName first and applicationName second, the reverse of
     * deleteRoleApplicationProfile's application-first order. Keep the writes below in this order.
     */
    public void deleteUserApplicationProfile(java.lang.String userName, java.lang.String applicationName)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_deleteUserApplicationProfile_5, new java.lang.Object[] { userName, applicationName }, 7669705689961090390L);
            } else {
                // Index 5 is the deleteUserApplicationProfile entry.
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(applicationName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);                
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends applicationName using index 6 and returns the result as a raw Map. The element types
     * are not checked here.
     */
    public java.util.Map getAllRoleApplicationProfiles(java.lang.String applicationName)
            throws AISSystemException, ApplicationNotFoundException, AuthenticationException, RemoteException {
        
        try {
            if (useNewInvoke) {
                // The reflective invoke returns the deserialized result as an Object. The cast
                // below raises ClassCastException for a non-Map, and that exception passes through
                // the RuntimeException catch unwrapped; a null result casts fine and is returned
                // as null.
                java.lang.Object $result = ref.invoke(this, $method_getAllRoleApplicationProfiles_6, new java.lang.Object[] { applicationName }, -5775714380934105504L);
                return((java.util.Map) $result);
            } else {
                // Index 6 matches the entry declared to return java.util.Map.
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(applicationName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                // The result is read only after invoke(call) returns normally. At that point the
                // call's input stream holds the returned object.
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // Exactly one object is read, because the operation returns a single value.
                    Object $result = in.readObject();
                    return((java.util.Map) $result);
                } catch (IOException e) {
                    // An IOException while reading becomes an UnmarshalException, which the
                    // RemoteException catch then rethrows as is.
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    // A ClassNotFoundException means the returned object's class cannot be loaded
                    // on this side; it is reported the same way as a read failure.
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // Placing done in finally releases the call in every case: after a successful
                    // read, a failed read, or a failed cast.
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (ApplicationNotFoundException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a List of logins and then applicationName using index 7. The list is serialized as one
     * object, so its elements must be serializable for marshalling to succeed.
     */
    public java.util.List getApplicationUsers(java.util.List logins, java.lang.String applicationName)
            throws AISSystemException, AuthenticationException, UserNotFoundException, RemoteException {
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_getApplicationUsers_7, new java.lang.Object[] { logins, applicationName }, 8263642372144249382L);
                return((java.util.List) $result);
            } else {
                // Index 7 is the getApplicationUsers entry, whose first parameter is
                // java.util.List.
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(logins);
                    out.writeObject(applicationName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // Returned as a raw List. A null from the stream passes the cast and reaches
                    // the caller as null.
                    return((java.util.List) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }    
    }

    /**
     * Declares only RemoteException. Any checked exception reported for this call reaches the
     * caller as UnexpectedException, never with its own type.
     */
    public java.lang.String getLdapUserName(java.lang.String userName) throws RemoteException {        
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_getLdapUserName_8, new java.lang.Object[] { userName }, -7665827720219947126L);
                return((java.lang.String) $result);
            } else {
                // Index 8 is the getLdapUserName entry, the only operation that returns a String.
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((java.lang.String) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }   
    }

    /**
     * Sends applicationName then roleName using index 9 and returns the result cast to
     * RoleApplicationProfile.
     */
    public com.torvivex.framework.security.util.RoleApplicationProfile getRoleApplicationProfile(java.lang.String applicationName, java.lang.String roleName)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_getRoleApplicationProfile_9, new java.lang.Object[] { applicationName, roleName }, -5489878368808709022L);
                return((com.torvivex.framework.security.util.RoleApplicationProfile) $result);
            } else {
                // Index 9 matches the getRoleApplicationProfile entry.
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(applicationName);
                    out.writeObject(roleName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((com.torvivex.framework.security.util.RoleApplicationProfile) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends userName then applicationName using index 10 and returns a UserApplicationProfile.
     * This is the two-argument overload.
     */
    public com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(java.lang.String userName, java.lang.String applicationName)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                // It must use the _10 Method, whose parameter list has two Strings, matching the
                // two-element argument array.
                java.lang.Object $result = ref.invoke(this, $method_getUserApplicationProfile_10, new java.lang.Object[] { userName, applicationName }, 1653877595189835608L);
                return((com.torvivex.framework.security.util.UserApplicationProfile) $result);
            } else {
                // Index 10 is the two-parameter getUserApplicationProfile entry; index 11 belongs
                // to the overload below.
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(applicationName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((com.torvivex.framework.security.util.UserApplicationProfile) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }   
    }

    /**
     * This is the three-argument overload, old path operation index 11. It adds roleName and
     * declares the same exceptions as the two-argument form.
     */
    public com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(java.lang.String userName, java.lang.String applicationName, java.lang.String roleName)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                // The three-element array pairs with the _11 Method. Passing it with the _10
                // Method would not match that method's two parameters.
                java.lang.Object $result = ref.invoke(this, $method_getUserApplicationProfile_11, new java.lang.Object[] { userName, applicationName, roleName }, -5786696020358315287L);
                return((com.torvivex.framework.security.util.UserApplicationProfile) $result);
            } else {
                // newCall receives 11, so the output stream must carry three objects, as that
                // entry lists.
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(applicationName);
                    // roleName is written last, matching its position in the parameter list.
                    out.writeObject(roleName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((com.torvivex.framework.security.util.UserApplicationProfile) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends userName then applicationName using index 12 and returns the result as a raw Set.
     */
    public java.util.Set getUserApplicationRoles(java.lang.String userName, java.lang.String applicationName)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_getUserApplicationRoles_12, new java.lang.Object[] { userName, applicationName }, -2659554333619650075L);
                return((java.util.Set) $result);
            } else {
                // Index 12 is the getUserApplicationRoles entry, declared to return java.util.Set.
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(applicationName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((java.util.Set) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The one-argument form, using index 13. Unlike the two-argument form below, it declares
     * ProfileNotFoundException and UserNotFoundException.
     */
    public com.torvivex.framework.security.util.ApplicationsTokens getUserApplicationsTokens(java.lang.String userName)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, RemoteException {
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_getUserApplicationsTokens_13, new java.lang.Object[] { userName }, 5920601136806614970L);
                return((com.torvivex.framework.security.util.ApplicationsTokens) $result);
            } else {
                // Index 13 is the one-parameter getUserApplicationsTokens entry.
                RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((com.torvivex.framework.security.util.ApplicationsTokens) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (UserNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }    
    }

    /**
     * The two-argument form, using index 14, declares only AISSystemException and
     * AuthenticationException. A ProfileNotFoundException or UserNotFoundException reported here
     * therefore arrives wrapped in UnexpectedException.
     */
    public com.torvivex.framework.security.util.ApplicationsTokens getUserApplicationsTokens(java.lang.String userName, java.lang.String applicationName)
            throws AISSystemException, AuthenticationException, RemoteException {
        
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_getUserApplicationsTokens_14, new java.lang.Object[] { userName, applicationName }, -5186874628560409469L);
                return((com.torvivex.framework.security.util.ApplicationsTokens) $result);
            } else {
                // Index 14 is the two-parameter getUserApplicationsTokens entry.
                RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(applicationName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((com.torvivex.framework.security.util.ApplicationsTokens) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a single UniversalID using index 15 and returns the result cast to UserProfileSummary.
     */
    public com.torvivex.service.applicationinteractionservice.UserProfileSummary searchUserById(com.torvivex.service.customerservice.universalid.UniversalID universalID)
            throws AISSystemException, AuthenticationException, RemoteException {
        
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_searchUserById_15, new java.lang.Object[] { universalID }, 7625831790828769948L);
                return((com.torvivex.service.applicationinteractionservice.UserProfileSummary) $result);
            } else {
                // Index 15 is the searchUserById entry. Its parameter type is not a String, unlike
                // most entries.
                RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(universalID);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((com.torvivex.service.applicationinteractionservice.UserProfileSummary) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }   
    }

    /**
     * Sends lastName then firstName using index 16 and returns a raw List.
     */
    public java.util.List searchUsers(java.lang.String lastName, java.lang.String firstName)
            throws AISSystemException, AuthenticationException, RemoteException {
        
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_searchUsers_16, new java.lang.Object[] { lastName, firstName }, 976581978120217967L);
                return((java.util.List) $result);
            } else {
                // Index 16 is the searchUsers entry.
                RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(lastName);
                    out.writeObject(firstName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((java.util.List) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * Same parameter types and order as searchUsers, but it uses index 17 and its own Method and
     * hash constant, so the two names reach different operations.
     */
    public java.util.List searchUsersEx(java.lang.String lastName, java.lang.String firstName)
            throws AISSystemException, AuthenticationException, RemoteException {
        try {
            if (useNewInvoke) {
                java.lang.Object $result = ref.invoke(this, $method_searchUsersEx_17, new java.lang.Object[] { lastName, firstName }, -5596345028980324746L);
                return((java.util.List) $result);
            } else {
                // Index 17 keeps this call apart from searchUsers, whose entry has an identical
                // parameter list.
                RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(lastName);
                    out.writeObject(firstName);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return((java.util.List) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends applicationName and a RoleApplicationProfile using index 18. Unlike
     * createRoleApplicationProfile, it declares ProfileNotFoundException rather than
     * ProfileExistsException.
     */
    public void updateRoleApplicationProfile(java.lang.String applicationName, com.torvivex.framework.security.util.RoleApplicationProfile profile)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, RemoteException {
        
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_updateRoleApplicationProfile_18, new java.lang.Object[] { applicationName, profile }, 2409066195182686300L);
            } else {
                // Index 18 is the updateRoleApplicationProfile entry.
                RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(applicationName);
                    out.writeObject(profile);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);                
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (AISSystemException e) {
            throw e;
        } 
        catch (AuthenticationException e) {
            throw e;
        } 
        catch (ProfileNotFoundException e) {
            throw e;
        } 
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends userName and a UserApplicationProfile using index 19, the last entry in operations. It
     * declares the same application exceptions as getUserApplicationProfile.
     */
    public void updateUserApplicationProfile(java.lang.String userName, com.torvivex.framework.security.util.UserApplicationProfile profile)
            throws AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_updateUserApplicationProfile_19, new java.lang.Object[] { userName, profile }, -4653346097386869128L);
            } else {
                // Index 19 is the final position in the table. Any method added to the table must
                // take a new index rather than reuse this one.
                RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(userName);
                    out.writeObject(profile);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);                
                ref.done(call);
            }
        } 
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (AISSystemException e) {
            throw e;
        }
        catch (AuthenticationException e) {
            throw e;
        }
        catch (ProfileNotFoundException e) {
            throw e;
        }
        catch (UserNotFoundException e) {
            throw e;
        }
        catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
}
