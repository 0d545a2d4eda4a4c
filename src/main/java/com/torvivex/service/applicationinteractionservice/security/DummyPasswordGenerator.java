package com.torvivex.service.applicationinteractionservice.security;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * <p> This class generates dummy passwords for accounts and validates them
 *     against the password cache.
 */
public class DummyPasswordGenerator {

	public static Logger logger = Logger.getLogger(DummyPasswordGenerator.class.getName());

	private DummyPasswordCache cache = null;
	
	public DummyPasswordGenerator(File cacheFile, Properties env) {
		cache = new DummyPasswordCache(cacheFile, env);
	}

	/** 
	 * <p> Return a fresh existing dummy password, or generate a new one
	 *     (updating cache map and local text file).
	 * */
	public String generateDummyPassword(String uid) {
		// A single timestamp serves both the freshness check and the new entry, so they agree.
		long nowTime = new java.util.Date().getTime();
		String generated = cache.getValidExistDummyPassword(uid, nowTime);
		if (null!=generated){
			return generated;
		} else {
			generated = cache.generateNewDummyPassword(uid, nowTime);
			logger.debug("generated for uid:"+uid);
		}
		return generated;
	}
	
	/**
	 * method to validate whether a dummy password exists in cache and is within the valid period.
	 * */
	public boolean isValid(String uid, String dummyPassword) {
		long nowTime = new java.util.Date().getTime();
		try{
			// Any exception from the cache is logged and treated as invalid.
			return cache.validateDummyPassword(uid, dummyPassword, nowTime);
		} catch (Exception e){
			logger.error("error:", e);
		}
		return false;
	}
}
