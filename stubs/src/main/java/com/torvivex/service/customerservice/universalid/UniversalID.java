package com.torvivex.service.customerservice.universalid;

import java.io.Serializable;

/**
 * Stand-in for the maker's customer service library (not available here): a customer's
 * universal id.
 */
public class UniversalID implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    public UniversalID(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String toString() {
        return id;
    }
}
