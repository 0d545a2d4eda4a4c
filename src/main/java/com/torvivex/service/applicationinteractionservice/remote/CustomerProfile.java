/*
 * Server-side customer profile exported over RMI. It holds profile info, a strategy name and a
 * list of application profiles that remote callers add to, remove from and read, and it saves
 * itself through the store it was given. Both argument-taking constructors wrap the list with
 * Collections.synchronizedList, so each single list call is atomic across RMI threads. Removal
 * holds the list's lock for its whole lookup-then-remove sequence.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.CustomerApplicationProfile;
import com.torvivex.service.applicationinteractionservice.CustomerProfileInfo;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.persistency.IStore;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerProfile extends UnicastRemoteObject
    implements ICustomerProfileRMI
{

    public CustomerProfile()
        throws RemoteException
    {
    }

    /**
     * Starts with an empty, synchronized application profile list, so remote callers can add
     * profiles before saving.
     */
    public CustomerProfile(CustomerProfileInfo profileInfo, IStore store)
        throws RemoteException
    {
        customerProfileInfo = profileInfo;
        storageReference = store;
        appProfileList = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Wraps the caller's list as a view rather than copying it, so later changes made through
     * either reference are shared; this constructor sets no store.
     */
    public CustomerProfile(CustomerProfileInfo profileInfo, String strategyName, List appProfiles)
        throws RemoteException
    {
        customerProfileInfo = profileInfo;
        profileStrategyName = strategyName;
        appProfileList = Collections.synchronizedList(appProfiles);
    }

    public boolean addCustomerApplicationProfile(CustomerApplicationProfile appProfile)
        throws RemoteException
    {
        return appProfileList.add(appProfile);
    }

    public CustomerApplicationProfile[] getAllApplicationProfile()
    {
        // toArray takes a snapshot under the wrapper's lock; an empty list yields a zero-length
        // result array.
        Object profiles[] = appProfileList.toArray();
        int count = profiles.length;
        CustomerApplicationProfile result[] = new CustomerApplicationProfile[count];
        // The copy into a typed array throws ArrayStoreException if the list holds an element that
        // is not a CustomerApplicationProfile.
        System.arraycopy(profiles, 0, result, 0, count);
        return result;
    }

    public int getCustomerAppProfileSize()
    {
        // A list that was never set, or was set to null through setCustomerApplicationProfile,
        // reports size 0 instead of throwing.
        if(appProfileList == null)
            return 0;
        else
            return appProfileList.size();
    }

    public CustomerProfileInfo getCustomerProfileInfo()
    {
        return customerProfileInfo;
    }

    public String getProfileStrategyName()
    {
        return profileStrategyName;
    }

    public boolean removeCustomerApplicationProfile(CustomerApplicationProfile appProfile)
        throws RemoteException
    {
        // Locks the list object itself, the monitor the synchronized wrapper uses, so no other
        // thread can shift positions between indexOf and remove.
        synchronized(appProfileList)
        {
            // indexOf matches by equals, so the first equal profile is removed, not necessarily
            // the same instance.
            int position = appProfileList.indexOf(appProfile);
            if(position == -1)
            {
                return false;
            } else
            {
                appProfileList.remove(position);
                return true;
            }
        }
    }

    public boolean saveCustomerProfile()
        throws RemoteException, StorageErrorException
    {
        // Persistence is delegated to the store; both the boolean result and any
        // StorageErrorException come from it.
        return storageReference.saveCustomerProfile(this);
    }

    public void setCustomerApplicationProfile(List list)
    {
        appProfileList = list;
    }

    public void setCustomerProfileInfo(CustomerProfileInfo profileInfo)
    {
        customerProfileInfo = profileInfo;
    }

    public void setProfileStrategyName(String strategyName)
        throws RemoteException
    {
        profileStrategyName = strategyName;
    }

    private List appProfileList;
    private CustomerProfileInfo customerProfileInfo;
    private String profileStrategyName;
    private IStore storageReference;
}
