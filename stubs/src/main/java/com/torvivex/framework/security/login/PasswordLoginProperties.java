package com.torvivex.framework.security.login;

import java.io.InputStream;
import java.util.Properties;

import com.torvivex.framework.security.util.ConfigException;

/**
 * Stand-in for the maker's security framework library (not available here): the pages of the
 * password login, read from /passwordlogin.properties (loginPageURL, applicationListPageURL,
 * nonKioskApps).
 */
public class PasswordLoginProperties {

    static final String RESOURCE = "/passwordlogin.properties";

    private final Properties properties;

    private PasswordLoginProperties(Properties properties) {
        this.properties = properties;
    }

    public static PasswordLoginProperties getPasswordLoginProperties() throws ConfigException {
        Properties properties = new Properties();
        try (InputStream input = PasswordLoginProperties.class.getResourceAsStream(RESOURCE)) {
            if (input == null) {
                throw new ConfigException("Resource not found: " + RESOURCE);
            }
            properties.load(input);
        } catch (java.io.IOException ex) {
            throw new ConfigException("Cannot read " + RESOURCE, ex);
        }
        return new PasswordLoginProperties(properties);
    }

    public String getLoginPageURL() {
        return properties.getProperty("loginPageURL");
    }

    public String getApplicationListPageURL() {
        return properties.getProperty("applicationListPageURL");
    }

    public String getNonKioskApps() {
        return properties.getProperty("nonKioskApps");
    }
}
