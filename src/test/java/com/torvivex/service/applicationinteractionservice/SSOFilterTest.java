/*
 * Runs the SSO web application in an embedded Jetty server, signs in over HTTP with Basic
 * authentication against a realm file, and checks the page each user gets. Behind it, an AIS RMI
 * server runs in a separate process against an in-memory directory. Setup order matters: the
 * directory starts before the AIS that reads it, and the AIS before the webapp that calls it,
 * while shutdown goes the other way. Two tests stop the AIS process and start a new one in
 * finally, replacing process and ais so the remaining tests still have a running service.
 */
package com.torvivex.service.applicationinteractionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.remote.IApplicationInteractionServiceRMI;
import com.torvivex.service.applicationinteractionservice.remote.Services;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The SSO front: its webapp (web.xml, realm, pages) in Jetty, calling the AIS started with
 * /aisrmi-noauth.properties; and the client helper that reaches that AIS.
 */
public class SSOFilterTest {

    static InMemoryDirectoryServer directory;
    static Process process;
    static IApplicationInteractionServiceRMI ais;
    static Server jetty;

    @BeforeClass
    public static void start() throws Exception {
        directory = Services.startDirectory();
        startAIS();
        // Port 0 lets the server pick a free port, and signIn reads the actual port back from the
        // first connector.
        jetty = new Server(0);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        webapp.setConfigurations(new Configuration[] {new AnnotationConfiguration(), new WebInfConfiguration(),
                new WebXmlConfiguration(), new JettyWebXmlConfiguration()});
        // Limits the container jars scanned for annotations and TLDs to the apache-jsp jar, so JSP
        // support is found without scanning the rest of the classpath.
        webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/apache-jsp-[^/]*\\.jar$");
        // Users and passwords for Basic sign-in come from this realm file, and every request below
        // uses the password sso.
        jetty.addBean(new HashLoginService("SSO", "src/main/jetty/realm.properties"));
        jetty.setHandler(webapp);
        jetty.start();
    }

    static void startAIS() throws Exception {
        process = Services.start(null, "com.torvivex.service.applicationinteractionservice.remote.AISRMI",
                "AISRMI", "/aisrmi-noauth.properties");
        ais = (IApplicationInteractionServiceRMI) Services.lookup(process, Services.AIS_PORT, "AISRMI");
    }

    @AfterClass
    public static void stop() throws Exception {
        jetty.stop();
        Services.stop(process);
        directory.shutDown(true);
    }

    static HttpURLConnection signIn(String user) throws Exception {
        int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/sso").openConnection();
        // Redirects are not followed, so the test can still see the 302 status and its Location
        // header.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Authorization",
                "Basic " + Base64.getEncoder().encodeToString((user + ":sso").getBytes(StandardCharsets.UTF_8)));
        return connection;
    }

    static String page(String user) throws Exception {
        HttpURLConnection connection = signIn(user);
        assertEquals(200, connection.getResponseCode());
        try (InputStream input = connection.getInputStream()) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signInOutcomes() throws Exception {
        String list = page("jdoe");
        assertTrue(list, list.contains("<h2>Insurance Applications</h2>"));
        assertTrue(list, list.contains("<a href=\"http://localhost:8080/enurse\">ENurse</a>"));
        assertFalse(list, list.contains("Reports"));

        // mmajor authenticates but has no applications, so the page must show the empty-list
        // element and not the authentication error.
        String noneStandalone = page("mmajor");
        assertTrue(noneStandalone, noneStandalone.contains("id=\"noApplications\""));
        assertFalse(noneStandalone, noneStandalone.contains("id=\"AuthenticationException\""));

        String refused = page("guest");
        assertTrue(refused, refused.contains("id=\"AuthenticationException\""));
    }

    @Test
    public void aisDownRedirectsToTheLoginURL() throws Exception {
        Properties pages = new Properties();
        try (InputStream input = getClass().getResourceAsStream("/passwordlogin.properties")) {
            pages.load(input);
        }
        // With the AIS process gone, sign-in is expected to redirect to the loginPageURL from
        // passwordlogin.properties rather than show an error page.
        Services.stop(process);
        try {
            HttpURLConnection connection = signIn("jdoe");
            assertEquals(302, connection.getResponseCode());
            assertEquals(pages.getProperty("loginPageURL"), connection.getHeaderField("Location"));
        } finally {
            startAIS();
        }
    }

    @Test
    public void clientHelperReachesTheAIS() throws Exception {
        Services.stop(process);
        try {
            // With no AIS reachable, the helper must fail with a runtime exception. After the
            // restart a second call succeeds, so the failed attempt does not block the next one.
            AIS_PROSIGHT_HELPER.getClientInstance();
            fail("the helper needs the AIS");
        } catch (RuntimeException expected) {
        } finally {
            startAIS();
        }
        AIS_PROSIGHT_HELPER helper = AIS_PROSIGHT_HELPER.getClientInstance();
        String producerDn = "CN=Pat Producer,OU=Acme Agency,OU=Producers,OU=Prosight,O=Customers,DC=MFXDev";
        assertTrue(helper.isMGA(producerDn));
        assertFalse(helper.isMGA("CN=John Doe,OU=Users,DC=MFXDev"));
        Properties user = new Properties();
        user.setProperty("distinguishedName", producerDn);
        // The DN is CN=Pat Producer, then OU=Acme Agency, then the MGA base DN, and the expected
        // result is the OU between the CN and that base.
        assertEquals("Acme Agency", helper.getMGAProducer(user));

        // This AIS runs with the no-authentication properties, so these lookups pass with the
        // password dummy.
        UserApplicationProfile producers = ais.getUserApplicationProfile("pproducer", "dummy", "PublicEntity");
        assertTrue(helper.isMGA(producers));
        assertFalse(helper.isMGA(ais.getUserApplicationProfile("jdoe", "dummy", "PublicEntity")));

        UserProfileSummary summary = (UserProfileSummary) ais.createAdminAIS("AIS Admin", "adminsecret")
                .searchUsersEx("Producer", null).get(0);
        assertTrue(summary.isMGA());
    }
}
