package com.torvivex.framework.security.util;

/**
 * Stand-in for the maker's security framework library (not available here).
 */
public class ToXmlStringException extends Exception {

    public ToXmlStringException(String message) {
        super(message);
    }

    public ToXmlStringException(String message, Throwable cause) {
        super(message, cause);
    }
}
