package com.torvivex.util;

/**
 * Stand-in for the maker's utility library (not available here).
 */
public class SystemException extends Exception {

    public SystemException() {
        super();
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }

    public SystemException(Throwable cause) {
        super(cause);
    }
}
