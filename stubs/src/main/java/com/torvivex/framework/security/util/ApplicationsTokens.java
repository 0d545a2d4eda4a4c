package com.torvivex.framework.security.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the maker's security framework library (not available here): a user's profile
 * and the map of application name to UserApplicationProfile.
 */
public class ApplicationsTokens implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserProfile userProfile;
    private Map securityTokenMap = new HashMap();

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public Map getSecurityTokenMap() {
        return securityTokenMap;
    }

    public void setSecurityTokenMap(Map securityTokenMap) {
        this.securityTokenMap = securityTokenMap;
    }

    /** Application name to the URL of its token, in name order. */
    public Map getApplicationList() {
        Map list = new TreeMap();
        for (Iterator it = securityTokenMap.values().iterator(); it.hasNext();) {
            UserApplicationProfile profile = (UserApplicationProfile) it.next();
            SecurityToken token = profile.getSecurityToken();
            list.put(profile.getApplicationName(), token == null ? null : token.getURL());
        }
        return list;
    }

    public String toXmlString() throws ToXmlStringException {
        StringBuilder xml = new StringBuilder("<applicationstokens>");
        if (userProfile != null) {
            xml.append("<userprofile");
            SecurityToken.appendAttribute(xml, "firstname", userProfile.getFirstName());
            SecurityToken.appendAttribute(xml, "lastname", userProfile.getLastName());
            if (userProfile.getUniversalId() != null) {
                SecurityToken.appendAttribute(xml, "universalid", userProfile.getUniversalId().getId());
            }
            xml.append("/>");
        }
        for (Iterator it = new TreeMap(securityTokenMap).values().iterator(); it.hasNext();) {
            xml.append(((UserApplicationProfile) it.next()).toXmlString());
        }
        return xml.append("</applicationstokens>").toString();
    }
}
