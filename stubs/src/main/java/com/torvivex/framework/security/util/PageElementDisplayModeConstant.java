package com.torvivex.framework.security.util;

/**
 * Stand-in for the maker's security framework library (not available here).
 */
public interface PageElementDisplayModeConstant {
}
