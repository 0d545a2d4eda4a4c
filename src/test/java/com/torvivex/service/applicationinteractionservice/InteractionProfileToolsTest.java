/*
 * Checks the helpers around interaction profiles: the tree that InteractionProfileTreeSetUp and
 * Utils build from their properties, how Utils reads properties and prints LDAP results at DEBUG,
 * how CustomerProfileStrategy treats the template tree, and equality of the profile classes.
 * describe flattens a tree into one line so that whole trees can be compared as strings.
 */
package com.torvivex.service.applicationinteractionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;

import org.apache.log4j.Level;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import com.torvivex.service.applicationinteractionservice.remote.CustomerProfile;
import com.torvivex.service.applicationinteractionservice.remote.Services;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** InteractionProfileTreeSetUp and Utils, and the profiles that CustomerProfileStrategy builds on such a tree. */
public class InteractionProfileToolsTest {

    /**
     * Read as: root TIG with the children GroupInsuranced and HealthCare, holding the applications
     * PublicEntity and ENurse respectively.
     */
    static final String TREE = "TIG[GroupInsuranced[PublicEntity] HealthCare[ENurse]]";

    /** Interaction profiles by name with their children in brackets, applications by unique name. */
    static String describe(AbstractNode node) {
        if (node instanceof ApplicationProfile) {
            return ((ApplicationProfile) node).getUniqueName();
        }
        StringBuilder out = new StringBuilder(node.getName()).append('[');
        for (Object child : node.getChildren()) {
            // A space goes before every child except the first, which is detected by the buffer
            // still ending in the opening bracket. For TIG's two children this gives
            // TIG[GroupInsuranced[...] HealthCare[...]].
            out.append(out.charAt(out.length() - 1) == '[' ? "" : " ").append(describe((AbstractNode) child));
        }
        return out.append(']').toString();
    }

    @Test
    public void treeOfThePropertiesMatchesTheExampleTree() {
        // main runs first and then a fresh instance is built. The set-up class and Utils must both
        // yield the same tree.
        InteractionProfileTreeSetUp.main(new String[0]);
        InteractionProfile tree = new InteractionProfileTreeSetUp().getInteractionProfile();
        assertEquals(TREE, describe(tree));
        Utils utils = new Utils();
        utils.loadInteractionProfileData();
        assertEquals(TREE, describe(utils.getInteractionProfile()));
    }

    @Test
    public void getPropsAndPrinting() throws Exception {
        File file = File.createTempFile("props", ".properties");
        Files.writeString(file.toPath(), "sleepTime=5\n");
        assertEquals("5", Utils.getProps(file.getPath()).getProperty("sleepTime"));

        // Utils prints through its logger, so a WriterAppender at DEBUG captures that output in a
        // string. SimpleLayout writes each event as LEVEL - message.
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Utils.logger.addAppender(appender);
        Utils.logger.setLevel(Level.DEBUG);
        InMemoryDirectoryServer directory = Services.startDirectory();
        try {
            Properties env = new Properties();
            env.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.setProperty(Context.PROVIDER_URL, "ldap://localhost:" + directory.getListenPort());
            env.setProperty(Context.SECURITY_PRINCIPAL, "John Doe");
            env.setProperty(Context.SECURITY_CREDENTIALS, "secret1");
            InitialDirContext ctx = new InitialDirContext(env);
            Utils.printAttrSet(ctx.getAttributes("CN=John Doe,OU=Users,DC=MFXDev", new String[] {"uid"}));
            SearchControls controls = new SearchControls();
            // One-level scope searches only the entries directly below John Doe's entry, which is
            // where the ENurse entry and its applicationrole attribute are expected.
            controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            Utils.printSearchEnums(ctx.search("CN=John Doe,OU=Users,DC=MFXDev", "(cn=ENurse)", controls));
            // Caps the next search at one entry. The test only needs printSearchEnums to return.
            controls.setCountLimit(1);
            Utils.printSearchEnums(ctx.search("CN=John Doe,OU=Users,DC=MFXDev", "(objectclass=*)", controls));
        } finally {
            directory.shutDown(true);
            Utils.logger.removeAppender(appender);
        }
        // printAttrSet writes the attribute name followed by a colon, then each value on its own
        // line indented by three spaces.
        assertTrue(log.toString(), log.toString().contains("DEBUG - uid:\nDEBUG -    jdoe\n"));
        assertTrue(log.toString(), log.toString().contains("DEBUG -    applicationrole: nurse\n"));
    }

    @Test
    public void strategyLeavesTheTemplateTreeAlone() throws Exception {
        // R > A > (X, Y): Y's directory A is already in the customer's tree when Y is attached
        InteractionProfile template = new InteractionProfile("R");
        InteractionProfile a = new InteractionProfile("A");
        template.add(a);
        a.add(new ApplicationProfile("X"));
        a.add(new ApplicationProfile("Y"));
        CustomerProfile customer = new CustomerProfile(new CustomerProfileInfo("c", "p", "TIG", "customer"), "default",
                new ArrayList(Arrays.asList(new CustomerApplicationProfile("X"), new CustomerApplicationProfile("Y"))));
        new CustomerProfileStrategy().createCustomerInteractionProfile(template, customer, new HashMap());
        // The strategy must attach Y to the customer's copy of A without re-parenting the
        // template's own nodes, so Y in the template still has a as its parent.
        assertSame(a, a.getChild(new ApplicationProfile("Y")).getParent());
    }

    @Test
    public void profileEquality() {
        // Application names compare without regard to case, so Claims and claims collapse into one
        // set entry. Two new customer interaction profiles, by contrast, are not equal to each
        // other.
        assertEquals(new HashSet(Arrays.asList(new ApplicationProfile("Claims"))),
                new HashSet(Arrays.asList(new ApplicationProfile("claims"))));
        assertNotEquals(new CustomerInteractionProfile(), new CustomerInteractionProfile());
    }
}
