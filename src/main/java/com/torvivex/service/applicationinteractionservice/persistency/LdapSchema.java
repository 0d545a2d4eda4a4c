/*
 * Holds fixed directory names: the base, catalog and user-profile entry DNs and the attribute,
 * object class and search key names used with them, all exposed through static getters.
 */
package com.torvivex.service.applicationinteractionservice.persistency;

public class LdapSchema {

	/**
	 * Static and non-final but only read by the getters shown; both this and the customer
	 * application profile name resolve to cn.
	 */
	private static String catalogUnitUserName = "cn";
	private static String catalogUnitPasswordName = "password";
	private static String ldapCustomerEntryInteractionProfileName = "interactionprofilename";
	private static String ldapCustomerEntryProfileStrategyName = "profileStrategyName";	
	
    public static String getBaseEntry() {
        return "o=tig.com";
    }
    
    public static String getCatalogEntry() {
        return "ou=Catalog,o=tig.com";
    }    

    public static String getUserProfilesEntry() {
        return "ou=UserProfiles, o=tig.com";
    }
    
    public static String getCatalogUnitProfilePointerName() {
        return "seealso";
    }
    
    public static String getCatalogUnitObjectClass() {
        return "account";                
    }
    
	/**
	 * @return cn
	 */
	public static String getCatalogUnitUserName() {
		return catalogUnitUserName;
	}

	/**
	 * @return password
	 */
	public static String getCatalogUnitPasswordName() {
		return catalogUnitPasswordName;
	}
    
    public static String getUserProfilesUnitCustomerApplicationProfileName() {
        return "cn";
    }
    
    public static String getUserProfilesUnitCustomerApplicationProfileSearchKey() {
        return "userApplicationProfile";
    }
}
