/*
 * Runs the Builder RMI service through its main in a separate JVM on port 10199 and checks what it
 * builds from the seeded directory. start first adds a Wiki application and Mary Major's bare
 * profile of it, then starts the process and waits in the registry for IBuilderRMI.SERVER_NAME.
 * The single object found there serves both IBuilderRMI and IBuilderAdminRMI calls. Interaction
 * profiles are compared as text with TREE through BuilderBeanExample.print, both directly and
 * through the bean that deploy wires to the same port.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.torvivex.service.applicationinteractionservice.CustomerApplicationProfile;
import com.torvivex.service.applicationinteractionservice.CustomerProfileInfo;
import com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile;
import com.torvivex.service.applicationinteractionservice.InteractionProfile;
import com.torvivex.service.applicationinteractionservice.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.security.PingRMIUtils;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

import stubs.ejb.BuilderBeanExample;

/** The Builder RMI service as its main starts it, its EJB front, and the ping tool. */
public class BuilderTest {

    static final String BUILDER = "com.torvivex.service.applicationinteractionservice.remote.Builder";
    static final int BUILDER_PORT = 10199;
    /**
     * Expected print of John Doe's profile, indented two spaces per level: root holds TIG and
     * Reports, TIG holds HealthCare and GroupInsuranced, and those hold ENurse and PublicEntity.
     */
    static final String TREE = "root\n  TIG\n    HealthCare\n      ENurse\n    GroupInsuranced\n      PublicEntity\n  Reports";

    static InMemoryDirectoryServer directory;
    static Process process;
    static Object builder;

    @BeforeClass
    public static void start() throws Exception {
        directory = Services.startDirectory();
        // an application, and Mary Major's profile of it, with no url, display name or properties
        directory.add("dn: CN=Wiki,ou=Applications,o=tig.com", "objectClass: applicationProfile", "cn: Wiki");
        directory.add("dn: CN=Wiki,CN=Mary Major,OU=Users,DC=MFXDev", "objectClass: userApplicationProfile", "cn: Wiki");
        process = Services.start(null, BUILDER);
        builder = Services.lookup(process, BUILDER_PORT, IBuilderRMI.SERVER_NAME);
    }

    @AfterClass
    public static void stop() throws Exception {
        Services.stop(process);
        directory.shutDown(true);
    }

    /**
     * Stops the shared directory's listener and starts a second Builder, which must exit on its
     * own with a nonzero code; waitFor has no time limit, so a Builder that kept running would
     * hang the test. InMemoryDirectoryServer keeps its entries across shutDown, so restarting the
     * listener in the finally block leaves the data intact for the other tests.
     */
    @Test
    public void startEndsWhenDirectoryIsDown() throws Exception {
        directory.shutDown(true);
        try {
            assertNotEquals(0, Services.start(null, BUILDER).waitFor());
        } finally {
            directory.startListening();
        }
    }

    @Test
    public void customerInteractionProfile() throws Exception {
        ICustomerInteractionProfile cip = ((IBuilderRMI) builder).getCustomerInteractionProfile("John Doe", "secret1");
        assertEquals("U1001", cip.getUniversalID());
        assertEquals(TREE, BuilderBeanExample.print(cip.getInteractionProfile(), ""));
        // getChild is given a new profile built from the name alone, and it returns the matching
        // child of the tree.
        UserApplicationProfile publicEntity = (UserApplicationProfile) ((InteractionProfile) cip.getInteractionProfile())
                .getChild(new UserApplicationProfile("PublicEntity"));
        // The URL is lowercase although the application is named PublicEntity; startpage comes
        // from the user's own profile properties.
        assertEquals("http://localhost:8080/publicentity", publicEntity.getApplicationProfile().getUrl());
        assertEquals("quotes", publicEntity.getUserProperties().getProperty("startpage"));
        // A wrong password, a name containing parentheses and an empty password must each give
        // IncorrectPasswordException rather than some other error.
        for (String[] login : new String[][] {{"John Doe", "wrong"}, {"John (Doe)", "wrong"}, {"John Doe", ""}}) {
            try {
                ((IBuilderRMI) builder).getCustomerInteractionProfile(login[0], login[1]);
                fail("must be refused: " + login[0] + "/" + login[1]);
            } catch (IncorrectPasswordException expected) {
            }
        }
        // AIS Admin can sign in to the AIS but has no customer entry here, so the Builder fails
        // with a RuntimeException instead.
        try {
            ((IBuilderRMI) builder).getCustomerInteractionProfile("AIS Admin", "adminsecret");
            fail("a user with no customer entry must get an error");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void entriesWithoutUrlDisplayNameOrProperties() throws Exception {
        UserApplicationProfile wiki = (UserApplicationProfile) ((InteractionProfile) ((IBuilderRMI) builder)
                .getCustomerInteractionProfile("Mary Major", "secret2").getInteractionProfile())
                .getChild(new UserApplicationProfile("Wiki"));
        // The URL comes back null, but the user properties come back as an empty object rather
        // than null.
        assertNull(wiki.getApplicationProfile().getUrl());
        assertTrue(wiki.getUserProperties().isEmpty());
    }

    @Test
    public void createAndSaveCustomerProfile() throws Exception {
        ICustomerProfileRMI profile = ((IBuilderAdminRMI) builder).createCustomerProfile(
                new CustomerProfileInfo("newcustomer", "pw1", "TIG", "customer"));
        profile.setProfileStrategyName("default");
        CustomerApplicationProfile enurse = new CustomerApplicationProfile("ENurse");
        assertTrue(profile.addCustomerApplicationProfile(enurse));
        assertTrue(profile.removeCustomerApplicationProfile(enurse));
        assertTrue(profile.saveCustomerProfile());
        // Saving writes a catalog entry keyed by the uid. seealso is compared exactly, including
        // the space after the comma.
        Entry saved = directory.getEntry("cn=newcustomer,ou=Catalog,o=tig.com");
        assertEquals("pw1", saved.getAttributeValue("password"));
        assertEquals("cn=newcustomer,ou=UserProfiles, o=tig.com", saved.getAttributeValue("seealso"));
        // The directory already holds newcustomer, so saving a second profile with that uid must
        // throw StorageErrorException.
        try {
            ((IBuilderAdminRMI) builder).createCustomerProfile(
                    new CustomerProfileInfo("newcustomer", "pw2", "TIG", "customer")).saveCustomerProfile();
            fail("saving over an existing catalog entry must fail");
        } catch (StorageErrorException expected) {
        }
    }

    @Test
    public void beanThroughItsContainerExample() throws Exception {
        // The bean reaches the running Builder by its RMI URL, and the refusal's message must come
        // through word for word.
        BuilderBean bean = BuilderBeanExample.deploy("rmi://localhost:" + BUILDER_PORT);
        assertEquals(TREE, BuilderBeanExample.print(bean.getCustomerInteractionProfile("John Doe", "secret1").getInteractionProfile(), ""));
        try {
            bean.getCustomerInteractionProfile("John Doe", "wrong");
            fail("a wrong password must be refused");
        } catch (IncorrectPasswordException expected) {
            assertEquals("password is not match with uid", expected.getMessage());
        }
    }

    @Test
    public void ping() throws Exception {
        // A bound name prints a line starting with "service available", an unbound one prints text
        // containing "service NOT available", and a single argument prints only the usage.
        assertTrue(ping("localhost", "" + BUILDER_PORT, IBuilderRMI.SERVER_NAME).startsWith("service available:host:localhost"));
        assertTrue(ping("localhost", "" + BUILDER_PORT, "Nothing").contains("service NOT available:host:localhost"));
        assertTrue(ping("localhost").startsWith("usage:"));
    }

    /**
     * Captures everything PingRMIUtils.main prints to either stream in one buffer, and puts the
     * real streams back in the finally block even if main throws.
     */
    static String ping(String... args) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            PingRMIUtils.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }
}
