package com.torvivex.framework.security.util;

/**
 * Stand-in for the maker's security framework library (not available here).
 */
public class SecurityTokenException extends Exception {

    public SecurityTokenException(String message) {
        super(message);
    }

    public SecurityTokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
