/*
 * Runs the in-process ApplicationInteractionService against an in-memory directory that is started
 * once for the class. Each lookup is called with the user's own name and password rather than
 * through an administrative login.
 */
package com.torvivex.service.applicationinteractionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.remote.Services;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The in-process service, bound with the user's own credentials. */
public class ApplicationInteractionServiceTest {

    static InMemoryDirectoryServer directory;

    @BeforeClass
    public static void start() throws Exception {
        directory = Services.startDirectory();
    }

    @AfterClass
    public static void stop() {
        // Passing true closes the open client connections as well as the listener.
        directory.shutDown(true);
    }

    @Test
    public void lookupsWithTheUsersOwnCredentials() throws Exception {
        ApplicationInteractionService ais = new ApplicationInteractionService();
        // Reports is absent from the token map: the user has a Reports profile without roles, as
        // the refused role lookup below shows, and such applications are left out.
        assertEquals(new HashSet(Arrays.asList("PublicEntity", "ENurse")),
                ais.getUserApplicationsTokens("John Doe", "secret1").getSecurityTokenMap().keySet());
        assertEquals(1, ais.getUserApplicationsTokens("John Doe", "secret1", "PublicEntity").getSecurityTokenMap().size());
        // Narrowed to the underwriter role alone, bind is disabled. Merged with the reviewer role
        // it comes out as removed, because removed outranks disabled.
        UserApplicationProfile profile = ais.getUserApplicationProfile("John Doe", "secret1", "PublicEntity", "underwriter");
        assertEquals("disabled", profile.getSecurityToken().getPageElementList().get("bind"));
        assertEquals(new HashSet(Arrays.asList("nurse")), ais.getUserApplicationRoles("John Doe", "secret1", "ENurse"));
        try {
            ais.getUserApplicationRoles("John Doe", "secret1", "Reports");
            fail("a profile without roles must be refused");
        } catch (ProfileNotFoundException expected) {
        }
        try {
            // The XML variant checks the password the same way as the calls that return objects.
            ais.getUserApplicationsTokensXml("John Doe", "wrong");
            fail("a wrong password must be refused");
        } catch (AuthenticationException expected) {
        }
    }
}
