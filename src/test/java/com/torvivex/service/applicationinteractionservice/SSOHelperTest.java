/*
 * JUnit 3 test that feeds a sample producer DN and the helper's MGA_BASE_DN to
 * AIS_PROSIGHT_HELPER.parseMGAProducerFromDN and expects the OU value just above OU=Producers.
 */
package com.torvivex.service.applicationinteractionservice;

import junit.framework.Assert;
import junit.framework.TestCase;

public class SSOHelperTest extends TestCase {
    
    
    public SSOHelperTest(String name) {
        super(name);
    }
    
    public void testParseMGAProducerFromDN()
    {
        String pro = "CN=SubmissionPROSightDEV,CN=Example Agency UW1,OU=Example Agency ~ 50327,OU=Producers,OU=Prosight,O=Customers,DC=MFXDev";
        
        AIS_PROSIGHT_HELPER.getInstance();
        Assert.assertEquals("Example Agency ~ 50327", AIS_PROSIGHT_HELPER.parseMGAProducerFromDN(pro, AIS_PROSIGHT_HELPER.MGA_BASE_DN));
    }

}
