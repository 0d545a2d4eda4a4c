package com.torvivex.service.applicationinteractionservice;

import java.io.Serializable;
import java.util.Properties;

/**
 * <p>A container to hold application name and its related properties.</p>
 */

public class CustomerApplicationProfile implements Serializable
{

    /**
     * Holds references, not copies: the Properties given or returned are the same object the
     * caller holds.
     */
    private String applicationName;
    private Properties userApplicationProperties;

    /**
     * Application properties stay null until the two-argument constructor or the setter supplies
     * them.
     */
    public CustomerApplicationProfile(String name)
    {
        this.applicationName = name;
    }

    public CustomerApplicationProfile(String appName,
      Properties userApplicationProperties)
    {
        this(appName);
        this.userApplicationProperties = userApplicationProperties;
    }


    public String getApplicationName()
    {
        return applicationName;
    }


    /**
     * May return null when only the name was given.
     */
    public Properties getUserApplicationProperties()
    {
        return this.userApplicationProperties;
    }

    public void setApplicationName(String newName)
    {
        this.applicationName = newName;
    }


    public void setUserApplicationProperties(Properties newUserApplicationProperties)
    {
        this.userApplicationProperties = newUserApplicationProperties;
    }
   
    /**
     * Profiles are equal by application name, ignoring case, so a copy that crossed RMI finds
     * its original in a profile list.
     */
    public boolean equals(Object obj)
    {
        return obj instanceof CustomerApplicationProfile
            && applicationName.equalsIgnoreCase(((CustomerApplicationProfile) obj).getApplicationName());
    }

    public int hashCode()
    {
        return applicationName.toLowerCase().hashCode();
    }

    private static final long serialVersionUID = -6227731512117117491L;
}
