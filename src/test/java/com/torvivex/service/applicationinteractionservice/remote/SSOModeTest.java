/*
 * Checks SSO mode in an AIS of its own, started with ais.sso.mode set to true and the dummy
 * password cache moved to a temp file. Only the admin identity gets a dummy password, and asking
 * again for the same login id gives the same password. The password is written to the cache under
 * the user's full name, and it then works as jdoe's password while any other password is refused.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The SSO dummy password of an AIS started with ais.sso.mode=true. */
public class SSOModeTest {

    @Test
    public void dummyPasswordLogsItsUserIn() throws Exception {
        InMemoryDirectoryServer directory = Services.startDirectory();
        Path cache = Files.createTempFile("dummyPasswordCache", ".txt");
        // changedResource's result goes first on the service's classpath through Services.start,
        // where the service can find /aisrmi-sso.properties; the last two arguments go to the
        // service's main.
        Process process = Services.start(AISRMITest.changedResource("aisrmi.properties", "aisrmi-sso.properties",
                "ais.sso.mode", "true", "dummy.pwd.cache", cache.toString()),
                AISRMITest.AISRMI, "AISRMI", "/aisrmi-sso.properties");
        try {
            IApplicationInteractionServiceRMI ais =
                    (IApplicationInteractionServiceRMI) Services.lookup(process, Services.AIS_PORT, "AISRMI");
            String password = ais.generateDummyPassword("AIS Admin", "adminsecret", "jdoe");
            assertEquals(password, ais.generateDummyPassword("AIS Admin", "adminsecret", "jdoe"));
            for (String[] caller : new String[][] {{"John Doe", "secret1"}, {"AIS Admin", "wrong"}}) {
                try {
                    ais.generateDummyPassword(caller[0], caller[1], "mmajor");
                    fail("only the admin identity gets a dummy password: " + caller[0] + "/" + caller[1]);
                } catch (AuthenticationException expected) {
                }
            }
            // The cache line starts with the full name John Doe, not the login id, followed by the
            // password.
            assertTrue(Files.readString(cache).startsWith("John Doe," + password + ","));
            assertEquals(2, ais.getUserApplicationsTokens("jdoe", password).getSecurityTokenMap().size());
            try {
                ais.getUserApplicationsTokens("jdoe", "notthatone");
                fail("another password must be refused");
            } catch (AuthenticationException expected) {
            }
        } finally {
            Services.stop(process);
            directory.shutDown(true);
        }
    }
}
