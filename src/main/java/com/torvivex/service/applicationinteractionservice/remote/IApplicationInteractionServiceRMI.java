/*
 * Remote entry point for end users. Most methods take the caller's user name and password on every
 * call and return that user's application roles, profiles or tokens; some return them as XML
 * strings. createAdminAIS exchanges credentials for an IAdminAISRMI handle, and updatePassword and
 * generateDummyPassword change or issue passwords.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.ToXmlStringException;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Set;

public interface IApplicationInteractionServiceRMI
    extends Remote
{

    /**
     * Declares AuthenticationException for the supplied credentials and returns the administrative
     * interface as a remote object.
     */
    public abstract IAdminAISRMI createAdminAIS(String userName, String password)
        throws RemoteException, AISSystemException, AuthenticationException;

    /**
     * Needs no credentials and declares only RemoteException.
     */
    public abstract String getMGABaseDN()
        throws RemoteException;

    /**
     * A dummy password that logs userid in while the AIS runs in SSO mode; userName and password
     * must be the directory admin identity of the AIS.
     */
    public abstract String generateDummyPassword(String userName, String password, String userid)
        throws RemoteException, AISSystemException, AuthenticationException;

    /**
     * There is no separate password argument: oldPassword is the only credential in the signature.
     */
    public abstract void updatePassword(String userName, String oldPassword, String newPassword)
        throws RemoteException, ProfileNotFoundException, AuthenticationException, AISSystemException, UserNotFoundException;

    /**
     * Unlike the admin variant, the caller's own password is part of the request.
     */
    public abstract Set getUserApplicationRoles(String userName, String password, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException;

    public abstract UserApplicationProfile getUserApplicationProfile(String userName, String password, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException;

    /**
     * The extra roleName narrows the result to that role; the declared exceptions match the
     * three-argument overload.
     */
    public abstract UserApplicationProfile getUserApplicationProfile(String userName, String password, String applicationName, String roleName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException;

    /**
     * The XML forms also declare ToXmlStringException, for a profile that cannot be rendered as a
     * string.
     */
    public abstract String getUserApplicationProfileXml(String userName, String password, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, ToXmlStringException;

    public abstract ApplicationsTokens getUserApplicationsTokens(String userName, String password)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException;

    /**
     * This application-scoped overload omits UserNotFoundException, which the two-argument form
     * declares.
     */
    public abstract ApplicationsTokens getUserApplicationsTokens(String userName, String password, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException;

    public abstract String getUserApplicationsTokensXml(String userName, String password)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException, UserNotFoundException, ToXmlStringException;
}
