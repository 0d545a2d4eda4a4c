package com.torvivex.framework.security.tag;

/**
 * Stand-in for the maker's security tag library (not available here).
 */
public final class Enabled implements IPermission {

    private static final Enabled INSTANCE = new Enabled();

    private Enabled() {
    }

    public static IPermission getInstance() {
        return INSTANCE;
    }
}
