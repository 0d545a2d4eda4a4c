/*
 * Client-side proxy for a remote customer profile that sends four operations (add, remove, save
 * and set strategy name) through the reflective RemoteRef.invoke. The static initializer resolves
 * each Method on ICustomerProfileRMI once. This stub has no stream-based fallback, so a missing
 * method makes class initialization fail. Each call unboxes the Boolean result where there is one,
 * passes runtime, remote and declared checked exceptions through, and wraps other checked
 * exceptions in UnexpectedException.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.CustomerApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class CustomerProfile_Stub
    extends RemoteStub
    implements ICustomerProfileRMI, Remote
{
    /**
     * Resolved once and shared by every instance; each call passes its Method together with a
     * fixed operation hash.
     */
    private static Method methodAddCustomerApplicationProfile;
    private static Method methodRemoveCustomerApplicationProfile;
    private static Method methodSaveCustomerProfile;
    private static Method methodSetProfileStrategyName;

    public boolean addCustomerApplicationProfile(CustomerApplicationProfile appProfile)
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, CustomerProfile_Stub.methodAddCustomerApplicationProfile, new Object[] {
                appProfile
            }, 5903533587480508659L);
            // The server's boolean arrives boxed and is unboxed here for the primitive return
            // type.
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Reached only by checked exceptions outside the signature; UnexpectedException is a
            // RemoteException, so callers still see a declared type.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean removeCustomerApplicationProfile(CustomerApplicationProfile appProfile)
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, CustomerProfile_Stub.methodRemoveCustomerApplicationProfile, new Object[] {
                appProfile
            }, -1241096482488487207L);
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean saveCustomerProfile()
        throws StorageErrorException, RemoteException
    {
        try
        {
            // null stands for an empty argument list, matching the zero-parameter Method resolved
            // in the static initializer.
            Object result = ref.invoke(this, CustomerProfile_Stub.methodSaveCustomerProfile, null, -5651874888590535326L);
            return ((Boolean)result).booleanValue();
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
            // Rethrown as is, so callers can tell a storage failure from a transport failure.
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setProfileStrategyName(String strategyName)
        throws RemoteException
    {
        try
        {
            // The reply is discarded because the method returns void, but the call still waits
            // until the server finishes or throws.
            ref.invoke(this, CustomerProfile_Stub.methodSetProfileStrategyName, new Object[] {
                strategyName
            }, -4293939034426732654L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the only constructor, so every instance is bound to a remote reference from the
     * start.
     */
    public CustomerProfile_Stub(RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    private static final long serialVersionUID = 2L;

    static 
    {
        try
        {
            methodAddCustomerApplicationProfile = ICustomerProfileRMI.class.getMethod("addCustomerApplicationProfile", new Class[] {
                CustomerApplicationProfile.class
            });
            methodRemoveCustomerApplicationProfile = ICustomerProfileRMI.class.getMethod("removeCustomerApplicationProfile", new Class[] {
                CustomerApplicationProfile.class
            });
            // An empty Class array resolves the no-argument saveCustomerProfile.
            methodSaveCustomerProfile = ICustomerProfileRMI.class.getMethod("saveCustomerProfile", new Class[0]);
            methodSetProfileStrategyName = ICustomerProfileRMI.class.getMethod("setProfileStrategyName", new Class[] {
                String.class
            });
        }
        catch(NoSuchMethodException e)
        {
            // Turns a missing method into an Error, so loading this class fails at once instead of
            // leaving a null Method to be passed later.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
