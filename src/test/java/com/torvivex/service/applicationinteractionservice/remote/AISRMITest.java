/*
 * Starts AISRMI through its main in a separate JVM process against an in-memory directory, reaches
 * it through the RMI registry, and checks each remote job. These are token and profile lookups
 * with role merging, narrowing to one role, password change, the MGA base DN and admin creation.
 * The directory and the process are shared by all tests in the class and are stopped in reverse
 * order of starting. changedResource lets one test start a second process with an altered
 * properties file.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Jobs of the AIS RMI service, over RMI, against AISRMI as its main starts it. */
public class AISRMITest {

    static final String AISRMI = "com.torvivex.service.applicationinteractionservice.remote.AISRMI";

    static InMemoryDirectoryServer directory;
    static Process process;
    static IApplicationInteractionServiceRMI ais;

    @BeforeClass
    public static void start() throws Exception {
        directory = Services.startDirectory();
        // The first argument takes a folder from changedResource, and null passes none.
        process = Services.start(null, AISRMI);
        ais = (IApplicationInteractionServiceRMI) Services.lookup(process, Services.AIS_PORT, "AISRMI");
    }

    @AfterClass
    public static void stop() throws Exception {
        Services.stop(process);
        directory.shutDown(true);
    }

    /** A copy of resource with the given changes, named target, in a new folder to put first on the classpath. */
    static File changedResource(String resource, String target, String... keyValues) throws Exception {
        Properties properties = new Properties();
        try (InputStream input = AISRMITest.class.getResourceAsStream("/" + resource)) {
            properties.load(input);
        }
        // keyValues alternate key and value, so they must come in pairs; an odd count fails on the
        // missing last value. For example, Admin.Password followed by wrong sets that one key.
        for (int i = 0; i < keyValues.length; i += 2) {
            properties.setProperty(keyValues[i], keyValues[i + 1]);
        }
        // Each call writes into a new temporary folder, so the changes never reach the packaged
        // resource or another call's copy.
        File dir = Files.createTempDirectory("resources").toFile();
        try (FileOutputStream output = new FileOutputStream(new File(dir, target))) {
            properties.store(output, null);
        }
        return dir;
    }

    @Test
    public void startEndsWithWrongAdminPassword() throws Exception {
        // aisldap.properties is copied with Admin.Password set to wrong. main must then refuse to
        // run and exit with a non-zero status, which waitFor returns once the process ends.
        Process wrong = Services.start(changedResource("aisldap.properties", "aisldap.properties", "Admin.Password", "wrong"), AISRMI);
        assertNotEquals(0, wrong.waitFor());
    }

    @Test
    public void allTokensMergeRolesAndLeaveOutApplicationsWithout() throws Exception {
        ApplicationsTokens tokens = ais.getUserApplicationsTokens("John Doe", "secret1");
        assertEquals("Doe", tokens.getUserProfile().getLastName());
        assertEquals("U1001", tokens.getUserProfile().getUniversalId().getId());
        assertEquals(new HashSet(Arrays.asList("PublicEntity", "ENurse")), tokens.getSecurityTokenMap().keySet());
        // PublicEntity merges the underwriter and reviewer roles. bind is disabled (0) for
        // underwriter and removed (1) for reviewer, so removed wins; quote is hidden (2) for
        // reviewer and comes out enabled (3).
        Map merged = ((UserApplicationProfile) tokens.getSecurityTokenMap().get("PublicEntity"))
                .getSecurityToken().getPageElementList();
        assertEquals("enabled", merged.get("quote"));
        assertEquals("removed", merged.get("bind"));
        assertEquals("enabled", merged.get("report"));
        // The XML form carries the same merged tokens, checked here through the admit page
        // element.
        String xml = ais.getUserApplicationsTokensXml("John Doe", "secret1");
        assertTrue(xml, xml.contains("<pageelement name=\"admit\" permission=\"enabled\"/>"));
        // Both a wrong password and an empty password must be refused with
        // AuthenticationException.
        for (String wrong : new String[] {"wrong", ""}) {
            try {
                ais.getUserApplicationsTokens("John Doe", wrong);
                fail("a wrong password must be refused: " + wrong);
            } catch (AuthenticationException expected) {
            }
        }
    }

    @Test
    public void tokensOfOneApplication() throws Exception {
        ApplicationsTokens tokens = ais.getUserApplicationsTokens("John Doe", "secret1", "ENurse");
        assertEquals(1, tokens.getSecurityTokenMap().size());
        UserApplicationProfile profile = (UserApplicationProfile) tokens.getSecurityTokenMap().get("ENurse");
        assertEquals("hidden", profile.getSecurityToken().getPageElementList().get("chart"));
    }

    @Test
    public void oneProfileAndItsXml() throws Exception {
        UserApplicationProfile profile = ais.getUserApplicationProfile("John Doe", "secret1", "PublicEntity");
        assertEquals("PublicEntity", profile.getApplicationName());
        assertEquals("enabled", profile.getSecurityToken().getPageElementList().get("report"));
        String xml = ais.getUserApplicationProfileXml("John Doe", "secret1", "PublicEntity");
        assertTrue(xml, xml.startsWith("<userapplicationprofile application=\"PublicEntity\">"));
        try {
            // An application the user has no profile for is refused with ProfileNotFoundException
            // rather than giving back an empty profile.
            ais.getUserApplicationProfile("John Doe", "secret1", "Payroll");
            fail("an application the user lacks must be refused");
        } catch (ProfileNotFoundException expected) {
        }
    }

    @Test
    public void profileNarrowedToOneRole() throws Exception {
        // Narrowed to reviewer alone, quote stays hidden instead of the enabled it has in the
        // merged profile, which shows the underwriter role is left out.
        UserApplicationProfile profile = ais.getUserApplicationProfile("John Doe", "secret1", "PublicEntity", "reviewer");
        Map elements = profile.getSecurityToken().getPageElementList();
        assertEquals("hidden", elements.get("quote"));
        assertEquals("removed", elements.get("bind"));
        try {
            ais.getUserApplicationProfile("John Doe", "secret1", "PublicEntity", "nurse");
            fail("a role the user lacks must be refused");
        } catch (ProfileNotFoundException expected) {
        }
    }

    @Test
    public void roles() throws Exception {
        assertEquals(new HashSet(Arrays.asList("underwriter", "reviewer")),
                ais.getUserApplicationRoles("John Doe", "secret1", "PublicEntity"));
    }

    @Test
    public void passwordChange() throws Exception {
        try {
            ais.updatePassword("Mary Major", "wrong", "secret22");
            fail("a wrong old password must be refused");
        } catch (AuthenticationException expected) {
        }
        // The directory keeps the new password for the rest of the class, so the old one is
        // refused afterwards and no other test here may rely on secret2.
        ais.updatePassword("Mary Major", "secret2", "secret22");
        assertEquals(1, ais.getUserApplicationsTokens("Mary Major", "secret22").getSecurityTokenMap().size());
        try {
            ais.getUserApplicationsTokens("Mary Major", "secret2");
            fail("the old password must no longer log in");
        } catch (AuthenticationException expected) {
        }
    }

    @Test
    public void mgaBaseDN() throws Exception {
        assertEquals("OU=Producers,OU=Prosight,O=Customers,DC=MFXDev", ais.getMGABaseDN());
    }

    @Test
    public void createAdminAIS() throws Exception {
        // The admin service comes back as a remote IAdminAISRMI. A wrong admin password is refused
        // with AuthenticationException, so no admin object is returned.
        IAdminAISRMI admin = ais.createAdminAIS("AIS Admin", "adminsecret");
        assertEquals("John Doe", admin.getLdapUserName("jdoe"));
        try {
            ais.createAdminAIS("AIS Admin", "wrong");
            fail("a wrong admin password must be refused");
        } catch (AuthenticationException expected) {
        }
    }
}
