package stubs.directory;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ModifyRequest;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;

/**
 * Stand-in for the Active Directory that the code was written for: an UnboundID in-memory
 * directory serving o=tig.com and DC=MFXDev, loaded from a seed LDIF, listening on the port of
 * /aisldap.properties. Like Active Directory, it resolves a simple-bind name that is not a DN to
 * the entry with that cn, takes a simple bind with a name and an empty password as anonymous,
 * and turns a change of UnicodePwd (the quoted password in UTF-16LE) into that entry's userPassword.
 *
 * Start: java -cp "target/classes:target/lib/*" stubs.directory.DirectoryStandIn [seed.ldif]
 */
public class DirectoryStandIn extends InMemoryOperationInterceptor {

    public static final String[] SUFFIXES = {"o=tig.com", "DC=MFXDev"};

    private InMemoryDirectoryServer server;

    public static void main(String[] args) throws Exception {
        InMemoryDirectoryServer server = start(args.length > 0 ? args[0] : "stubs/directory.ldif");
        System.out.println("Directory stand-in listening on port " + server.getListenPort());
    }

    /** Starts the directory on the port of /aisldap.properties, loaded from the LDIF file. */
    public static InMemoryDirectoryServer start(String ldifFile) throws Exception {
        Properties ldap = new Properties();
        try (InputStream input = DirectoryStandIn.class.getResourceAsStream("/aisldap.properties")) {
            ldap.load(input);
        }
        int port = URI.create(ldap.getProperty("java.naming.provider.url").trim()).getPort();
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(SUFFIXES);
        config.setSchema(null);
        config.setGenerateOperationalAttributes(false);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", port));
        DirectoryStandIn interceptor = new DirectoryStandIn();
        config.addInMemoryOperationInterceptor(interceptor);
        interceptor.server = new InMemoryDirectoryServer(config);
        interceptor.server.importFromLDIF(true, ldifFile);
        interceptor.server.startListening();
        return interceptor.server;
    }

    @Override
    public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
        SimpleBindRequest bind = request.getRequest();
        String name = bind.getBindDN();
        if (bind.getPassword().getValueLength() == 0) {
            request.setRequest(new SimpleBindRequest());
            return;
        }
        if (name.isEmpty() || DN.isValidDN(name)) {
            return;
        }
        for (String suffix : SUFFIXES) {
            List<SearchResultEntry> entries = server.search(suffix, SearchScope.SUB,
                    Filter.createEqualityFilter("cn", name)).getSearchEntries();
            if (!entries.isEmpty()) {
                request.setRequest(new SimpleBindRequest(entries.get(0).getDN(), bind.getPassword().getValue(),
                        bind.getControls()));
                return;
            }
        }
    }

    @Override
    public void processModifyRequest(InMemoryInterceptedModifyRequest request) {
        List<Modification> modifications = new ArrayList<>();
        for (Modification modification : request.getRequest().getModifications()) {
            if ("UnicodePwd".equalsIgnoreCase(modification.getAttributeName())) {
                String quoted = new String(modification.getValueByteArrays()[0], StandardCharsets.UTF_16LE);
                modification = new Modification(ModificationType.REPLACE, "userPassword",
                        quoted.substring(1, quoted.length() - 1));
            }
            modifications.add(modification);
        }
        ModifyRequest modify = request.getRequest().duplicate();
        modify.setModifications(modifications);
        request.setRequest(modify);
    }
}
