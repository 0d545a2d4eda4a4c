/*
 * Client-side proxy for a remote builder object: each of its two methods sends a call across RMI
 * and returns the object the server sent back. The static initializer runs once per class load and
 * picks one of two call paths. In the first, the reflective RemoteRef.invoke is keyed by a
 * java.lang.reflect.Method and a hash. In the second, a stream-based RemoteCall is opened for an
 * operation index, the arguments are written, the call is invoked, the result is read and the call
 * is released. Both methods rethrow runtime, remote and declared checked exceptions unchanged and
 * wrap any other checked exception in UnexpectedException.
 */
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

public final class Builder_Stub
    extends RemoteStub
    implements IBuilderRMI, IBuilderAdminRMI, Remote
{
    /**
     * Filled in by the static initializer only on the reflective path, and read only when
     * useNewInvoke is true.
     */
    private static Method methodCreateCustomerProfile;
    private static Method methodGetCustomerInteractionProfile;

    public ICustomerProfileRMI createCustomerProfile(CustomerProfileInfo profileInfo)
        throws StorageErrorException, UserAlreadyExistException, RemoteException
    {
        try
        {
            // The flag is fixed at class load, so every call made by every instance of this stub
            // takes the same path.
            if(useNewInvoke)
            {
                // The reply comes back as a plain Object and is cast to the declared return type;
                // the long is the operation hash that this form of invoke requires alongside the
                // Method.
                Object result = ref.invoke(this, Builder_Stub.methodCreateCustomerProfile, new Object[] {
                    profileInfo
                }, 7981168986495074664L);
                return (ICustomerProfileRMI)result;
            }
            // Index 0 selects the first entry of operations, and interfaceHash goes with it so the
            // index refers to this stub's operation table.
            RemoteCall remoteCall = ref.newCall(this, operations, 0, interfaceHash);
            try
            {
                ObjectOutput output = remoteCall.getOutputStream();
                // Arguments must be written in declared order, because the receiving side reads
                // them back in that order.
                output.writeObject(profileInfo);
            }
            catch(IOException e)
            {
                // Only failures while writing arguments become MarshalException; exceptions from
                // ref.invoke below are not caught here and reach the outer handlers as thrown.
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the call and waits for the reply; a server-side exception surfaces here,
            // before any result is read.
            ref.invoke(remoteCall);
            ICustomerProfileRMI customerProfile;
            try
            {
                ObjectInput input = remoteCall.getInputStream();
                customerProfile = (ICustomerProfileRMI)input.readObject();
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
                // Runs in finally so the call is released whether reading the result succeeds or
                // fails; it is reached only after ref.invoke has returned.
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
            // Reached only by checked exceptions outside the signature; UnexpectedException is a
            // RemoteException, so callers still receive a declared type.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Follows the same two paths as createCustomerProfile, using operation index 1, and also
     * passes IncorrectPasswordException and UserNotFoundException through unchanged.
     */
    public ICustomerInteractionProfile getCustomerInteractionProfile(String userName, String password)
        throws IncorrectPasswordException, StorageErrorException, UserNotFoundException, RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                Object result = ref.invoke(this, Builder_Stub.methodGetCustomerInteractionProfile, new Object[] {
                    userName, password
                }, -2665575525652711398L);
                return (ICustomerInteractionProfile)result;
            }
            // Index 1 matches the second entry of operations, whose signature takes two Strings.
            RemoteCall remoteCall = ref.newCall(this, operations, 1, interfaceHash);
            try
            {
                ObjectOutput output = remoteCall.getOutputStream();
                // userName must be written before password, matching the parameter order in the
                // operation signature.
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
                interactionProfile = (ICustomerInteractionProfile)input.readObject();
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

    public Builder_Stub()
    {
    }

    /**
     * Binds the stub to the remote reference that every call goes through.
     */
    public Builder_Stub(RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    /**
     * Sent with every stream-path call, together with the operation index.
     */
    private static final long interfaceHash = 3880963769679406826L;
    private static final long serialVersionUID = 2L;
    private static boolean useNewInvoke;
    /**
     * Order matters: index 0 is createCustomerProfile and index 1 is
     * getCustomerInteractionProfile, matching the indices passed to newCall.
     */
    private static final Operation operations[] = { new Operation("com.torvivex.service.applicationinteractionservice.remote.ICustomerProfileRMI createCustomerProfile(com.torvivex.service.applicationinteractionservice.CustomerProfileInfo)"), new Operation("com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile getCustomerInteractionProfile(java.lang.String, java.lang.String)") };

    static 
    {
        // Uses reflective RemoteRef.invoke when available, else falls back to the stream-based call protocol
        try
        {
            // Probes for invoke(Remote, Method, Object[], long); each slot must hold the class at
            // that parameter position. Throws NoSuchMethodException when the four-argument invoke
            // is missing, and the catch below then selects the stream path.
            RemoteRef.class.getMethod("invoke", new Class[] {
                Remote.class, Method.class, Object[].class, Long.TYPE
            });
            // Set before the interface lookups; if either lookup throws, the catch below clears it
            // again.
            useNewInvoke = true;
            // Looked up on IBuilderAdminRMI for creation and on IBuilderRMI for the interaction
            // profile, and used as the method identity on the reflective path.
            methodCreateCustomerProfile = IBuilderAdminRMI.class.getMethod("createCustomerProfile", new Class[] {
                CustomerProfileInfo.class
            });
            methodGetCustomerInteractionProfile = IBuilderRMI.class.getMethod("getCustomerInteractionProfile", new Class[] {
                String.class, String.class
            });
        }
        catch(NoSuchMethodException e)
        {
            // Also reached when a lookup fails after the flag was set, so calls fall back to the
            // stream path instead of passing a null Method.
            useNewInvoke = false;
        }
    }
}
