package com.torvivex.framework.security.tag;

/**
 * Stand-in for the maker's security tag library (not available here).
 */
public final class Disabled implements IPermission {

    private static final Disabled INSTANCE = new Disabled();

    private Disabled() {
    }

    public static IPermission getInstance() {
        return INSTANCE;
    }
}
