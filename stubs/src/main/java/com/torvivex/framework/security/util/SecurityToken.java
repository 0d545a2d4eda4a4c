package com.torvivex.framework.security.util;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the maker's security framework library (not available here). A security token:
 * page element name to permission name, group name, group display name and URL, read from and
 * written to XML of this form:
 * <pre>
 * &lt;securitytoken groupname="G" groupdisplayname="Group G" url="http://host/app"&gt;
 *   &lt;pageelement name="save" permission="enabled"/&gt;
 * &lt;/securitytoken&gt;
 * </pre>
 */
public class SecurityToken implements Serializable {

    private static final long serialVersionUID = 1L;

    static final String ROOT = "securitytoken";

    private final Map pageElementList = new LinkedHashMap();
    private String groupName;
    private String groupDisplayName;
    private String url;

    /** An empty token. */
    public SecurityToken() {
    }

    public SecurityToken(String xml) throws BuildSecurityTokenDocumentException, SecurityTokenException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception ex) {
            throw new BuildSecurityTokenDocumentException("Not a security token document: " + ex.getMessage(), ex);
        }
        if (!ROOT.equals(root.getTagName())) {
            throw new SecurityTokenException("Expected <" + ROOT + ">, found <" + root.getTagName() + ">");
        }
        groupName = attribute(root, "groupname");
        groupDisplayName = attribute(root, "groupdisplayname");
        url = attribute(root, "url");
        NodeList elements = root.getElementsByTagName("pageelement");
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            pageElementList.put(element.getAttribute("name"), element.getAttribute("permission"));
        }
    }

    /** The live map of page element name to permission name. */
    public Map getPageElementList() {
        return pageElementList;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDisplayName() {
        return groupDisplayName;
    }

    public String getURL() {
        return url;
    }

    public String toXmlString() throws ToXmlStringException {
        StringBuilder xml = new StringBuilder("<" + ROOT);
        appendAttribute(xml, "groupname", groupName);
        appendAttribute(xml, "groupdisplayname", groupDisplayName);
        appendAttribute(xml, "url", url);
        xml.append(">");
        for (Iterator it = pageElementList.entrySet().iterator(); it.hasNext();) {
            Map.Entry ent = (Map.Entry) it.next();
            xml.append("<pageelement");
            appendAttribute(xml, "name", (String) ent.getKey());
            appendAttribute(xml, "permission", (String) ent.getValue());
            xml.append("/>");
        }
        return xml.append("</" + ROOT + ">").toString();
    }

    static void appendAttribute(StringBuilder xml, String name, String value) {
        if (value == null) {
            return;
        }
        xml.append(' ').append(name).append("=\"");
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': xml.append("&amp;"); break;
                case '<': xml.append("&lt;"); break;
                case '>': xml.append("&gt;"); break;
                case '"': xml.append("&quot;"); break;
                default: xml.append(c);
            }
        }
        xml.append('"');
    }

    private static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }
}
