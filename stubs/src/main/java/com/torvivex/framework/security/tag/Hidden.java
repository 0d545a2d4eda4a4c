package com.torvivex.framework.security.tag;

/**
 * Stand-in for the maker's security tag library (not available here).
 */
public final class Hidden implements IPermission {

    private static final Hidden INSTANCE = new Hidden();

    private Hidden() {
    }

    public static IPermission getInstance() {
        return INSTANCE;
    }
}
