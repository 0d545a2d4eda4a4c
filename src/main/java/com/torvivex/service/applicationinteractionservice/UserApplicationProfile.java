package com.torvivex.service.applicationinteractionservice;

import java.util.Properties;

/**
 * Profile node named after an application, carrying per-user properties and an optional
 * ApplicationProfile.
 */
public class UserApplicationProfile extends AbstractNode{

	private static final long serialVersionUID = 7333469997683391102L;
	private ApplicationProfile applicationProfile;  
	/**
	 * Starts empty, so the getter returns non-null unless the setter is given null.
	 */
	private Properties userProperties=new Properties();
	public UserApplicationProfile() {

		super();
	}

	public UserApplicationProfile(String applicationName) {
		this();
		setName(applicationName);
	}

	public UserApplicationProfile(String applicationName,AbstractNode parentNode) {
		this(applicationName);
		setParent(parentNode);
	}


	/**
	 * The equals method compares two UserApplicationProfile objects by name,
	 * ignoring case. If they are the same, it will return true;
	 * otherwise, it will return false.
	 * 
	 * @param original -
	 *                The object UserApplicationProfile which is to be compared
	 *                with current object
	 *  
	 */
	public boolean equals(Object original) {
		boolean result = false;
		// Requires non-null names on both sides. Classes must match exactly, so a subclass
		// instance is never equal.
		if (this == original)
			result = true;
		else if (original == null)
			result = false;
		else if (getClass() == original.getClass()) {
			UserApplicationProfile userAppProfile = (UserApplicationProfile) original;
			if (this.getName().equalsIgnoreCase(userAppProfile.getName()))
				result = true;
			else
				result = false;
		} else
			result = false;
		return result;
	}
	
	/**
	 * @return Returns the applicationProfile.
	 */
	public ApplicationProfile getApplicationProfile() {
		return applicationProfile;
	}
	/**
	 * @return Returns the userProperties.
	 */
	public Properties getUserProperties() {
		// Returns the held object itself; changes to it change this profile.
		return userProperties;
	}
	/**
	 * @param applicationProfile The applicationProfile to set.
	 */
	public void setApplicationProfile(ApplicationProfile applicationProfile) {
		this.applicationProfile = applicationProfile;
	}
	/**
	 * @param userProperties The userProperties to set.
	 */
	public void setUserProperties(Properties userProperties) {
		// Stores the given reference as is.
		this.userProperties = userProperties;
	}
}
