package com.torvivex.framework.security.util;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the maker's security framework library (not available here): one application of
 * a user, with its properties and security token.
 */
public class UserApplicationProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applicationName;
    private Properties properties = new Properties();
    private SecurityToken securityToken;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public SecurityToken getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(SecurityToken securityToken) {
        this.securityToken = securityToken;
    }

    public String toXmlString() throws ToXmlStringException {
        StringBuilder xml = new StringBuilder("<userapplicationprofile");
        SecurityToken.appendAttribute(xml, "application", applicationName);
        xml.append(">");
        for (Iterator it = new TreeMap(properties).entrySet().iterator(); it.hasNext();) {
            Map.Entry ent = (Map.Entry) it.next();
            xml.append("<property");
            SecurityToken.appendAttribute(xml, "name", String.valueOf(ent.getKey()));
            SecurityToken.appendAttribute(xml, "value", String.valueOf(ent.getValue()));
            xml.append("/>");
        }
        if (securityToken != null) {
            xml.append(securityToken.toXmlString());
        }
        return xml.append("</userapplicationprofile>").toString();
    }
}
