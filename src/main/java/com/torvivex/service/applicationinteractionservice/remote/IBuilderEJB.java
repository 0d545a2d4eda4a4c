package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <p> This describes builder EJB
 */
public interface IBuilderEJB extends EJBObject {
    
    /**
     * <p> Method returns customer interaction profile 
     *     for given logonid and password.
     * 
     * @param logonID
     * @param logonPDW
     * @return
     * @throws StorageErrorException
     * @throws UserNotFoundException
     * @throws RemoteException
     * @throws IncorrectPasswordException
     */
    public ICustomerInteractionProfile getCustomerInteractionProfile(String logonID, String logonPassword)
    throws StorageErrorException, UserNotFoundException, RemoteException, IncorrectPasswordException;
    
}
