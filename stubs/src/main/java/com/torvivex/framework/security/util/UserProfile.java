package com.torvivex.framework.security.util;

import java.io.Serializable;

import com.torvivex.service.customerservice.universalid.UniversalID;

/**
 * Stand-in for the maker's security framework library (not available here): a user's names and
 * universal id.
 */
public class UserProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String firstName;
    private String lastName;
    private UniversalID universalId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public UniversalID getUniversalId() {
        return universalId;
    }

    public void setUniversalId(UniversalID universalId) {
        this.universalId = universalId;
    }
}
