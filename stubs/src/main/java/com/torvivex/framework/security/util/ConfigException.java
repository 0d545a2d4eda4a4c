package com.torvivex.framework.security.util;

/**
 * Stand-in for the maker's security framework library (not available here).
 */
public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
