/*
 * Home interface through which clients obtain an IBuilderEJB session object by calling create().
 */
package com.torvivex.service.applicationinteractionservice.remote;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BuilderHome  extends EJBHome {

  public IBuilderEJB create() throws CreateException, RemoteException;
}
