/*
 * Exercises DummyPasswordCache's freshness and validity windows with a 30-minute fresh period and
 * a one-day valid period, inserting passwords at chosen timestamps and asserting which ones are
 * handed out again or still accepted.
 */
package com.torvivex.service.applicationinteractionservice.security;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * <p> Tests for DummyPasswordCache
 */
public class DummyPasswordCacheTest extends TestCase {

    DummyPasswordCache cache = null;

    public DummyPasswordCacheTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        final File cacheFile = File.createTempFile("dummyCache_test", ".txt");
        cacheFile.deleteOnExit();
        Properties p = new Properties();
        p.put("dummy.pwd.generator.pwd_len", "10");
        p.put("dummy.pwd.generator.fresh_peorid_ms", "1800000");
        p.put("dummy.pwd.generator.valid_peorid_ms", "86400000");        
    	cache = new DummyPasswordCache(cacheFile, p);
        // Empties the map the constructor loaded from the temp file, so each test starts with no
        // cached passwords.
        cache.UID_PWD_TIMESTAMP_CACHE = new HashMap();
    }

    public void testGetValidExistDummyPassword() throws Exception {
        // JUnit has already run setUp; calling it again builds another temp file and cache, which
        // this test then uses.
        setUp();
        long genTime = new Date(110,11,31).getTime();
        cache.generateNewDummyPassword("uid1", genTime);
        final String gen2 = cache.generateNewDummyPassword("uid1", genTime+1000000);
        cache.generateNewDummyPassword("uid2", genTime+1900000);
        final String gen4 = cache.generateNewDummyPassword("uid2", genTime+2000000);
        //getValidExistDummyPassword() will return valid password if less than FRESH_PERIOD
        long checkTime4valid = genTime+1000000+1000000;
        // The check time is 1000000 ms after uid1's latest password, under the 1800000 ms fresh
        // period, so gen2 comes back.
        Assert.assertEquals(gen2, cache.getValidExistDummyPassword("uid1",checkTime4valid));
        // def GENERATED_FRESH_PERIOD_MS = 1800000;
        long checkTime4expried = checkTime4valid+800001; // past the fresh period of uid1's latest password
        // At 1800001 ms old, uid1's latest password is no longer fresh, while uid2's latest, made
        // at genTime+2000000, is only 800001 ms old.
        Assert.assertEquals(null, cache.getValidExistDummyPassword("uid1",checkTime4expried));
        Assert.assertEquals(gen4,
        		cache.getValidExistDummyPassword("uid2", checkTime4expried));
    }

    public void testValidateDummyPassword() throws Exception {
        setUp();
        long genTime = new Date(110,11,31).getTime();
        final String gen1 = cache.generateNewDummyPassword("uid1", genTime);
        final String gen2 = cache.generateNewDummyPassword("uid1", genTime+1000000);
        final String gen3 = cache.generateNewDummyPassword("uid2", genTime+1900000);
        final String gen4 = cache.generateNewDummyPassword("uid2", genTime+2000000);
        final String gen5 = cache.generateNewDummyPassword("uid1", genTime+900000+86400000);
        final String gen6 = cache.generateNewDummyPassword("uid2", genTime+86400000);
        // GENERATED_VALID_PERIOD_MS = 86400000; //one day period
        final long checkTime = genTime+86400000+1000000;
        // At checkTime, genTime+87400000, gen1 is 87400000 ms old and gen2 exactly 86400000, which
        // fails the strict greater-than check; gen3 and gen4 are 85500000 and 85400000 ms old,
        // gen5 and gen6 100000 and 1000000, all inside the one-day period.
        Assert.assertEquals(false, cache.validateDummyPassword("uid1", gen1, checkTime)); 
        Assert.assertEquals(false, cache.validateDummyPassword("uid1", gen2, checkTime)); 
        Assert.assertEquals(true, cache.validateDummyPassword("uid2", gen3, checkTime)); 
        Assert.assertEquals(true, cache.validateDummyPassword("uid2", gen4, checkTime)); 
        Assert.assertEquals(true, cache.validateDummyPassword("uid1", gen5, checkTime)); 
        Assert.assertEquals(true, cache.validateDummyPassword("uid2", gen6, checkTime)); 
        // gen6 belongs only to uid2, so uid1's map lacks that value and validation fails before
        // any time check.
        Assert.assertEquals(false, cache.validateDummyPassword("uid1", gen6, checkTime));
    }
}
