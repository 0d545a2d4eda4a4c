package com.torvivex.framework.security.tag;

/**
 * Stand-in for the maker's security tag library (not available here).
 */
public final class Removed implements IPermission {

    private static final Removed INSTANCE = new Removed();

    private Removed() {
    }

    public static IPermission getInstance() {
        return INSTANCE;
    }
}
