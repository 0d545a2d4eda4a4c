/*
 * Reads LDAP connection settings and attribute names once, from a classpath properties file, then
 * reads and writes directory entries for customer logins, per-user application profiles,
 * application profiles with their role entries, and SSO mappings. Two connection styles coexist:
 * older methods bind a short-lived context per call through the private three-argument
 * openConnection and close it in a finally block, while the others use the instance context _ctx
 * that the public openConnection(username, password) sets up. Many of the latter call
 * refreshConnection, which closes and rebinds _ctx with the stored credentials, so openConnection
 * must succeed on an instance before them. Profile entries are addressed by DNs such as
 * "CN=<application>,<userDn>" or "CN=<role>,CN=<application>,<application base>". Directory
 * attributes are turned into Properties by getProperties and back into attributes or modifications
 * by getAttributes and getModifications.
 */
package com.torvivex.service.applicationinteractionservice.persistency;

import com.torvivex.service.applicationinteractionservice.AIS_PROSIGHT_HELPER;
import com.torvivex.service.applicationinteractionservice.ApplicationProfile;
import com.torvivex.service.applicationinteractionservice.CustomerApplicationProfile;
import com.torvivex.service.applicationinteractionservice.CustomerProfileInfo;
import com.torvivex.service.applicationinteractionservice.UserProfileSummary;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ApplicationNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.IncorrectPasswordException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileExistsException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.remote.CustomerProfile;
import com.torvivex.service.customerservice.universalid.UniversalID;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.CommunicationException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NamingSecurityException;
import javax.naming.NoPermissionException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.log4j.Logger;

/**
 * Stores and retrieves customer, application and role profiles in an LDAP directory.
 */
public class LdapStore implements IStore {
    public static Logger logger = Logger.getLogger(LdapStore.class.getName());
    /**
     * The leading slash makes Class.getResourceAsStream resolve this name from the classpath root
     * rather than from this class's package directory.
     */
    final static String SERVICE_RESOURCE_NAME = "/aisldap.properties";
    // in order to use globa env variable we need a static
    // block for intilization
    private final static Properties env;
    /**
     * These three values equal the JNDI SearchControls constants OBJECT_SCOPE, ONELEVEL_SCOPE and
     * SUBTREE_SCOPE, so they are passed straight to setSearchScope: only the named entry, its
     * direct children, or the whole subtree.
     */
    private final static int SC_OBJECT = 0;
    private final static int SC_ONELEVEL = 1;
    private final static int SC_SUBTREE = 2;
    /**
     * Loaded in the static block; the ADMIN branch of the private openConnection reads the same
     * two keys from env again instead of using these fields.
     */
    public static final String DIR_ADMIN_USER;
    public static final String DIR_ADMIN_PASS;
    /**
     * Each of these configured names is read once in the static block; getProperty only logs a
     * missing key, so the field then stays null and is concatenated into DNs and filters as it is.
     */
    final static String APPLICATION_PROFILE_BASE_DN;
    final static String APPLICATION_PROFILE_OBJECT_CLASS;
    final static String APPLICATION_ROLE_OBJECT_CLASS;
    final static String APPLICATION_ROLE_COMMON_NAME;
    final static String APPLICATION_ROLE_SECURITY_TOKEN;
    final static String APPLICATION_PROFILE_ISSTANDALONE;
    final static String APPLICATION_PROFILE_FORCENEWSESSION;
    /**
     * Appended as a whole inside "(&...)" by getUserDn, searchUsers, searchUsersEx and
     * searchUserById, so it has to be a complete parenthesised filter such as
     * "(objectclass=person)" rather than a bare value.
     */
    final static String USER_CLASS_FILTER;
    final static String USER_BASE_DN;
    final static String USER_COMMON_NAME;
    final static String USER_LAST_NAME;
    final static String USER_FIRST_NAME;
    final static String USER_UNIVERSAL_ID;
    final static String USER_LOGIN_ID;
    final static String USER_EMAIL_ADDRESS;
    final static String USER_SHORT_NAME;
    final static String USER_APPLICATION_PROFILE_OBJECT_CLASS;
    final static String USER_APPLICATION_ROLE;
    final static String USER_APPLICATION_SECURITY_TOKEN;
    /**
     * The SSO mapping base, extra filter and mapped-name attribute used by getMappedLDAPUserName;
     * getFQDN shares the base and filter.
     */
    final static String SSO_MAPPING_LDAP_NAME;
    final static String SSO_MAPPING_BASE_DN;
    final static String SSO_MAPPING_FILTER;
    /**
     * Filter for searching MGA users.
     */
    public static final String MGA_USER_BASE_DN;
    /**
     * DN attribute name in ldap server.
     */
    public static final String LDAP_DN_ATTR;
    /**
     * The attribute list requested by searchUsersEx and searchUserById; it mixes fixed attribute
     * names with the configured email and DN attribute names, and buildUserProfileSummary reads
     * its values from these results.
     */
    private static final String[] LDAP_SEARCH_USER_PROFILE_ATTRS;
    /**
     * Incremented only inside the synchronized monitor method.
     */
    private int queryCount = 0;
    /**
     * Credentials of the last successful public openConnection; refreshConnection rebinds with
     * them, and closeConnection() clears them together with _ctx.
     */
    private String _username;
    private String _password;
    /**
     * The instance connection shared by all methods that do not open their own context; it is null
     * until openConnection(username, password) succeeds and again after closeConnection().
     */
    private DirContext _ctx;
    /**
     * Attribute ids that getProperties leaves out; the lookup in a HashSet is case-sensitive, so
     * only the exact spellings "cn" and "objectclass" are skipped.
     */
    static HashSet ignoreAttributes;

    static {
        env = new Properties();

        try {
            logger.debug("AISLDAP: Using " + SERVICE_RESOURCE_NAME);

            // getResourceAsStream yields null instead of throwing when the file is absent, so that
            // case is checked separately from the IOException below.
            var resourceStream = LdapStore.class.getResourceAsStream(SERVICE_RESOURCE_NAME);

            if (resourceStream == null) {
                logger.debug("AISLDAP: File not found: " + SERVICE_RESOURCE_NAME);
                // Without the file none of the static names can be set, so the whole JVM is
                // stopped with status 1 rather than leaving the class half initialised.
                System.exit(1);
            }

            // After this load every lookup below reads from env, and the instance methods keep
            // reading further keys from it at call time.
            env.load(resourceStream);

        }
        catch (IOException ex) {
            logger.debug("AISLDAP: Failed loading " + SERVICE_RESOURCE_NAME);
            logger.debug(ex);
            System.exit(1);
        }

        DIR_ADMIN_USER = getProperty(env, "Admin.User");

        DIR_ADMIN_PASS = getProperty(env, "Admin.Password");

        APPLICATION_PROFILE_OBJECT_CLASS = getProperty(env, "applicationProfile.objectclass");

        APPLICATION_PROFILE_BASE_DN = getProperty(env, "applicationProfile.search.base");

        // Read with env.getProperty directly, so unlike its neighbours a missing key here is not
        // logged.
        APPLICATION_ROLE_OBJECT_CLASS = env.getProperty("applicationRole.objectclass");

        APPLICATION_ROLE_COMMON_NAME = getProperty(env, "applicationRole.fields.name.key");

        APPLICATION_ROLE_SECURITY_TOKEN = getProperty(env, "applicationRole.fields.securitytoken.key");

        APPLICATION_PROFILE_ISSTANDALONE = getProperty(env, "applicationProfile.fields.isstandalone.key");

        APPLICATION_PROFILE_FORCENEWSESSION = getProperty(env, "applicationProfile.fields.forcenewsession.key");

        USER_CLASS_FILTER = getProperty(env, "customerProfile.objectclass.filter");

        USER_BASE_DN = getProperty(env, "customerProfile.search.base");

        USER_COMMON_NAME = getProperty(env, "customerProfile.fields.name.key");

        USER_LAST_NAME = getProperty(env, "customerProfile.fields.lastname.key");

        USER_FIRST_NAME = getProperty(env, "customerProfile.fields.firstname.key");

        USER_UNIVERSAL_ID = getProperty(env, "customerProfile.fields.universalid.key");

        USER_APPLICATION_ROLE = getProperty(env, "customerProfile.fields.applicationrole.key");

        USER_APPLICATION_SECURITY_TOKEN = getProperty(env, "customerProfile.fields.securitytoken.key");

        USER_APPLICATION_PROFILE_OBJECT_CLASS = getProperty(env, "customerApplicationProfile.objectclass");

        USER_LOGIN_ID = getProperty(env, "customerProfile.fields.loginid.key");

        USER_EMAIL_ADDRESS = getProperty(env, "customerProfile.fields.email.key");

        USER_SHORT_NAME = getProperty(env, "customerProfile.fields.shortname.key");

        SSO_MAPPING_BASE_DN = getProperty(env, "userMapping.search.base");

        SSO_MAPPING_FILTER = getProperty(env, "userMapping.search.filter");

        SSO_MAPPING_LDAP_NAME = getProperty(env, "userMapping.ldap.name");

        MGA_USER_BASE_DN = getProperty(env, "mgaUser.search.base");

        LDAP_DN_ATTR = getProperty(env, "ldap.dn");

        // Built after the assignments above because it embeds USER_EMAIL_ADDRESS and LDAP_DN_ATTR,
        // which must already hold their configured values.
        LDAP_SEARCH_USER_PROFILE_ATTRS = new String[]{
                "cn",
                "universalid",
                "uid",
                USER_EMAIL_ADDRESS,
                "givenname",
                "sn",
                "shortname",
                LDAP_DN_ATTR};
        ignoreAttributes = new HashSet();
        ignoreAttributes.add("cn");
        ignoreAttributes.add("objectclass");
    }

    /**
     * Returns the configured value or null; a missing key is only logged at debug level and never
     * fails class loading.
     */
    private static String getProperty(Properties env, String name) {
        String ret = env.getProperty(name);

        if (ret == null) logger.debug("AISLDAP: property " + name + " not defined.");

        return ret;
    }

    /**
     * Escapes the special characters of an LDAP search filter value.
     */
    private static String escapeFilterValue(String value) {
        if (value == null) return null;
        // Works one character at a time on the input, so the backslashes added by the escapes are
        // never scanned again; for example "a*b(c)" becomes "a\2ab\28c\29", and a null value stays
        // null.
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    escaped.append("\\5c");
                    break;
                case '*':
                    escaped.append("\\2a");
                    break;
                case '(':
                    escaped.append("\\28");
                    break;
                case ')':
                    escaped.append("\\29");
                    break;
                case '\0':
                    escaped.append("\\00");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Binds with the given credentials and loads the customer profile together with
     * its customer application profiles.
     */
    public CustomerProfile loadCustomerProfile(String userName, String password) throws UserNotFoundException, IncorrectPasswordException, StorageErrorException {
        CustomerProfile customer = null;
        Attributes attributes = null;

        NamingEnumeration results = null;
        SearchControls cons = new SearchControls();
        SearchControls newCons = new SearchControls();
        String base;
        String filter;
        DirContext initCtx = null;


        // Login ids containing "(", ")" or "=", and passwords containing a space or one of these,
        // are rejected before any bind is attempted.
        if (isFoundSpecialCharacter(userName, password) == true) {
            throw new IncorrectPasswordException("No Special Character in LogId or Password. i.e. ) ( = ");
        }

        //try to establish a connection  with the user information.....
        initCtx = openConnection(userName, password, REGULAR_USER);

        // The private openConnection returns null for an empty password and for any bind failure
        // other than an unreachable server, and both cases are reported here as a wrong login.
        if (initCtx == null) throw new IncorrectPasswordException("Either LoginID or Password Incorrect");

        // The filter combines the attribute name taken from filterPart0 with the escaped login id
        // and filterPart1; see getCustomerProfileSearchFilter.
        filter = getCustomerProfileSearchFilter(userName);

        try {

            // Only the first matching entry is used, so the search stops after one result.
            cons.setCountLimit(1);
            cons.setSearchScope(SC_SUBTREE);
            // Same key as USER_BASE_DN, read again from env at call time.
            base = env.getProperty("customerProfile.search.base");

            logger.debug(base + " " + filter);

            results = initCtx.search(base, filter, cons);

            SearchResult searchResult = processSearchEnum(results);
            // The entry's relative name joined to the search base gives its full DN, which becomes
            // the base of the one-level search for application profiles below.
            base = getNextSearchDN(searchResult, base);

            attributes = searchResult.getAttributes();


            if (attributes != null) {
                customer = buildCustomerProfile(attributes);
            }
            // The password that bound successfully is kept on the returned profile.
            customer.getCustomerProfileInfo().setPassword(password);
            //now lets get the CustomerApplicationProfile
            int sleepTime = new Integer(env.getProperty("sleepTime")).intValue();
            Thread.sleep(sleepTime);

            // A count limit of 0 means no limit, and one-level scope returns only the direct
            // children of the customer entry.
            newCons.setCountLimit(0);
            newCons.setSearchScope(SC_ONELEVEL);
            filter = env.getProperty("customerApplicationProfile.search.filter");

            results = null;
            results = initCtx.search(base, filter, newCons);
            List al = buildCustomerApplicationProfiles(results);
            // buildCustomerApplicationProfiles returns null rather than an empty list when nothing
            // is found, so the profile's list is then left as it was.
            if (al != null) customer.setCustomerApplicationProfile(al);
        }
        catch (NamingException exp) {
            logger.error("error", exp);
            throw new StorageErrorException("NamingException Occured. Someone Modified LDAP Server");
        }
        catch (InterruptedException exp) {
            logger.error("error", exp);
            throw new StorageErrorException("Exception Occured.");
        }
        finally {
            // The per-call context is closed on every path, including the exceptions mapped above.
            closeConnection(initCtx);
        }
        return customer;
    }

    /**
     * ****
     * Save Customer Profile to correct location in ldap ---- now implements write to catalog Unit...
     *
     * @param customer CustomerProfile entry meant to be the full profile
     * @returns boolean
     * @throws StorageErrorException
     * @todo implement write to customerProfile.
     */
    public boolean saveCustomerProfile(CustomerProfile customer) throws com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException {
        DirContext initCtx = null;
        // openconnection for the administrator
        initCtx = openConnection(null, null, ADMIN);
        if (initCtx != null) {
            try {
                // Only a true result returns; a null context or a false write both fall through to
                // the exception below, so the method never returns false.
                if (writeCustomerProfileToCatalog(customer, initCtx)) return true;
            }
            finally {
                closeConnection(initCtx);
            }
        }

        throw new com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException();
    }

    /**
     * Works on the instance connection: refreshConnection rebinds with the stored credentials, so
     * openConnection(username, password) must have succeeded on this instance, and that account
     * needs write access to the target user's password.
     */
    public void updatePassword(String username, String password) throws
            ProfileNotFoundException, AuthenticationException, AISSystemException {
        String baseDn = null;

        try {

            logger.info("updatePassword for username:" + username);
            DirContext ctx = refreshConnection();
            // The server expects the new password enclosed in double quotes before encoding.
            String newQuotedPassword = "\"" + password + "\"";
            // the password attribute expects the quoted value as UTF-16LE bytes
            char[] unicodePwd = newQuotedPassword.toCharArray();
            // Two bytes per char: the loop stores the low byte first and the high byte second, so
            // a char 'A' (0x41) becomes the pair 0x41, 0x00.
            byte[] newUnicodePassword = new byte[unicodePwd.length * 2];
            for (int i = 0; i < unicodePwd.length; i++) {
                newUnicodePassword[i * 2 + 1] = (byte) (unicodePwd[i] >>> 8);
                newUnicodePassword[i * 2 + 0] = (byte) (unicodePwd[i] & 0xff);
            }
            ModificationItem[] mods = new ModificationItem[1];
            mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
                    new BasicAttribute("UnicodePwd", newUnicodePassword));

            // getUserDn searches through _ctx, which refreshConnection has just replaced, so the
            // lookup runs on the new connection and may fall back to the MGA user tree.
            baseDn = getUserDn(username, null);
            logger.info("baseDn: " + baseDn);

            // A single REPLACE_ATTRIBUTE modification swaps the stored password value for the
            // encoded one.
            ctx.modifyAttributes(baseDn, mods);
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException(ex.getMessage() + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException(ex.getMessage());
        }
        catch (NoSuchAttributeException ex) {
            throw new AISSystemException(ex.getMessage());
        }
        catch (Exception ex) {
            logger.error("error", ex);
            throw new AISSystemException(ex.getMessage());
        }
    }


    /**
     * Scans the attribute ids case-insensitively for the configured login name and universal id
     * keys and takes the first value of each; an attribute that is absent leaves its value null on
     * the returned profile info.
     */
    private CustomerProfile buildCustomerProfile(Attributes initAttr) throws NamingException {
        CustomerProfile customer = null;
        CustomerProfileInfo customerInfo = new CustomerProfileInfo();

        String userName = null;
        String unId = null;
        NamingEnumeration ne = initAttr.getIDs();

        while (ne.hasMore()) {
            String s = (String) ne.next();
            if (s.equalsIgnoreCase(env.getProperty("customerProfile.fields.name.key")))

                userName = (String) initAttr.get(s).get();

            if (s.equalsIgnoreCase(env.getProperty("customerProfile.fields.universalid.key")))

                unId = (String) initAttr.get(s).get();
        }
        logger.debug("CustomerProfile " + userName + " " + unId);

        try {
            customer = new CustomerProfile();
        }
        catch (RemoteException e) {
            logger.debug("Error constructing CustomerpRofile ");
            logger.error("error", e);
        }
        customerInfo.setLogID(userName);
        customerInfo.setUniversalID(unId);
        customer.setCustomerProfileInfo(customerInfo);

        return customer;

    }

    /***
     * Parses a ';'-separated list of key=value pairs into a Properties object.
     */
    private Properties buildProperties(String props) {
        Properties newProps = new Properties();
        if (props == null) return newProps;

        StringTokenizer st = new StringTokenizer(props, ";");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            int index = token.indexOf("=");
            String key = token.substring(0, index);
            String value = token.substring(index + 1);

            newProps.setProperty(key, value);
        }
        return newProps;
    }

    /**
     * Checks whether a user exists in ldap. The lookup itself is not implemented;
     * only the administrator connection is verified.
     *
     * @param LogID A logical account name whose validation to be tested.
     * @return Boolean always false
     * @throws StorageErrorException if no connection could be opened
     */
    public boolean doesUserExist(String LogID) throws StorageErrorException {

        DirContext initCtx = null;
        initCtx = openConnection(null, null, ADMIN);
        if (initCtx == null)
            throw new StorageErrorException("Storage Error");
        closeConnection(initCtx);
        return false;
    }

    //if the userName(login id) or password has one of the following symbol, "(" ,")" or "=",
    //or the password contains a blank, return TRUE
    private boolean isFoundSpecialCharacter(String userName, String password) {
        int length = userName.length();

        if (userName.indexOf('(') >= 0 && userName.indexOf('(') < length) return true;

        if (userName.indexOf(')') >= 0 && userName.indexOf(')') < length) return true;

        if (userName.indexOf('=') >= 0 && userName.indexOf('=') < length) return true;

        length = password.length();
        if (password.indexOf(' ') >= 0 && password.indexOf(' ') < length) return true;
        if (password.indexOf('(') >= 0 && password.indexOf('(') < length) return true;

        if (password.indexOf(')') >= 0 && password.indexOf(')') < length) return true;

        if (password.indexOf('=') >= 0 && password.indexOf('=') < length) return true;

        return false;

    }

    /**
     * Load all the application profiles for ALL users applications. Note: Interfaces
     * are provided to add, get, and update an application profile.
     *
     * @return Map whose key is the name of the application and whose value is an
     * ApplicationProfile object.
     */


    public Map loadAllApplicationProfile() throws StorageErrorException {
        Map AppProfileMap = new HashMap();
        SearchControls cons = new SearchControls();
        NamingEnumeration res = null;
        SearchResult result = null;
        Attributes attrs = null;
        Attribute attr = null;
        String appProfileUrl = null;
        String appProfileDisplayName = null;
        String appProfileUniqueName = null;
        String appArg = null;
        Properties props;
        ApplicationProfile appProfile = null;
        logger.debug("LoadAllApplicationProfile");
        // The start-up filter and base are separate keys from the application profile base used by
        // the instance methods.
        String filter = env.getProperty("startUpApplicationProfile.search.filter");
        DirContext initCtx = null;
        initCtx = openConnection(null, null, ADMIN);

        if (initCtx == null)
            throw new StorageErrorException("Storage Error");
        else {

            // One-level scope with no count limit returns every direct child of the start-up base.
            cons.setSearchScope(SC_ONELEVEL);
            cons.setCountLimit(0);
            try {
                res = initCtx.search(env.getProperty("startUpApplicationProfile.search.base"), filter, cons);
            }
            catch (NamingException e) {
                logger.debug(e.getExplanation());
                logger.error("error", e);
                // The finally block below only covers the second try, so the context is closed
                // here before the exception is thrown.
                closeConnection(initCtx);
                throw new StorageErrorException("Storage Error");
            }

            try {

                while (res.hasMore()) {
                    result = (SearchResult) res.next();
                    // Reset for each entry so that a value missing from this entry is not carried
                    // over from the previous one.
                    appProfileUniqueName = appProfileUrl = appProfileDisplayName = appArg = null;
                    attrs = result.getAttributes();
                    if (attrs != null) {
                        attr = attrs.get(env.getProperty("applicationProfile.fields.name.key"));
                        if ((attr != null) && (attr.get() != null))
                            appProfileUniqueName = (String) attr.get();
                        attr = attrs.get(env.getProperty("applicationProfile.fields.url.key"));
                        if ((attr != null) && (attr.get() != null))
                            appProfileUrl = (String) attr.get();
                        attr = attrs.get(env.getProperty("applicationProfile.fields.displayname.key"));
                        if ((attr != null) && (attr.get() != null))
                            appProfileDisplayName = (String) attr.get();
                        attr = attrs.get(env.getProperty("applicationProfile.fields.properties.key"));

                        if ((attr != null) && (attr.get() != null))
                            appArg = (String) attr.get();
                        logger.debug(appProfileUniqueName);
                        logger.debug(appProfileUrl);
                        logger.debug(appProfileDisplayName);
                        logger.debug(appArg);
                    }
                    // With no properties attribute appArg is null and buildProperties returns an
                    // empty Properties object.
                    props = buildProperties(appArg);
                    // Keyed by the unique name, so a later entry with the same name replaces an
                    // earlier one, and an entry without the name attribute is stored under a null
                    // key, which HashMap accepts.
                    AppProfileMap.put(
                            appProfileUniqueName,
                            appProfile = new ApplicationProfile(
                                    appProfileUniqueName,
                                    appProfileDisplayName,
                                    appProfileUrl));

                    appProfile.setApplicationProperties(props);
                }

                return AppProfileMap;
            }
            catch (NamingException e) {
                logger.debug(e.getExplanation());
                logger.error("error", e);
                return AppProfileMap;
            }
            finally {
                closeConnection(initCtx);
            }
        }
    }

    /**
     * private methods to Write Catalog Information.
     *
     * @param customer data object inside information of customerProfile
     * @param initCtx  naming subcontext representing catalogUnit
     * @returns should indicate the true of false of the successfulness
     */
    private boolean writeCustomerProfileToCatalog(CustomerProfile customer, DirContext initCtx) throws com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException {

        CustomerProfileInfo cstProfile = customer.getCustomerProfileInfo();
        // A profile without info returns false, which saveCustomerProfile turns into
        // StorageErrorException.
        if (cstProfile == null)
            return false;
        String userName = cstProfile.getLogID();
        String password = cstProfile.getPassword();
        String userPasswordName;


        BasicAttributes subCatalogUnit = new BasicAttributes();
        BasicAttribute objectclass1 = new BasicAttribute("objectclass", "top");
        BasicAttribute objectclass2 = new BasicAttribute("objectclass", LdapSchema.getCatalogUnitObjectClass());
        BasicAttribute uid = new BasicAttribute(LdapSchema.getCatalogUnitUserName(), userName);
        userPasswordName = LdapSchema.getCatalogUnitPasswordName();
        BasicAttribute userPassword = new BasicAttribute(userPasswordName, password);

        // The pointer attribute holds "cn=<login>," followed by the user profiles entry from
        // LdapSchema; the variable is then reused for the catalog entry's own name.
        String new_name = "cn=" + userName + ",";
        new_name += LdapSchema.getUserProfilesEntry();
        BasicAttribute seeAlso = new BasicAttribute(LdapSchema.getCatalogUnitProfilePointerName(), new_name);

        subCatalogUnit.put(objectclass1);
        subCatalogUnit.put(objectclass2);
        subCatalogUnit.put(uid);
        subCatalogUnit.put(userPassword);
        subCatalogUnit.put(seeAlso);
        // The new entry is named under the catalog entry, so login "jdoe" gives "cn=jdoe,"
        // followed by the catalog entry name.
        new_name = "cn=" + userName + "," + LdapSchema.getCatalogEntry();
        try {
            initCtx.createSubcontext(new_name, subCatalogUnit);
            return true;
        }
        catch (NameAlreadyBoundException e) {
            logger.debug("Error: Name existed ");
        }
        catch (InvalidAttributesException e) {
            logger.debug("Error: Attribute Error with LdAP schema");
        }
        catch (NamingException e) {
            logger.debug(e.toString());
        }
        return false;
    }

    private boolean writeCustomerProfileToProfiles(CustomerProfile customer, DirContext initCtx) {

        // TO BE IMPLEMENTED
        return false;
    }

    /**
     * Close errors are logged and not thrown, so calling this from a finally block cannot replace
     * an exception already on its way out.
     */
    private void closeConnection(DirContext initCtx) {
        try {
            initCtx.close();
        }
        catch (NamingException e) {
            logger.error("error", e);
            logger.debug("Exception at closing The Context Connection");
        }
    }

    /**
     * Matches attribute ids case-insensitively against the configured name and properties keys;
     * because of the else-if, an id matching both keys sets only the name. An entry without the
     * name attribute yields null, which buildCustomerApplicationProfiles drops.
     */
    private CustomerApplicationProfile buildCustomerApplicationProfile(Attributes initAttr) throws NamingException {
        String appName = null;

        String arg = null;
        NamingEnumeration ne = initAttr.getIDs();
        while (ne.hasMore()) {
            String s = (String) ne.next();
            if (s.equalsIgnoreCase(env.getProperty("customerApplicationProfile.fields.name.key")))

                appName = (String) initAttr.get(s).get();

            else if (s.equalsIgnoreCase(env.getProperty("customerApplicationProfile.fields.properties.key")))
                arg = (String) initAttr.get(s).get();


        }
        logger.debug("CustomerApplicationProfile " + appName + " " + arg);
        if (appName != null) {
            CustomerApplicationProfile customAppProfile = new CustomerApplicationProfile(appName);
            customAppProfile.setUserApplicationProperties(buildProperties(arg));
            return customAppProfile;
        }

        return null;
    }


    /**
     * Entries without attributes or without an application name are skipped; a naming error stops
     * the walk but keeps what was gathered, and an empty result is returned as null, which
     * loadCustomerProfile checks for.
     */
    private List buildCustomerApplicationProfiles(NamingEnumeration results) {
        SearchResult res = null;
        Attributes attrs = null;
        CustomerApplicationProfile userAppProfile = null;
        List l = new ArrayList();
        try {
            while (results.hasMore()) {
                res = (SearchResult) results.next();
                attrs = res.getAttributes();

                if (attrs == null) continue;
                else {
                    userAppProfile = buildCustomerApplicationProfile(attrs);
                    if (userAppProfile != null) l.add(userAppProfile);
                }

            }
        }
        catch (NamingException e) {
            logger.debug("Naming Exception " + e.getExplanation());
            logger.error("error", e);
        }


        if (l.size() > 0) return l;
        else
            return null;
    }

    /**
     * Takes the attribute name from filterPart0 by splitting on "(" and "=": with filterPart0
     * "(uid=*)" the first token is "uid", and login "jdoe" with filterPart1 "(objectclass=person)"
     * then gives "(&(uid=jdoe)(objectclass=person))".
     */
    private String getCustomerProfileSearchFilter(String LogID) {
        String origFilter = env.getProperty("customerProfile.search.filterPart0");
        String part1Filter = env.getProperty("customerProfile.search.filterPart1");
        String name = null;

        StringTokenizer st = new StringTokenizer(origFilter, "(=", false);
        if (st.hasMoreTokens()) name = st.nextToken();


        origFilter = "(" + name + "=" + escapeFilterValue(LogID) + ")";
        origFilter = "(&" + origFilter + part1Filter + ")";
        return origFilter;
    }

    /**
     * Builds a full DN from a search result: relative name "cn=jdoe,ou=people" with base "o=corp"
     * gives "cn=jdoe,ou=people,o=corp", and an empty or null base returns the name alone; a result
     * that is not relative returns null.
     */
    private String getNextSearchDN(SearchResult searchRes, String baseDN) {
        String nextDN = null;

        // only relative results are resolved against the search base
        if (searchRes.isRelative()) {
            if (baseDN != null && baseDN.length() != 0)
                nextDN = searchRes.getName() + "," + baseDN;
            else
                nextDN = searchRes.getName();

        }
        else return null;
        return nextDN;
    }

    /**
     * Synchronized so that increments of queryCount from different threads are not lost.
     */
    private synchronized void monitor() {
        logger.debug(Thread.currentThread().getName());
        queryCount++;
        logger.debug(queryCount + "");
    }

    /**
     * Builds a fresh environment on each call from the configured factory, authentication type and
     * provider URL. ADMIN binds with the configured administrator, REGULAR_USER with the given
     * name and password, and any other type sets no principal at all. The caller owns the returned
     * context and must close it.
     */
    private DirContext openConnection(String name, String password, int optionForType) throws com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException {
        DirContext initCtx = null;
        Properties initProperties = new Properties();

        //Even we daynamically assign the information needed..
        // but need to configure in this class.
        initProperties.setProperty("java.naming.factory.initial", env.getProperty("java.naming.factory.initial"));
        initProperties.setProperty("java.naming.security.authentication", env.getProperty("java.naming.security.authentication"));
        initProperties.setProperty("java.naming.provider.url", env.getProperty("java.naming.provider.url"));

        /*
                * determine by optionForType
                * if optionForType == ADMIN administrator
                * else if optionForType == REGULAR_USER user connection
                *
                *********/

        //administrator
        if (optionForType == ADMIN) {
            String admin_name = env.getProperty("Admin.User");
            String admin_pswd = env.getProperty("Admin.Password");
            name = admin_name;
            initProperties.setProperty("java.naming.security.principal", admin_name);
            initProperties.setProperty("java.naming.security.credentials", admin_pswd);

        }/*userConnection*/
        else if (optionForType == REGULAR_USER) {
            // an empty password would bind anonymously
            if (password.length() == 0) return null;
            // In the REGULAR_USER branch the password must be non-null, since its length is read
            // above before these properties are set.
            initProperties.setProperty("java.naming.security.principal", name);
            initProperties.setProperty("java.naming.security.credentials", password);
        }
        try {
            initCtx = new InitialDirContext(initProperties);
        }
        catch (CommunicationException exp) {
            throw new com.torvivex.service.applicationinteractionservice.exceptions.StorageErrorException("LDAP Server is down");
        }
        catch (Exception exp) {
            logger.error("error", exp);
            return null;
        }

        return initCtx;
    }

    /**
     * Returns the first element, or null when there is no enumeration at all.
     */
    private SearchResult processSearchEnum(NamingEnumeration results) throws NamingException {
        if (results != null)
            return (SearchResult) results.next();

        return null;
    }

    /**
     * Binds with the given credentials and keeps the context and credentials in the instance
     * fields that refreshConnection and the _ctx-based methods rely on. The fields are assigned
     * only after the bind succeeds, so a failed call leaves any earlier connection state in place,
     * and an earlier context is not closed here.
     */
    public DirContext openConnection (
            String        username,
            String        password) throws AISSystemException, AuthenticationException {
        // an empty password would bind anonymously
        if ("".equals (password))
            throw new AuthenticationException ("Empty password");
        try {
            var properties = getConnectionProperties (username,password);
            _ctx = new InitialDirContext (properties);
            _username = username;
            _password = password;
        }
        catch (NamingSecurityException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error("error", ex);
            throw new AISSystemException (ex.getMessage ());
        }
        return _ctx;
    }

    /**
     * Requires a prior successful openConnection. Closes the current context, ignoring close
     * errors, and binds again with the stored credentials, so every call costs a new bind and any
     * context obtained earlier from _ctx is closed.
     */
    private DirContext refreshConnection () throws AISSystemException, AuthenticationException {
        if (_ctx == null || _username == null || _password == null)
            throw new AuthenticationException ("Unable to refresh connection.");
        try {
            _ctx.close ();
        }
        catch (NamingException ex) {
            //ignore
        }
        return openConnection (_username,_password);
    }

    /**
     * Same three settings as the private openConnection plus principal and credentials; Properties
     * is a Hashtable and rejects null values, so username and password must both be non-null.
     */
    private Properties getConnectionProperties (
            String username,
            String password) {

        var properties = new Properties ();

        properties.setProperty (
                "java.naming.factory.initial",
                env.getProperty ("java.naming.factory.initial"));

        properties.setProperty (
                "java.naming.security.authentication",
                env.getProperty ("java.naming.security.authentication"));

        properties.setProperty (
                "java.naming.provider.url",
                env.getProperty ("java.naming.provider.url"));

        properties.setProperty (
                "java.naming.security.principal",
                username);

        properties.setProperty (
                "java.naming.security.credentials",
                password);

        return properties;
    }

    /**
     * Clears the credentials as well as the context, so refreshConnection refuses to run until
     * openConnection is called again.
     */
    public void closeConnection () {
        if (_ctx != null) {
            try {
                _ctx.close ();
            }
            catch (NamingException ex) {
                //ignore
            }
            _ctx = null;
            _username = null;
            _password = null;
        }
    }

    /**
     * Reports only whether a context is held; the server is not contacted.
     */
    public boolean isActive () {
        return null != _ctx;
    }

    @Override
    public String getUserDn (String username, Properties userProperties) throws AISSystemException, AuthenticationException, UserNotFoundException {
        var ctx = _ctx;
        var baseDn = USER_BASE_DN;
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (1L);
            controls.setSearchScope (SC_SUBTREE);
            // With cn dropped by getProperties, userProperties receives at most the last name,
            // first name and universal id attributes.
            controls.setReturningAttributes (
                    new String[]{
                            "cn",
                            USER_LAST_NAME,
                            USER_FIRST_NAME,
                            USER_UNIVERSAL_ID});
            // A username "jdoe" with class filter "(objectclass=user)" gives
            // "(&(cn=jdoe)(objectclass=user))"; a null username gives "(cn=)" and a null class
            // filter adds nothing.
            var filter = new StringBuffer ()
                    .append ("(&(cn=").append (null == username ? "" : escapeFilterValue (username)).append (")")
                    .append (null == USER_CLASS_FILTER ? "" : USER_CLASS_FILTER).append (")")
                    .toString ();
            logger.info(new StringBuffer().append("filter:").append(filter).toString());
            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration == null || !enumeration.hasMore ()) {
                var msg = "User not found: "+baseDn+" "+filter+"trying mga user tree...";
                // baseDn is switched before the retry so that getNextSearchDN below joins the
                // result's relative name to the tree it was actually found in.
                baseDn = MGA_USER_BASE_DN;
                enumeration = ctx.search (baseDn,filter,controls);
                if (enumeration == null || !enumeration.hasMore ()) {
                    msg="msgnot found either:"+baseDn;
                    throw new UserNotFoundException (msg);
                }
            }
            var user = (SearchResult)enumeration.next ();
            if (userProperties != null) {
                // Only adds or overwrites keys in the caller's Properties; existing keys not among
                // the returned attributes stay.
                userProperties.putAll (getProperties (user.getAttributes ()));
            }
            return getNextSearchDN (user,baseDn);
        }
        catch (NoPermissionException ex) {
            logger.error ("",ex);
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public Map getUserApplicationProfiles (String userDn) throws AISSystemException, AuthenticationException, UserNotFoundException {
        var ctx = refreshConnection ();
        var profiles = new HashMap ();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (0L);
            controls.setSearchScope (SC_ONELEVEL);
            var filter = new StringBuffer ()
                    .append ("(objectclass=").append (USER_APPLICATION_PROFILE_OBJECT_CLASS).append (")")
                    .toString ();
            var enumeration = ctx.search (userDn, filter, controls);
            if (enumeration != null && enumeration.hasMore ()) {
                while (enumeration.hasMore ()) {
                    var result = (SearchResult)enumeration.next ();
                    var attributes = result.getAttributes ();
                    // Every matching entry must carry a cn attribute, since its value is read
                    // without a null check and becomes the map key.
                    var cn = (String)attributes.get ("cn").get ();
                    var properties = getProperties (attributes);
                    try {
                        // Adds the application's isstandalone and forcenewsession values into the
                        // same Properties, under the configured attribute names.
                        getApplicationProfile (cn, properties);
                    }
                    catch (ProfileNotFoundException nfe) {
                        logger.error ("error",nfe);
                    }
                    profiles.put (cn,removeInvalidString(properties));
                }
            }
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
        return profiles;
    }


    /**
     * Sets both keys to empty strings whether or not the entry had them, so every returned
     * Properties contains them, and returns the same object it was given.
     */
    private Object removeInvalidString (Properties properties) {
        properties.setProperty("objectGUID","");
        properties.setProperty("objectSid","");
        return properties;
    }

    /**
     * Reads the entry "CN=<application>,<application base>" with object scope and copies the first
     * values of the isstandalone and forcenewsession attributes into props; an attribute the entry
     * lacks leaves props unchanged for that key. A missing entry, or one without the profile
     * class, raises ProfileNotFoundException.
     */
    public void getApplicationProfile (String applicationName,Properties props) throws AISSystemException, AuthenticationException, ProfileNotFoundException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (1L);
            controls.setSearchScope (SC_OBJECT);
            var filter = new StringBuffer ()
                    .append ("(objectclass=").append (APPLICATION_PROFILE_OBJECT_CLASS).append (")")
                    .toString ();
            var enumeration = ctx.search (baseDn, filter, controls);
            if (enumeration == null || !enumeration.hasMore ())
                throw new ProfileNotFoundException (new StringBuffer ()
                        .append ("Application ").append (applicationName).append ("not found: ").append (baseDn)
                        .toString ());
            var result = (SearchResult)enumeration.next ();
            var attributes = result.getAttributes ();
            var aIsStandalone = attributes.get(APPLICATION_PROFILE_ISSTANDALONE);
            var aForceNewsession = attributes.get(APPLICATION_PROFILE_FORCENEWSESSION);
            if (aIsStandalone != null)
                props.put(APPLICATION_PROFILE_ISSTANDALONE,aIsStandalone.get());
            if (aForceNewsession != null)
                props.put(APPLICATION_PROFILE_FORCENEWSESSION,aForceNewsession.get());
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }
    @Override
    public Map getUserApplicationProfiles (String userDn,String applicationName) throws AISSystemException, AuthenticationException, UserNotFoundException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (userDn)
                .toString ();
        var profiles = new HashMap ();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (1L);
            controls.setSearchScope (SC_OBJECT);
            var filter = new StringBuffer ()
                    .append ("(objectclass=").append (USER_APPLICATION_PROFILE_OBJECT_CLASS).append (")")
                    .toString ();
            var enumeration = ctx.search (baseDn, filter, controls);
            if (enumeration == null || !enumeration.hasMore ())
                throw new UserNotFoundException (new StringBuffer ()
                        .append ("User application profile not found: ").append (baseDn)
                        .toString ());
            var result = (SearchResult)enumeration.next ();
            var attributes = result.getAttributes ();
            var cn = (String)attributes.get ("cn").get ();
            var properties = getProperties (attributes);
            try {
                getApplicationProfile (cn, properties);
            }
            catch (ProfileNotFoundException nfe) {
                logger.error ("error",nfe);
            }
            profiles.put (cn,properties);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
        return profiles;
    }

    @Override
    public Properties getUserApplicationProfile (String userDn,String applicationName) throws AISSystemException, AuthenticationException, ProfileNotFoundException {
        var ctx = _ctx;
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (userDn)
                .toString ();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (1L);
            controls.setSearchScope (SC_OBJECT);
            var filter = new StringBuffer ()
                    .append ("(objectclass=").append (USER_APPLICATION_PROFILE_OBJECT_CLASS).append (")")
                    .toString ();
            var enumeration = ctx.search (baseDn, filter, controls);
            if (enumeration != null && enumeration.hasMore ()) {
                var result = (SearchResult)enumeration.next ();
                return getProperties (result.getAttributes ());
            }
            throw new ProfileNotFoundException (new StringBuffer ()
                    .append ("User application profile not found: ")
                    .append (baseDn)
                    .toString ());
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public void updateUserApplicationProfile (String userDn,String applicationName,Properties properties) throws AISSystemException, AuthenticationException, ProfileNotFoundException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (userDn)
                .toString ();
        try {
            ctx.modifyAttributes (baseDn,getModifications (properties));
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NoSuchAttributeException ex) {
            throw new AISSystemException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }
/**
 * This method will check a list of user belonging to an application
 * @param users - list of user object
 * @param applicationName - application's name
 * @return the users of the list that belong to the application
 * @throws AISSystemException - also in case no entries for the application are found
 * @throws AuthenticationException
 * @throws UserNotFoundException
 */
    @Override
    public List getApplicationUsers(List users, String applicationName)
            throws AISSystemException, AuthenticationException, UserNotFoundException {
        var ctx = _ctx;
        var baseDn = USER_BASE_DN;
        // A working copy, so removing matched users never changes the caller's list.
        List tempUserList=new ArrayList (users);
        try {
            var controls = new SearchControls ();
            controls.setSearchScope (SC_SUBTREE);
            // Returns every entry in the user subtree whose cn equals the application name, such
            // as a user's profile entry for that application, at any depth and with no count
            // limit.
            var filter = new StringBuffer ().append ("(cn=")
                    .append (escapeFilterValue (applicationName))
                    .append (")")
                    .toString ();
            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration != null && enumeration.hasMore ())    {

                   List localUserList=new ArrayList(); // gather local users
                        while (enumeration.hasMore ()) {
                            var user = (SearchResult)enumeration.next ();
                             // getName gives the name relative to the search base, so the parent
                             // user entry's RDN appears in it after the application's own RDN.
                             localUserList.add(user.getName().toLowerCase());
                      }
                       // go back and check if local user is one of external users
                             List resultList= new ArrayList ();
                             Iterator it=localUserList.iterator();
                             while(it.hasNext()){
                                 String str=(String)it.next();
                                 // Spaces are removed and case ignored on both sides, so entry
                                 // name "cn=crm,cn=J Doe,ou=sales" matches external user "j doe"
                                 // because ",cn=jdoe," occurs in "cn=crm,cn=jdoe,ou=sales,".
                                 String strComp =removeblank(str).toLowerCase();
                                 Iterator itExtUsers= tempUserList.iterator();
                                 while (itExtUsers.hasNext()){
                                   String usr=(String) itExtUsers.next();
                                   String usrComp = removeblank(usr).toLowerCase();
                                   // the user's own entry name, not a part of another one
                                   int strOccur= (strComp + ",").indexOf(",cn=" + usrComp + ",");
                                   if (strOccur != -1){
                                       resultList.add(usr);
                                       // A matched user leaves the working copy so it is reported
                                       // once; the break right after matters, since advancing this
                                       // iterator after the list changed would throw
                                       // ConcurrentModificationException.
                                       tempUserList.remove(usr);
                                       break;
                                   }
                                 }
                             }
                             	return resultList;
            }
            throw new AISSystemException (new StringBuffer ()
                    .append ("Application users not found: ").append (baseDn)
                    .toString ());
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }


    /**
     * Deletes every space character, searching again from the start after each deletion, so "a b
     * c" becomes "abc"; tabs and other whitespace are kept, and a null argument is not accepted by
     * the StringBuffer constructor.
     */
    private String removeblank(String str) {
      int index = -1;
       boolean blankInd = true;
       StringBuffer strBuffer = new StringBuffer(str);
       while (blankInd) {
            index = strBuffer.toString().indexOf(' ');
            if (index > -1) {
                strBuffer = strBuffer.deleteCharAt(index);
               }
            else
                blankInd = false;
        }
        return strBuffer.toString();
    }

    @Override
    public void createOrUpdateUserApplicationProfile(String userDn, String applicationName, Properties properties) throws AISSystemException,
            AuthenticationException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (userDn)
                .toString ();
        try {
            if (hasObject (ctx,baseDn,USER_APPLICATION_PROFILE_OBJECT_CLASS)) {
                ctx = refreshConnection ();
                ctx.modifyAttributes (baseDn,getModifications (properties));
            }
            else {
                ctx = refreshConnection ();
                var objectclass = new String[]{
                        "top",
                        USER_APPLICATION_PROFILE_OBJECT_CLASS};
                // No cn is passed, so the new entry's cn comes from its DN; the object classes are
                // "top" and the configured class.
                var attributes = getAttributes (null,objectclass,properties);
                ctx.createSubcontext (baseDn,attributes);
            }
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public void createUserApplicationProfile (String userDn,String applicationName,Properties properties) throws AISSystemException, AuthenticationException, ProfileExistsException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (userDn)
                .toString ();
        try {
            if (hasObject (ctx,baseDn,USER_APPLICATION_PROFILE_OBJECT_CLASS))
                throw new ProfileExistsException (new StringBuffer ()
                        .append ("User application profile already exists: ").append (baseDn)
                        .toString ());
            ctx = refreshConnection ();
            var objectclass = new String[]{
                    "top",
                    USER_APPLICATION_PROFILE_OBJECT_CLASS};
            var attributes = getAttributes (null,objectclass,properties);
            ctx.createSubcontext (baseDn,attributes);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public void deleteUserApplicationProfile (String userDn, String applicationName) throws AISSystemException, AuthenticationException, ProfileNotFoundException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (userDn)
                .toString ();
        try {
            ctx.destroySubcontext (baseDn);
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public List searchUsers (String lastName,String firstName) throws AISSystemException, AuthenticationException {
        var ctx = _ctx;
        var baseDn = USER_BASE_DN;
        var users = new ArrayList();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (0L);
            controls.setSearchScope (SC_SUBTREE);
            controls.setReturningAttributes (
                    new String[]{
                            "cn"});
            var count = 0;
            var filter = USER_CLASS_FILTER;
            if (firstName != null && firstName.length () > 0) {
                filter = new StringBuffer ()
                        .append ("(").append (USER_FIRST_NAME).append ("=").append (escapeFilterValue (firstName)).append (")")
                        .append (filter)
                        .toString ();
                count++;
            }
            if (lastName != null && lastName.length () > 0) {
                filter = new StringBuffer ()
                        .append ("(").append (USER_LAST_NAME).append ("=").append (escapeFilterValue (lastName)).append (")")
                        .append (filter)
                        .toString ();
                count++;
            }
            if (count > 0)
                filter = new StringBuffer ()
                        .append ("(&").append (filter).append (")")
                        .toString ();
            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration != null) {
                while (enumeration.hasMore ()) {
                    var user = (SearchResult)enumeration.next ();
                    var attributes = user.getAttributes ();
                    users.add (attributes.get (USER_COMMON_NAME).get ());
                }
            }
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
        return users;
    }

    @Override
    public List searchUsersEx (String lastName,String firstName) throws AISSystemException, AuthenticationException {
        var ctx = _ctx;
        var baseDn = USER_BASE_DN;
        var users = new ArrayList();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (0L);
            controls.setSearchScope (SC_SUBTREE);
            controls.setReturningAttributes (LDAP_SEARCH_USER_PROFILE_ATTRS);
            var count = 0;
            var filter = USER_CLASS_FILTER;
            if (firstName != null && firstName.length () > 0) {
                filter = new StringBuffer ()
                        .append ("(").append (USER_FIRST_NAME).append ("=").append (escapeFilterValue (firstName)).append (")")
                        .append (filter)
                        .toString ();
                count++;
            }
            if (lastName != null && lastName.length () > 0) {
                filter = new StringBuffer ()
                        .append ("(").append (USER_LAST_NAME).append ("=").append (escapeFilterValue (lastName)).append (")")
                        .append (filter)
                        .toString ();
                count++;
            }
            if (count > 0)
                filter = new StringBuffer ()
                        .append ("(&").append (filter).append (")")
                        .toString ();
            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration != null) {
                while (enumeration.hasMore ()) {
                    var user = (SearchResult)enumeration.next ();
                    var attributes = user.getAttributes ();
                    var userProfile = new UserProfileSummary ();
                    buildUserProfileSummary (userProfile,attributes);
                    users.add (userProfile);
                }
            }
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
        return users;
    }

    @Override
    public Map getRoleApplicationProfiles (String applicationName) throws AISSystemException, AuthenticationException, ApplicationNotFoundException {
        var ctx = refreshConnection ();
        var profiles = new HashMap ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (0L);
            controls.setSearchScope (SC_ONELEVEL);
            var filter = new StringBuffer ()
                    .append ("(objectclass=").append (APPLICATION_ROLE_OBJECT_CLASS).append (")")
                    .toString ();
            var enumeration = ctx.search (baseDn, filter, controls);
            if (enumeration != null) {
                while (enumeration.hasMore ()) {
                    var result = (SearchResult)enumeration.next ();
                    var attributes = result.getAttributes ();
                    var cn = (String)attributes.get ("cn").get ();
                    var properties = getProperties (attributes);
                    profiles.put (cn,properties);
                }
            }
        }
        catch (NameNotFoundException ex) {
            throw new ApplicationNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
        return profiles;
    }

    @Override
    public Properties getRoleApplicationProfile(String applicationName, String roleName) throws AISSystemException, AuthenticationException,
            ProfileNotFoundException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (roleName).append (",CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (1L);
            controls.setSearchScope (SC_OBJECT);
            var filter = new StringBuffer ()
                    .append ("(objectclass=").append (APPLICATION_ROLE_OBJECT_CLASS).append (")")
                    .toString ();
            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration != null && enumeration.hasMore ()) {
                var result = (SearchResult)enumeration.next ();
                var attributes = result.getAttributes ();
                return getProperties (attributes);
            }
            throw new ProfileNotFoundException (new StringBuffer ()
                    .append ("Application ").append (applicationName).append (" role ").append (roleName).append ("not found: ").append (baseDn)
                    .toString ());
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public void updateRoleApplicationProfile(String applicationName, String roleName, Properties properties) throws AISSystemException,
            AuthenticationException, ProfileNotFoundException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (roleName).append (",CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            ctx.modifyAttributes (baseDn,getModifications (properties));
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NoSuchAttributeException ex) {
            throw new AISSystemException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public void createRoleApplicationProfile(String applicationName, String roleName, Properties properties) throws AISSystemException,
            AuthenticationException, ProfileExistsException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (roleName).append (",CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            ctx = refreshConnection ();
            if (hasObject (ctx,baseDn,APPLICATION_ROLE_OBJECT_CLASS))
                throw new ProfileExistsException (new StringBuffer ()
                        .append ("User application profile already exists: ").append (baseDn)
                        .toString ());
            ctx = refreshConnection ();
            var objectclass = new String[]{
                    "top",
                    APPLICATION_ROLE_OBJECT_CLASS};

            var attributes = getAttributes(null,objectclass,properties);
            ctx.createSubcontext (baseDn,attributes);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public void deleteRoleApplicationProfile(String applicationName, String roleName) throws AISSystemException, AuthenticationException,
            ProfileNotFoundException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (roleName).append (",CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            ctx.destroySubcontext (baseDn);
        }
        catch (NameNotFoundException ex) {
            throw new ProfileNotFoundException (ex.getMessage () + " " + baseDn);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public boolean hasApplicationProfile(String applicationName) throws AISSystemException, AuthenticationException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            return hasObject (ctx,baseDn,APPLICATION_PROFILE_OBJECT_CLASS);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    @Override
    public void createApplicationProfile(String applicationName, Properties properties) throws AISSystemException,
            AuthenticationException, ApplicationExistsException {
        var ctx = refreshConnection ();
        var baseDn = new StringBuffer ()
                .append ("CN=").append (applicationName).append (",").append (APPLICATION_PROFILE_BASE_DN)
                .toString ();
        try {
            if (hasObject (ctx,baseDn,APPLICATION_PROFILE_OBJECT_CLASS))
                throw new ApplicationExistsException (new StringBuffer ()
                        .append ("Application profile already exists: ").append (baseDn)
                        .toString ());
            ctx = refreshConnection ();
            var objectclass = new String[]
                    {
                            "top",
                            APPLICATION_PROFILE_OBJECT_CLASS};

            var attributes = getAttributes(null,objectclass,properties);
            ctx.createSubcontext (baseDn,attributes);
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error",ex);
            throw new AISSystemException (ex.getMessage ());
        }
    }

    /**
     * Keeps only the first value of each attribute, converted with toString, so an attribute with
     * values "a" and "b" yields "a"; the ids in ignoreAttributes are skipped.
     */
    private Properties getProperties (Attributes attributes) throws NamingException {
        var properties = new Properties ();
        for (NamingEnumeration all=attributes.getAll ();all.hasMore ();) {
            var attribute = (Attribute)all.next ();
            var id = attribute.getID ();
            if (ignoreAttributes.contains (id))
                continue;
            properties.put (id,attribute.get ().toString ());
        }
        return properties;
    }

    /**
     * BasicAttributes(true) ignores the case of attribute ids, so properties differing only in
     * case collapse and the later one replaces the earlier one. Every call in this class passes a
     * null cn, and a property named objectclass would replace the class attribute built here.
     */
    private Attributes getAttributes (String cn,String[] classnames,Properties properties) {
        var attributes = new BasicAttributes (true);
        if (cn != null)
            attributes.put (new BasicAttribute ("cn",cn));
        if (classnames != null) {
            var objectclass = new BasicAttribute ("objectclass");
            for (int ii=0;ii<classnames.length;ii++)
                objectclass.add (classnames[ii]);
            attributes.put (objectclass);
        }
        for (var it=properties.entrySet ().iterator ();it.hasNext ();) {
            var ent = (Map.Entry)it.next ();
            var key = (String)ent.getKey ();
            var value = (String)ent.getValue ();
            var attribute = new BasicAttribute (key,value);
            attributes.put (attribute);
        }
        return attributes;
    }

    /**
     * Every property becomes a REPLACE modification; empty or blank values are written as a single
     * space, so {title="", mail="x"} gives REPLACE title=" " and REPLACE mail="x". A blank
     * userappprofilesecuritytoken is skipped entirely, which keeps its stored value.
     */
    private ModificationItem[] getModifications (Properties properties) {
        var items = new ArrayList ();
        for (var it=properties.entrySet ().iterator ();it.hasNext ();) {
            var ent = (Map.Entry)it.next ();
            var key = (String)ent.getKey ();
            var value = (String)ent.getValue ();
            //for not to set for security token
            if ("userappprofilesecuritytoken".equalsIgnoreCase(key))
              if (null ==value || value.trim().equals("")) //need to ignore this attribute
                continue;
            Attribute attribute;
            int op;
            if (value == null || value.length () == 0 || "".equalsIgnoreCase(value.trim())) {
                attribute = new BasicAttribute (key," ");
                op = DirContext.REPLACE_ATTRIBUTE;
            }
            else {
                attribute = new BasicAttribute (key,value);
                op = DirContext.REPLACE_ATTRIBUTE;
            }
            var item = new ModificationItem (op,attribute);
            items.add (item);
        }
        return (ModificationItem[])items.toArray (new ModificationItem[items.size ()]);
    }

    /**
     * An object-scope search with an empty returning-attributes array asks for no attribute
     * values; the result is true only when the DN exists and carries the given object class. A
     * missing DN gives false, and other naming errors propagate to the caller.
     */
    private boolean hasObject (
            DirContext    ctx,
            String        dn,
            String        objectclass) throws NamingException {

        var controls = new SearchControls ();
        controls.setCountLimit (1L);
        controls.setReturningAttributes (new String[]{});
        controls.setSearchScope (SC_OBJECT);
        var filter = new StringBuffer ()
                .append ("(objectclass=").append (objectclass).append (")")
                .toString ();
        try {
            var enumeration = ctx.search (dn,filter,controls);
            return
                    enumeration != null &&
                            enumeration.hasMore ();
        }
        catch (NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * Return an sso mapped LDAP username if mapping entry exists. Return null user otherwise.
     */
    public String getMappedLDAPUserName(String user) throws UserNotFoundException, AuthenticationException, AISSystemException {
        var ctx = _ctx;
        var baseDn = SSO_MAPPING_BASE_DN;
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (1L);
            controls.setSearchScope (SC_SUBTREE);
            controls.setReturningAttributes (
                    new String[]{
                            "cn",
                            SSO_MAPPING_LDAP_NAME});
            var filter = new StringBuffer ()
                    .append ("(&(uid=").append (escapeFilterValue (user)).append (")")
                    .append (SSO_MAPPING_FILTER).append (")")
                    .toString ();
            logger.debug(new StringBuffer().append("filter:").append(filter).toString());
            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration == null || !enumeration.hasMore ()) {
                var msg = "User not found: "+baseDn+" "+filter;
                logger.debug(new StringBuffer().append(msg).append(",try locate user in MGA tree...").toString());
                enumeration = ctx.search (MGA_USER_BASE_DN,filter,controls);
                if (enumeration == null || !enumeration.hasMore ()) {
                   msg=msg+"failed:"+MGA_USER_BASE_DN;
                   throw new UserNotFoundException (msg);
                }
            }
            var mappingEntry = (SearchResult)enumeration.next ();
            var attributes = mappingEntry.getAttributes ();
            String at=null, found=null;
            // Attribute ids are compared case-insensitively because the server may report an id in
            // a different case from the configured name.
            for (NamingEnumeration ne=attributes.getIDs();ne.hasMore();) {
                at=(String)ne.next();
                if (at.equalsIgnoreCase(SSO_MAPPING_LDAP_NAME)) {
                   found =(String)attributes.get(at).get();
                }
            }
            if (null==found) {
                logger.error(new StringBuffer().append("entry not found mapping for:").append(user).toString());
            }
            logger.debug(new StringBuffer().append("found:").append(found).toString());
            return found;
        }

        catch (NoPermissionException ex) {
            logger.error ("error:",ex);
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error:",ex);
            throw new AISSystemException (ex.getMessage ());
        }

    }


    /**
     * Return the DN attribute of a user, looked up in the sso mapping tree and then in the mga user tree
     * @param user
     * @return
     * @throws UserNotFoundException
     * @throws AuthenticationException
     * @throws AISSystemException
     */
    public String getFQDN(String user) throws UserNotFoundException, AuthenticationException, AISSystemException {
        var ctx = _ctx;
        var baseDn = SSO_MAPPING_BASE_DN;
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (1L);
            controls.setSearchScope (SC_SUBTREE);
            controls.setReturningAttributes (
                    new String[]{
                            "cn",
                            LDAP_DN_ATTR});
            var filter = new StringBuffer ()
                    .append ("(&(cn=").append (escapeFilterValue (user)).append (")")
                    .append (SSO_MAPPING_FILTER).append (")")
                    .toString ();
            logger.debug(new StringBuffer().append("filter:").append(filter).toString());
            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration == null || !enumeration.hasMore ()) {
                var msg = "User not found: "+user+""+baseDn+" "+filter;

                logger.debug(new StringBuffer().append(msg).append(",try locate user in MGA tree...").toString());
                enumeration = ctx.search (MGA_USER_BASE_DN,filter,controls);
                if (enumeration == null || !enumeration.hasMore ()) {
                   msg=msg+"failed:"+MGA_USER_BASE_DN;
                   throw new UserNotFoundException (msg);
                }
            }
            var mappingEntry = (SearchResult)enumeration.next ();
            var attributes = mappingEntry.getAttributes ();
            String at=null, found=null;
            for (NamingEnumeration ne=attributes.getIDs();ne.hasMore();) {
                at=(String)ne.next();
                if (at.equalsIgnoreCase(LDAP_DN_ATTR)) {
                   found =(String)attributes.get(at).get();
                }
            }
            if (null==found) {
                logger.error(new StringBuffer().append("entry not found mapping for:").append(user).toString());
            }
            logger.debug(new StringBuffer().append("found:").append(found).toString());
            return found;
        }

        catch (NoPermissionException ex) {
            logger.error ("error:",ex);
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            logger.error ("error:",ex);
            throw new AISSystemException (ex.getMessage ());
        }

    }
    /**
     * Any failure in the main user tree is logged and swallowed so that the MGA tree is still
     * tried; failures in that second search reach the caller, and a null id gives null from both.
     */
    public UserProfileSummary searchUserById(UniversalID id) throws AISSystemException, AuthenticationException {
       UserProfileSummary result  = null;
       try {
           result = searchUserById(id, USER_BASE_DN);
       }catch(Exception e){
           logger.error("error:",e);
       }
       if (null == result){
          result = searchUserById(id, MGA_USER_BASE_DN);
       }
       return result;
    }

    /**
     * Uses _ctx without reconnecting. The filter is "(&(<universal id attr>=<escaped id>)<class
     * filter>)" with no count limit; when several entries match, only the last one is returned,
     * and no match returns null.
     */
    public UserProfileSummary searchUserById(UniversalID id,String baseDn) throws AISSystemException, AuthenticationException {
        var ctx = _ctx;
        UserProfileSummary userProfile = null;
        if (id==null) return null;
        try {
            var controls = new SearchControls ();
            controls.setCountLimit (0L);
            controls.setSearchScope (SC_SUBTREE);
            controls.setReturningAttributes (LDAP_SEARCH_USER_PROFILE_ATTRS);
            var filter = USER_CLASS_FILTER;
            filter = new StringBuffer ()
                        .append ("(").append (USER_UNIVERSAL_ID).append ("=").append (escapeFilterValue (id.getId())).append (")")
                        .append (filter)
                        .toString ();
            filter = new StringBuffer ()
                    .append ("(&").append (filter).append (")")
                    .toString ();

            var enumeration = ctx.search (baseDn,filter,controls);
            if (enumeration != null) {
                while (enumeration.hasMore ()) {
                    var user = (SearchResult)enumeration.next ();
                    var attributes = user.getAttributes ();
                     userProfile = new UserProfileSummary ();
                     // buildUserProfileSummary then replaces this value with the entry's own
                     // universal id attribute, or with null when the entry lacks it.
                     userProfile.setUniversalID(id.getId());
                    buildUserProfileSummary (userProfile,attributes);
                    // Set after buildUserProfileSummary because that method ends by writing
                    // USER_BASE_DN; this line replaces it with the base where the user was
                    // actually found.
                    userProfile.setUserBaseDN(baseDn);
                }
            }
        }
        catch (NoPermissionException ex) {
            throw new AuthenticationException (ex.getMessage ());
        }
        catch (NamingException ex) {
            ex.printStackTrace();
            throw new AISSystemException (ex.getMessage ());
        }
        return userProfile;
    }

    /**
     * Copies the first value of each configured attribute into the summary, or null when the
     * attribute is absent. The producer is derived from the DN only when a DN is present, and the
     * base DN is set to the main user tree, which callers may override afterwards.
     */
    private void buildUserProfileSummary(UserProfileSummary userProfile, Attributes attributes) throws NamingException {
        if (attributes.get(LDAP_DN_ATTR) != null)
             {userProfile.setDn((String)attributes.get(LDAP_DN_ATTR).get());
                userProfile.setProducer(AIS_PROSIGHT_HELPER.parseMGAProducerFromDN(userProfile.getDn(), MGA_USER_BASE_DN));}
        else
            {logger.error(new StringBuffer().append("failed retrieve user dn:").append(userProfile).toString());}
        if (attributes.get(USER_UNIVERSAL_ID) != null)
                userProfile.setUniversalID((String)attributes.get(USER_UNIVERSAL_ID).get());
        else
              userProfile.setUniversalID(null);
        if (attributes.get(USER_COMMON_NAME) != null)
                userProfile.setLogID((String)attributes.get(USER_COMMON_NAME).get());
        else
                userProfile.setLogID(null);
        if (attributes.get(USER_EMAIL_ADDRESS) != null)
                userProfile.setEmail((String)attributes.get(USER_EMAIL_ADDRESS).get());
        else
                userProfile.setEmail(null);
        if (attributes.get(USER_FIRST_NAME) != null)
                userProfile.setFirstName((String)attributes.get(USER_FIRST_NAME).get());
        else
                userProfile.setFirstName(null);
        if (attributes.get(USER_LAST_NAME) != null)
                userProfile.setLastName((String)attributes.get(USER_LAST_NAME).get());
        else
                userProfile.setLastName(null);
        if (attributes.get(USER_SHORT_NAME) != null)
                userProfile.setShortName((String)attributes.get(USER_SHORT_NAME).get());
        else
                userProfile.setShortName(null);
        userProfile.setUserBaseDN(USER_BASE_DN);
    }
}
