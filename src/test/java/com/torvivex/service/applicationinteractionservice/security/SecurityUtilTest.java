/*
 * Checks that 100 successive ten-character strings from SecurityUtil contain no repeat.
 */
package com.torvivex.service.applicationinteractionservice.security;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * <p> Tests for SecurityUtil
 */
public class SecurityUtilTest extends TestCase {

    public SecurityUtilTest(String name) {
        super(name);
    }
    
    public void testGenerateRandomString(){
        List cache = new ArrayList();
        for (int i=0;i < 100;i++ ){
            String gen = SecurityUtil.generateRandomString(10);
            // Each string is compared with every earlier one through the list, so any duplicate
            // among the 100 fails the test.
            Assert.assertTrue(false==cache.contains(gen)); //never generate same string
            cache.add(gen);
        }
    }
}
