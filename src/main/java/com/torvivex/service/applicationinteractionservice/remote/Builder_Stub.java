package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.CustomerProfileInfo;
import com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserAlreadyExistException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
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
 * Client-side proxy for a remote builder object. Each call goes to the server through the
 * inherited remote reference instead of running locally. It serves both IBuilderRMI and
 * IBuilderAdminRMI callers.
 */
public final class Builder_Stub
    extends RemoteStub
    implements IBuilderRMI, IBuilderAdminRMI, Remote
{
    private static Method methodCreateCustomerProfile;
    private static Method methodGetCustomerInteractionProfile;
    static Class class$java$lang$String; /* synthetic field */
    static Class class$java$rmi$Remote; /* synthetic field */
    static Class class$com$fits$service$applicationinteractionservice$remote$IBuilderAdminRMI; /* synthetic field */
    static Class class$com$fits$service$applicationinteractionservice$remote$IBuilderRMI; /* synthetic field */
    static Class class$java$lang$reflect$Method; /* synthetic field */
    static Class class$java$rmi$server$RemoteRef; /* synthetic field */
    static Class class$com$fits$service$applicationinteractionservice$CustomerProfileInfo; /* synthetic field */
    static Class class$$Ljava$lang$Object; /* synthetic field */

    /**
     * Turns a missing class into NoClassDefFoundError, so the static initializer fails with an
     * Error instead of a checked exception it cannot declare.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public ICustomerProfileRMI createCustomerProfile(CustomerProfileInfo profileInfo)
        throws StorageErrorException, UserAlreadyExistException, RemoteException
    {
        // RuntimeException and the declared exceptions are caught before Exception, so they reach
        // the caller unwrapped. Only undeclared checked exceptions become UnexpectedException.
        try
        {
            if(useNewInvoke)
            {
                // The long identifies createCustomerProfile to the server and must stay paired
                // with its signature; a mismatch makes the server reject the call.
                Object result = ref.invoke(this, Builder_Stub.methodCreateCustomerProfile, new Object[] {
                    profileInfo
                }, 7981168986495074664L);
                return (ICustomerProfileRMI)result;
            }
            // Operation index 0 selects the first entry of operations, so that array's order must
            // not change.
            RemoteCall remoteCall = ref.newCall(this, operations, 0, interfaceHash);
            try
            {
                ObjectOutput output = remoteCall.getOutputStream();
                output.writeObject(profileInfo);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the call and waits for the reply. A server-side exception is raised from here,
            // before any return value is read.
            ref.invoke(remoteCall);
            ICustomerProfileRMI customerProfile;
            try
            {
                ObjectInput input = remoteCall.getInputStream();
                Object read = input.readObject();
                customerProfile = (ICustomerProfileRMI)read;
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // Releases the call even when reading the result fails, so the connection is not
                // left tied up.
                ref.done(remoteCall);
            }
            return customerProfile;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(StorageErrorException e)
        {
            throw e;
        }
        catch(UserAlreadyExistException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ICustomerInteractionProfile getCustomerInteractionProfile(String userName, String password)
        throws IncorrectPasswordException, StorageErrorException, UserNotFoundException, RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // Arguments follow the parameter order of the looked-up Method: userName first,
                // then password.
                Object result = ref.invoke(this, Builder_Stub.methodGetCustomerInteractionProfile, new Object[] {
                    userName, password
                }, -2665575525652711398L);
                return (ICustomerInteractionProfile)result;
            }
            // Index 1 selects the getCustomerInteractionProfile entry of operations.
            RemoteCall remoteCall = ref.newCall(this, operations, 1, interfaceHash);
            try
            {
                ObjectOutput output = remoteCall.getOutputStream();
                // The server reads the arguments back in this order, so userName must be written
                // before password.
                output.writeObject(userName);
                output.writeObject(password);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(remoteCall);
            ICustomerInteractionProfile interactionProfile;
            try
            {
                ObjectInput input = remoteCall.getInputStream();
                Object read = input.readObject();
                interactionProfile = (ICustomerInteractionProfile)read;
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(remoteCall);
            }
            return interactionProfile;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(IncorrectPasswordException e)
        {
            throw e;
        }
        catch(StorageErrorException e)
        {
            throw e;
        }
        catch(UserNotFoundException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Leaves the remote reference unset; calls only work on a stub built with a RemoteRef.
     */
    public Builder_Stub()
    {
    }

    public Builder_Stub(RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    /**
     * Sent with every stream-based call so the server can check that both ends use the same
     * interface.
     */
    private static final long interfaceHash = 3880963769679406826L;
    /**
     * Stubs travel serialized to clients, so both ends must agree on this value.
     */
    private static final long serialVersionUID = 2L;
    private static boolean useNewInvoke;
    /**
     * Positions serve as operation numbers: 0 for createCustomerProfile, 1 for
     * getCustomerInteractionProfile.
     */
    private static final Operation operations[] = { new Operation("com.torvivex.service.applicationinteractionservice.remote.ICustomerProfileRMI createCustomerProfile(com.torvivex.service.applicationinteractionservice.CustomerProfileInfo)"), new Operation("com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile getCustomerInteractionProfile(java.lang.String, java.lang.String)") };

    static 
    {
        // Uses reflective RemoteRef.invoke when available, else falls back to the stream-based call protocol
        try
        {
            // Probes for invoke(Remote, Method, Object[], long); each slot must hold the class at
            // that parameter position.
            Class invokeParams[] = new Class[4];
            Class methodClass;
            if(class$java$lang$reflect$Method != null)
                methodClass = class$java$lang$reflect$Method;
            else
                methodClass = class$java$lang$reflect$Method = class$("java.lang.reflect.Method");
            invokeParams[1] = methodClass;
            Class objectArrayClass;
            if(class$$Ljava$lang$Object != null)
                objectArrayClass = class$$Ljava$lang$Object;
            else
                objectArrayClass = class$$Ljava$lang$Object = class$("[Ljava.lang.Object;");
            invokeParams[2] = objectArrayClass;
            Class remoteClass;
            if(class$java$rmi$Remote != null)
                remoteClass = class$java$rmi$Remote;
            else
                remoteClass = class$java$rmi$Remote = class$("java.rmi.Remote");
            invokeParams[0] = remoteClass;
            invokeParams[3] = Long.TYPE;
            Class remoteRefClass;
            if(class$java$rmi$server$RemoteRef != null)
                remoteRefClass = class$java$rmi$server$RemoteRef;
            else
                remoteRefClass = class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef");
            // Throws NoSuchMethodException when the four-argument invoke is missing, and the catch
            // below then selects the stream path.
            remoteRefClass.getMethod("invoke", invokeParams);
            // Set before the Method lookups. If any later lookup fails, the catch resets it to
            // false, so the reflective path never runs with a missing Method.
            useNewInvoke = true;
            Class profileInfoClass;
            Class builderInterface;
            Class firstStringClass;
            Class secondStringClass;
            Class adminInterface;
            if(class$com$fits$service$applicationinteractionservice$remote$IBuilderAdminRMI != null)
                adminInterface = class$com$fits$service$applicationinteractionservice$remote$IBuilderAdminRMI;
            else
                adminInterface = class$com$fits$service$applicationinteractionservice$remote$IBuilderAdminRMI = class$("com.torvivex.service.applicationinteractionservice.remote.IBuilderAdminRMI");
            if(class$com$fits$service$applicationinteractionservice$CustomerProfileInfo != null)
                profileInfoClass = class$com$fits$service$applicationinteractionservice$CustomerProfileInfo;
            else
                profileInfoClass = class$com$fits$service$applicationinteractionservice$CustomerProfileInfo = class$("com.torvivex.service.applicationinteractionservice.CustomerProfileInfo");
            // Looked up on IBuilderAdminRMI, the interface that declares createCustomerProfile;
            // getCustomerInteractionProfile is looked up on IBuilderRMI.
            methodCreateCustomerProfile = adminInterface.getMethod("createCustomerProfile", new Class[] {
                profileInfoClass
            });
            if(class$com$fits$service$applicationinteractionservice$remote$IBuilderRMI != null)
                builderInterface = class$com$fits$service$applicationinteractionservice$remote$IBuilderRMI;
            else
                builderInterface = class$com$fits$service$applicationinteractionservice$remote$IBuilderRMI = class$("com.torvivex.service.applicationinteractionservice.remote.IBuilderRMI");
            if(class$java$lang$String != null)
                firstStringClass = class$java$lang$String;
            else
                firstStringClass = class$java$lang$String = class$("java.lang.String");
            if(class$java$lang$String != null)
                secondStringClass = class$java$lang$String;
            else
                secondStringClass = class$java$lang$String = class$("java.lang.String");
            methodGetCustomerInteractionProfile = builderInterface.getMethod("getCustomerInteractionProfile", new Class[] {
                firstStringClass, secondStringClass
            });
        }
        catch(NoSuchMethodException e)
        {
            useNewInvoke = false;
        }
    }
}
