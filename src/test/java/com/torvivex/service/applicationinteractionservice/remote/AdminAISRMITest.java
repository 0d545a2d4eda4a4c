/*
 * Exercises the administration interface that the running AIS hands out through createAdminAIS, in
 * a separate JVM started once for the class. start brings up the seeded LDAP directory, launches
 * the AIS main, polls the RMI registry until AISRMI answers, and then signs in as the admin
 * identity; every test calls through that one shared admin object. The directory is never reset
 * between tests, so anything one test creates stays for the others. Each test therefore uses
 * application names of its own, and the lookups and searches assert only on seeded users.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.RoleApplicationProfile;
import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.UserProfileSummary;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.customerservice.universalid.UniversalID;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Administration through createAdminAIS: AdminAISRMI_Stub on this side, AdminAISRMI_Skel on the AIS. */
public class AdminAISRMITest {

    static InMemoryDirectoryServer directory;
    static Process process;
    static IAdminAISRMI admin;

    @BeforeClass
    public static void start() throws Exception {
        directory = Services.startDirectory();
        process = Services.start(null, AISRMITest.AISRMI);
        // Services.lookup makes up to 300 tries with a wait of up to 100 ms after each, and throws
        // as soon as the AIS process exits.
        IApplicationInteractionServiceRMI ais =
                (IApplicationInteractionServiceRMI) Services.lookup(process, Services.AIS_PORT, "AISRMI");
        // SSOModeTest treats this identity as the only caller allowed a dummy password.
        admin = ais.createAdminAIS("AIS Admin", "adminsecret");
    }

    @AfterClass
    public static void stop() throws Exception {
        Services.stop(process);
        directory.shutDown(true);
    }

    static Properties application(String name) {
        Properties properties = new Properties();
        properties.setProperty("url", "http://localhost:8080/" + name);
        properties.setProperty("displayname", name);
        properties.setProperty("applicationproperties", "owner=test");
        return properties;
    }

    /**
     * Builds a role whose token holds the single page element pay. For example, role("clerk",
     * "hidden") gives a token whose getPageElementList().get("pay") is "hidden", which is how the
     * tests read a permission back.
     */
    static RoleApplicationProfile role(String name, String permission) throws Exception {
        RoleApplicationProfile role = new RoleApplicationProfile();
        role.setRoleName(name);
        role.setSecurityToken(new SecurityToken("<securitytoken><pageelement name='pay' permission='" + permission + "'/></securitytoken>"));
        return role;
    }

    /**
     * Builds a profile with no token of its own, only role names under applicationrole; the tests
     * expect the AIS to supply the token from that role.
     */
    static UserApplicationProfile userProfile(String application, String roles) {
        UserApplicationProfile profile = new UserApplicationProfile();
        profile.setApplicationName(application);
        profile.getProperties().setProperty("applicationrole", roles);
        profile.getProperties().setProperty("userappprofileproperties", "startpage=home");
        return profile;
    }

    /**
     * Claims is created only here; because the directory keeps it, the second create must fail
     * with ApplicationExistsException.
     */
    @Test
    public void createApplicationProfile() throws Exception {
        admin.createApplicationProfile("Claims", application("Claims"));
        try {
            admin.createApplicationProfile("Claims", application("Claims"));
            fail("an existing application must be refused");
        } catch (ApplicationExistsException expected) {
        }
    }

    @Test
    public void roleProfiles() throws Exception {
        admin.createApplicationProfile("Billing", application("Billing"));
        // clerk starts as hidden and auditor as enabled. The update replaces clerk's token, so pay
        // then reads disabled, and deleting auditor leaves only clerk.
        admin.createRoleApplicationProfile("Billing", role("clerk", "hidden"));
        admin.createRoleApplicationProfile("Billing", role("auditor", "enabled"));
        assertEquals("hidden", admin.getRoleApplicationProfile("Billing", "clerk").getSecurityToken().getPageElementList().get("pay"));
        admin.updateRoleApplicationProfile("Billing", role("clerk", "disabled"));
        assertEquals("disabled", admin.getRoleApplicationProfile("Billing", "clerk").getSecurityToken().getPageElementList().get("pay"));
        assertEquals(2, admin.getAllRoleApplicationProfiles("Billing").size());
        admin.deleteRoleApplicationProfile("Billing", "auditor");
        assertEquals(Collections.singleton("clerk"), admin.getAllRoleApplicationProfiles("Billing").keySet());
        // For an application that does not exist, creating a role gives
        // ApplicationNotFoundException but deleting one gives ProfileNotFoundException.
        try {
            admin.createRoleApplicationProfile("Nowhere", role("clerk", "hidden"));
            fail("a role of a missing application must be refused");
        } catch (ApplicationNotFoundException expected) {
        }
        try {
            admin.deleteRoleApplicationProfile("Nowhere", "auditor");
            fail("deleting a role of a missing application must be refused");
        } catch (ProfileNotFoundException expected) {
        }
    }

    @Test
    public void userApplicationProfiles() throws Exception {
        admin.createApplicationProfile("Travel", application("Travel"));
        admin.createRoleApplicationProfile("Travel", role("booker", "enabled"));
        // This profile carries only the booker role, so reading it back gives booker's pay
        // permission, enabled.
        admin.createUserApplicationProfile("John Doe", userProfile("Travel", "booker"));
        try {
            admin.createUserApplicationProfile("John Doe", userProfile("Travel", "booker"));
            fail("an existing profile must be refused");
        } catch (ProfileExistsException expected) {
        }
        assertEquals("enabled", admin.getUserApplicationProfile("John Doe", "Travel").getSecurityToken().getPageElementList().get("pay"));
        // The three-argument lookup takes the login id jdoe and a role name instead of the full
        // name, and it yields the same permission.
        assertEquals("enabled", admin.getUserApplicationProfile("jdoe", "Travel", "booker").getSecurityToken().getPageElementList().get("pay"));

        // This profile has a token of its own, so after the update pay reads removed instead of
        // the role's enabled.
        UserApplicationProfile own = userProfile("Travel", "booker");
        own.setSecurityToken(new SecurityToken("<securitytoken><pageelement name='pay' permission='removed'/></securitytoken>"));
        admin.updateUserApplicationProfile("John Doe", own);
        assertEquals("removed", admin.getUserApplicationProfile("John Doe", "Travel").getSecurityToken().getPageElementList().get("pay"));
        admin.deleteUserApplicationProfile("John Doe", "Travel");
        try {
            admin.getUserApplicationProfile("John Doe", "Travel");
            fail("a deleted profile must be gone");
        } catch (ProfileNotFoundException expected) {
        }

        // The Travel entry reuses own, so Mary Major's new Travel profile also reads removed.
        ApplicationsTokens tokens = new ApplicationsTokens();
        tokens.setSecurityTokenMap(new HashMap(Collections.singletonMap("Travel", own)));
        admin.createUserApplicationsTokens("Mary Major", tokens);
        assertEquals("removed", admin.getUserApplicationProfile("Mary Major", "Travel").getSecurityToken().getPageElementList().get("pay"));
        // A map naming an application that was never created must fail the whole call.
        tokens.setSecurityTokenMap(new HashMap(Collections.singletonMap("Nowhere", userProfile("Nowhere", "x"))));
        try {
            admin.createUserApplicationsTokens("Mary Major", tokens);
            fail("an unknown application must be refused");
        } catch (ApplicationNotFoundException expected) {
        }
    }

    /**
     * Reads seeded data only: jdoe has two applications, the two-argument form narrows the result
     * to the one named, mmajor holds only the viewer role in Reports, and pproducer's directory
     * name is Pat Producer.
     */
    @Test
    public void adminLookups() throws Exception {
        assertEquals(2, admin.getUserApplicationsTokens("jdoe").getSecurityTokenMap().size());
        assertEquals(Collections.singleton("ENurse"), admin.getUserApplicationsTokens("jdoe", "ENurse").getSecurityTokenMap().keySet());
        assertEquals(Collections.singleton("viewer"), admin.getUserApplicationRoles("mmajor", "Reports"));
        assertEquals("Pat Producer", admin.getLdapUserName("pproducer"));
    }

    @Test
    public void userSearch() throws Exception {
        assertEquals(Arrays.asList("John Doe"), admin.searchUsers("Doe", null));
        List summaries = admin.searchUsersEx(null, "Pat");
        assertEquals(1, summaries.size());
        // Pat Producer's producer is Acme Agency; John Doe's is an empty string, not null.
        assertEquals("Acme Agency", ((UserProfileSummary) summaries.get(0)).getProducer());
        assertEquals("", ((UserProfileSummary) admin.searchUsersEx("Doe", "John").get(0)).getProducer());
        assertEquals("Pat Producer", admin.searchUserById(new UniversalID("U2001")).getLogID());
        // An unknown id gives null rather than an exception.
        assertNull(admin.searchUserById(new UniversalID("U9999")));
        // Of the three names passed in, only John Doe comes back; Doe alone and Mary Major are
        // dropped.
        assertEquals(Arrays.asList("John Doe"), admin.getApplicationUsers(Arrays.asList("Doe", "John Doe", "Mary Major"), "PublicEntity"));
    }
}
