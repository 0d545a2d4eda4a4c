package com.torvivex.framework.security.util;

/**
 * Stand-in for the maker's security framework library (not available here).
 */
public class BuildSecurityTokenDocumentException extends Exception {

    public BuildSecurityTokenDocumentException(String message) {
        super(message);
    }

    public BuildSecurityTokenDocumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
