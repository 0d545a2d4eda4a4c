package com.torvivex.service.applicationinteractionservice;

import java.io.Serializable;

/**
 *	This class contains property values 
 *	necessary for creating and persisting a customer interaction profile
 *
 *	For Demo purposes the properties are (logonid, password and interactionprofilename)
 *  In a real world situation these properties would either come in dynamically 
 *  at runtime or would be loaded during the construction of the object
 */
public class CustomerProfileInfo implements Serializable
{
	private String logID;
	private String password;
	private String interactionProfileName;
	private String customerDirectoryType;
	private String universalID;
	/**
	 * Changing this value stops instances serialized with the current value from being read back.
	 */
	private static final long serialVersionUID = 7012446611640349619L;

	/**
	 * Leaves every field null.
	 */
	public CustomerProfileInfo()
	{
	}

	/**
	 * customerType is stored as the directory type. universalID is not set here and stays null
	 * until setUniversalID is called.
	 */
	public CustomerProfileInfo(String logID, String password, String interactionProfileName, String customerType)
	{
		this.logID = logID;
		this.password = password;
		this.interactionProfileName = interactionProfileName;
		this.customerDirectoryType = customerType;
	}

	public String getCustomerDirectoryType()
	{
		return customerDirectoryType;
	}

	public String getInteractionProfileName()
	{
		return interactionProfileName;
	}

	public String getLogID()
	{
		return logID;
	}

	public String getPassword()
	{
		return password;
	}

	public String getUniversalID()
	{
		return universalID;
	}

	public void setCustomerDirectoryType(String newCustomerDirectoryType)
	{
		customerDirectoryType = newCustomerDirectoryType;
	}

	public void setInteractionProfileName(String newInteractionProfileName)
	{
		interactionProfileName = newInteractionProfileName;
	}

	public void setLogID(String newLogID)
	{
		logID = newLogID;
	}

	public void setPassword(String newPassword)
	{
		password = newPassword;
	}

	public void setUniversalID(String newUniversalID)
	{
		universalID = newUniversalID;
	}

}
