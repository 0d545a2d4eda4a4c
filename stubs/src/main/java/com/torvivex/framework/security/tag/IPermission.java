package com.torvivex.framework.security.tag;

/**
 * Stand-in for the maker's security tag library (not available here): a page element's
 * permission; each kind is one shared instance.
 */
public interface IPermission {
}
