/*
 * Serializable holder for a user's directory profile fields, read and written through plain
 * accessors. isMGA passes the stored DN to the client instance of AIS_PROSIGHT_HELPER, and
 * toString prints a subset of the fields.
 */
package com.torvivex.service.applicationinteractionservice;

import java.io.Serializable;

public class UserProfileSummary implements Serializable{
    
    private static final long serialVersionUID = 3489976931884271277L;
    
    /**
     * Fields are package-private and start as null, so each getter returns null until its setter
     * runs; isMGA depends on dn being set.
     */
    String universalID = null;
    String logID = null;
    String email = null;
    String firstName = null;
    String lastName = null;
    String shortName = null;
    String userBaseDN = null;
    String status = null;
    String producer = null;
    String dn = null;

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public void setUniversalID(String universalID) {
        this.universalID = universalID;
    }

    public String getUniversalID() {
        return universalID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getLogID() {
        return logID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setUserBaseDN(String userBaseDN) {
        this.userBaseDN = userBaseDN;
    }

    public String getUserBaseDN() {
        return userBaseDN;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
    
    public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	/**
	 * Delegates entirely to the helper's client instance with the current dn, which may still be
	 * null. Nothing is cached, so each call goes back to the helper.
	 */
	public boolean isMGA()
     {
         return AIS_PROSIGHT_HELPER.getClientInstance().isMGA(dn);
     }
	
	/**
	 * Writes labelled values separated by semicolons in a fixed order. logID, email, shortName and
	 * producer are left out, and null fields print as "null".
	 */
	public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("universalID:");
        stringBuffer.append(universalID);
        stringBuffer.append(";firstName");
        stringBuffer.append(firstName);
        stringBuffer.append(";lastName");
        stringBuffer.append(lastName);
        stringBuffer.append(";dn:");
        stringBuffer.append(dn);
        stringBuffer.append(";status:");
        stringBuffer.append(status);
        stringBuffer.append(";basedn:");
        stringBuffer.append(userBaseDN);
     
		return stringBuffer.toString();
    }
}
