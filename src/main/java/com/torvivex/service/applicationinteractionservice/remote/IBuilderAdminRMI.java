package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.CustomerProfileInfo;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserAlreadyExistException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <p> This describes builder RMI class
 */
public interface IBuilderAdminRMI extends Remote {

    /**
     * <p> Method to create customer profile
     * 
     * @param profileInfo
     * @throws StorageErrorException
     * @throws RemoteException 
     * @throws UserAlreadyExistException
     */
    public ICustomerProfileRMI createCustomerProfile(CustomerProfileInfo profileInfo)
    throws StorageErrorException, RemoteException, UserAlreadyExistException;
    
}
