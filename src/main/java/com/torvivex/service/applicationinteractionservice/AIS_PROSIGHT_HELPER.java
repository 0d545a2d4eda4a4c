/*
 * Decides whether a user is an MGA user and extracts the MGA producer name by matching the user's
 * distinguished name, read from a Properties set, against a base DN. The base DN sits in a static
 * field that is filled when the shared instance is first created: from LdapStore through
 * getInstance, or over RMI through getClientInstance. The instance methods read that field, so one
 * accessor must run first. Until then they see a null base DN, report non-MGA and yield an empty
 * producer.
 */
package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.util.ServiceRMIHelper;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.persistency.LdapStore;
import com.torvivex.service.applicationinteractionservice.remote.IApplicationInteractionServiceRMI;

import java.util.Properties;

public class AIS_PROSIGHT_HELPER
{
    static{
      // Prints the location the class was loaded from, once, when the class is initialised.
      System.out.println("AIS location:"+AIS_PROSIGHT_HELPER.class.getProtectionDomain().getCodeSource().getLocation());
    }
	
	/**
	 * Set only by the accessor that creates the shared instance; the other accessor then returns
	 * that same instance without touching this field.
	 */
	static String MGA_BASE_DN = null;
	public static final String DEFAULT_LDAP_DN_ATTR = "distinguishedName";
    
    private static AIS_PROSIGHT_HELPER instance = null;
    static synchronized AIS_PROSIGHT_HELPER getInstance()
    {
        if (null == instance)
        {
            instance = new AIS_PROSIGHT_HELPER();
          	MGA_BASE_DN = LdapStore.MGA_USER_BASE_DN;
        }
        
        return instance;
    }
    
    /**
     * Client-side accessor that fetches the base DN from the AIS service over RMI. A lookup
     * failure is rethrown as a RuntimeException that carries only the message, and the next call
     * tries again.
     */
    public static synchronized AIS_PROSIGHT_HELPER getClientInstance()
    {
        if (null == instance)
        {
            instance = new AIS_PROSIGHT_HELPER();
            
            try{
                IApplicationInteractionServiceRMI aisService = (IApplicationInteractionServiceRMI)ServiceRMIHelper.getAISService();
                MGA_BASE_DN = aisService.getMGABaseDN();
                
            }catch(Exception e){
                System.out.println("AIS is not configurated properly:");
                e.printStackTrace();
                instance = null;
                throw new RuntimeException(e.getMessage());
            }
            
        }
        
        return instance;
    }
    
	
	public static String getMGAProducer(Properties userProperties, String ldapDNAttributeName, String ldapMGABaseDn)
	{
		String dn = getUserDnFromProperties(userProperties, ldapDNAttributeName);
		return parseMGAProducerFromDN(dn, ldapMGABaseDn);
	}
	
	private static String getUserDnFromProperties(Properties userProperties, String ldapDNAttributeName){
		return userProperties.getProperty(ldapDNAttributeName);
	}
    
	public String getMGAProducer(Properties userProperties)
	{
		return getMGAProducer(userProperties, DEFAULT_LDAP_DN_ATTR, MGA_BASE_DN);
	}
	
	public boolean isMGA(UserApplicationProfile userApplicationProfile)
	{
		return isMGA(getUserDnFromProperties(userApplicationProfile.getProperties(), DEFAULT_LDAP_DN_ATTR));
	}
	
	public boolean isMGA(String dn)
	{
        return isMGA(dn, MGA_BASE_DN);
	}
    
	public static boolean isMGA(String dn, String ldapMGABaseDn)
	{
        if(null==dn|| null==ldapMGABaseDn){
              System.err.println("dn is null, default to non MGA user");
              return false;
        }
        
		// Case-sensitive suffix test, so the DN must end with exactly the base DN text.
		return dn.endsWith(ldapMGABaseDn);
	}
	
	public static String parseMGAProducerFromDN(String dn, String ldapMGABaseDn)
	{
		try
		{
			if (isMGA(dn, ldapMGABaseDn))
			{
				int firstOUIndex = dn.indexOf("OU=");
				int followingOUCommaIndex = dn.indexOf(",", firstOUIndex);
				// Takes the value of the first OU in the DN. For CN=u1,OU=Acme,OU=Partners,DC=x,
				// OU= starts at 6 and the next comma is at 13, giving substring(9, 13) = Acme.
				return dn.substring(firstOUIndex + 3, followingOUCommaIndex);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Non-MGA or null input, and any exception thrown by the index and substring steps, end
		// here with an empty string.
		return "";
	}
}
