/*
 * Makes random alphanumeric strings from one shared SecureRandom.
 */
package com.torvivex.service.applicationinteractionservice.security;

import java.security.SecureRandom;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.log4j.Logger;

/**
 * <p> This describes security related utilities
 */
public class SecurityUtil {
	public static Logger logger = Logger.getLogger(SecurityUtil.class.getName());
	
	private static final SecureRandom RANDOM = new SecureRandom();
	
	public static String generateRandomString(int length){
		// Start and end of zero let the library choose its default character range, which the
		// letter and digit flags then filter.
		return RandomStringUtils.random(length, 0, 0, true, true, null, RANDOM); //a-z, A-Z, 0-9
	}
}
