package com.torvivex.service.applicationinteractionservice.security;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * <p> This describes password caching mechanism. 
 */
public class DummyPasswordCache {
    public static Logger logger = Logger.getLogger(DummyPasswordCache.class.getName());
    // generated password length in characters
    private static int GENERATED_PASSWORD_LEN = -999;
    // an existing password is handed out again while younger than this period
    private static long GENERATED_FRESH_PERIOD_MS =-999L;
    // maximum time period after generation that a password remains valid
    private static long GENERATED_VALID_PERIOD_MS =-999L;
    
    // assuming comma separates userName, password and timestamp
    public static final String CACHE_DELIMETER = ",";
    private String cacheFileName = null;
    // map saving mapping of UID to dummy password and timestamp of generation
    protected Map UID_PWD_TIMESTAMP_CACHE = new HashMap(); 

    /**
     * These fields are static, so each new instance overwrites the values for every instance. Any
     * failure here ends the whole process: a missing file, a missing or non-numeric property, or a
     * negative value.
     */
    public DummyPasswordCache(File cacheFile, Properties env) {
    	try{
    		readFileIntoCache(cacheFile);
    		cacheFileName = cacheFile.getPath();
            GENERATED_PASSWORD_LEN = Integer.parseInt(env.getProperty("dummy.pwd.generator.pwd_len"));
            GENERATED_FRESH_PERIOD_MS =  Long.parseLong(env.getProperty("dummy.pwd.generator.fresh_peorid_ms"));
            GENERATED_VALID_PERIOD_MS = Long.parseLong(env.getProperty("dummy.pwd.generator.valid_peorid_ms"));
            logger.debug("GENERATED_PASSWORD_LEN:"+GENERATED_PASSWORD_LEN);
            logger.debug("GENERATED_FRESH_PERIOD:"+GENERATED_FRESH_PERIOD_MS);
            logger.debug("GENERATED_VALID_PERIOD:"+GENERATED_VALID_PERIOD_MS);
            // Negative values are rejected; zero passes this check.
            if (GENERATED_PASSWORD_LEN<0 || GENERATED_FRESH_PERIOD_MS<0 || GENERATED_VALID_PERIOD_MS<0){
            	throw new Exception("all above values must be set to integer >0");
            }
            
    	} catch(Exception e) {
    		logger.debug("current path:"+new File(".").getAbsolutePath());
    		logger.error("initialization failed.", e);
    		// Exits the JVM instead of throwing, so callers never get a half-configured cache.
    		System.exit(-1);
    	}
    	
    }
    /** method for loading password cache from file */
    public void readFileIntoCache(File textFile) throws IOException{
        // Lines are read in file order, so a later line with the same uid and timestamp replaces
        // the earlier password.
        BufferedReader in = new BufferedReader(new FileReader(textFile));
        try{
            String line = in.readLine();
            readLineIntoCache(line);
            while((line = in.readLine()) != null) {
            	readLineIntoCache(line);
            }
        } finally {
        	in.close();
        }
        logger.debug("populated cache for uids:"+UID_PWD_TIMESTAMP_CACHE.keySet());
    }    

    /** 
     * helper method for inserting new line (UID,PWD,timestamp) pair into cache 
     * */
    private void readLineIntoCache(String line) {
        // A null line means an empty file, which leaves the cache empty.
        if (line!=null){
        	// Each line must hold at least three comma-separated fields. A shorter or blank line
        	// throws NoSuchElementException, which aborts the load.
        	StringTokenizer st = new StringTokenizer(line, CACHE_DELIMETER);
        	final String uid = st.nextToken().trim();
        	final String pwd = st.nextToken().trim();
        	final String timestamp = st.nextToken().trim();
        	Map pwd_timestampMap = (Map)UID_PWD_TIMESTAMP_CACHE.get(uid);
        	if (null==pwd_timestampMap){
        		// TreeMap keeps timestamps sorted, so lastKey() is always the newest password for
        		// the uid.
        		pwd_timestampMap = new TreeMap();
        		UID_PWD_TIMESTAMP_CACHE.put(uid, pwd_timestampMap);
        	}
        	pwd_timestampMap.put(new Long(timestamp), pwd);
        }    	
    }
    /*
     * <p> To get the latest dummy password if it is still fresh.
     *     Return null if there is none.
     * */
    protected String getValidExistDummyPassword(String uid, long nowTime){
        TreeMap pwd_timestampMap = (TreeMap)UID_PWD_TIMESTAMP_CACHE.get(uid);
        if (null==pwd_timestampMap){
            return null; 
        } else {
            // Example: with a fresh period of 1800000, a password generated at T is handed out
            // again up to T+1799999. At T+1800000 it counts as stale.
            if ((Long)pwd_timestampMap.lastKey()+GENERATED_FRESH_PERIOD_MS>nowTime){
                return (String)(pwd_timestampMap.get(pwd_timestampMap.lastKey()));
            } else {
                logger.debug(uid+" password staled");
                return null; 
            }
        }
    }
    
    /**
     * <p> Generate a new dummy password. Update cache map and save to local text file.
     * */
    protected String generateNewDummyPassword(String uid, long nowTime) {
        //update cache map
        TreeMap pwd_timestampMap = (TreeMap)UID_PWD_TIMESTAMP_CACHE.get(uid);
        if (null==pwd_timestampMap){
            pwd_timestampMap = new TreeMap();
            UID_PWD_TIMESTAMP_CACHE.put(uid, pwd_timestampMap);
        }
        String gen = SecurityUtil.generateRandomString(GENERATED_PASSWORD_LEN);
        // The map is updated before the file write. A failed append is only logged, so the
        // password still works until the process restarts.
        pwd_timestampMap.put(new Long(nowTime), gen);
        appendToFile(uid+CACHE_DELIMETER+gen+CACHE_DELIMETER+nowTime+"\n");
        return gen;
    }
    
    /**
     * method to validate whether a dummy password exists in cache and is within the valid period.
     */
    public boolean validateDummyPassword(String uid, String dummyPassword, long nowTime){
        TreeMap pwd_timestampMap = (TreeMap)UID_PWD_TIMESTAMP_CACHE.get(uid);
        if (null==pwd_timestampMap){
        	logger.debug("no cache for uid:"+uid);
            return false; 
        }
        else if (!pwd_timestampMap.containsValue(dummyPassword)) {
        	logger.debug("not valid dummy password for uid:"+uid);
            return false;
        }
        Iterator it = pwd_timestampMap.entrySet().iterator();
        while (it.hasNext()){
        	Map.Entry pairs = (Map.Entry)it.next();
        	if (pairs.getValue().equals(dummyPassword)){
        		// Example: with a valid period of 86400000, a password stamped at T passes until
        		// T+86399999. At exactly T+86400000 it fails.
        		if ((Long)pairs.getKey()+GENERATED_VALID_PERIOD_MS>nowTime){
                    return true; 
        		} else {
            		logger.error("dummy password expired");
        		}
        	}
        }
        return false;
    }
    
    /**
     * Synchronized so concurrent appends cannot interleave lines in the file.
     */
    private synchronized void appendToFile(String line){
        BufferedWriter out = null;
        // open file in append mode
        try{
            FileWriter fstream = new FileWriter(cacheFileName, true);
            out = new BufferedWriter(fstream);
            out.write(line);
        } catch (Exception e){
        	logger.error("error write to file", e);
        }
        finally {
        	if (out != null) {
        		try {out.close();} catch (IOException e) {e.printStackTrace();}
        	}
        }    	
    }
}
