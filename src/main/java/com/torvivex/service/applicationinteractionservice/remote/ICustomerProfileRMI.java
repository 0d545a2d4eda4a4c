package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.CustomerApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <p> This describes customer profile RMI functionality
 */
public interface ICustomerProfileRMI extends Remote {

    /**
     * <p> Method to set application selection profile strategy using profile strategy name
     * 
     * @param strategyName
     * @throws RemoteException 
     */
    public void setProfileStrategyName(String strategyName) throws RemoteException;
    
    /**
     * <p> Method to add new customer application profile.
     *     
     * @param appProfile
     * @return
     * @throws RemoteException 
     */
    public boolean addCustomerApplicationProfile(final CustomerApplicationProfile appProfile) throws RemoteException;
    
    /**
     * <p> Method to remove application profile.
     *     Use saveCustomerProfile() method to save changes.
     * 
     * @param appProfile
     * @return
     * @throws RemoteException 
     */
    public boolean removeCustomerApplicationProfile(final CustomerApplicationProfile appProfile) throws RemoteException;
    
    /**
     * <p> Method to save customer profile.
     *     
     * @return
     * @throws RemoteException 
     * @throws StorageErrorException 
     */
    public boolean saveCustomerProfile() throws RemoteException, StorageErrorException;
    
}
