/*
 * Application node in the AbstractNode tree, identified by a case-insensitive unique name and
 * carrying a URL and a Properties set. Every constructor except the no-argument one chains down to
 * the unique-name constructor and so sets uniqueName from its argument. Both equals and hashCode
 * need that name to be non-null.
 */
package com.torvivex.service.applicationinteractionservice;

import java.util.Properties;

/**
 * <p>An application node identified by a unique name, with a URL and application properties.</p>
 */

public class ApplicationProfile extends AbstractNode
{

    private String url;
    /**
     * Starts empty. The setter replaces the reference and the getter returns the live object, so
     * changes made through the returned Properties change this profile.
     */
    private Properties applicationProperties = new Properties();
    private String uniqueName;

    public ApplicationProfile()
    {
    }


    public ApplicationProfile(String uniqueName, String url)
    {
        this(uniqueName);
        this.url = url;
    }


    public ApplicationProfile(String uniqueName, String url, AbstractNode parent)
    {
        this(uniqueName, url);
        setParent(parent);
    }


    public String getUrl()
    {
        return url;
    }


    public void setUrl(String url)
    {
        this.url = url;
    }


    public ApplicationProfile(String uniqueName)
    {
        this();
        this.uniqueName = uniqueName;
    }

    /**
     * Only this constructor sets the display name; the others leave getName() null.
     */
    public ApplicationProfile(String uniqueName, String displayName, String url)
    {
        this(uniqueName, url);
        setName(displayName);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        else if (obj == null)
        {
            return false;
        }
        else
        {
            if (this.getClass() == obj.getClass())
            {
                ApplicationProfile appProfile = (ApplicationProfile) obj;
                if (this.getUniqueName().equalsIgnoreCase(appProfile.getUniqueName()))
                {
                    return true;
                }
            }
            else if (obj.getClass() == UserApplicationProfile.class)
            {
                UserApplicationProfile userAppProfile = (UserApplicationProfile) obj;
                if (this.getUniqueName().equalsIgnoreCase(userAppProfile.getName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public Properties getApplicationProperties()
    {
        return this.applicationProperties;
    }

    public String getUniqueName()
    {
        return uniqueName;
    }

    public int hashCode()
    {
        // Hashes the lower-cased unique name, so names that differ only in case, which equals
        // treats as equal, share a hash.
        return this.getUniqueName().toLowerCase().hashCode();
    }

    public void setApplicationProperties(Properties newApplicationProperties)
    {
        this.applicationProperties = newApplicationProperties;
    }

    public void setUniqueName(String newUniqueName)
    {
        this.uniqueName = newUniqueName;
    }
    private static final long serialVersionUID = 112958917638952302L;
}
