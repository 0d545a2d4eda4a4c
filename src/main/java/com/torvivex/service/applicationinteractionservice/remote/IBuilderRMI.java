package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <p> This describes the builder RMI service that customers call
 */
public interface IBuilderRMI extends Remote {

    /** Name under which the builder is bound when its properties name none */
    public static final String SERVER_NAME = "IBuilderRMI";

    /**
     * <p> Method to build the customer interaction profile of a logged in customer
     */
    public ICustomerInteractionProfile getCustomerInteractionProfile(String userName, String password)
    throws IncorrectPasswordException, StorageErrorException, UserNotFoundException, RemoteException;
}
