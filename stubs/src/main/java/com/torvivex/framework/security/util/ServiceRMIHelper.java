package com.torvivex.framework.security.util;

import java.io.InputStream;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

/**
 * Stand-in for the maker's security framework library (not available here): looks the AIS up
 * in the RMI registry on this machine, at the port and name of /aisrmi.properties.
 */
public class ServiceRMIHelper {

    static final String AIS_RESOURCE = "/aisrmi.properties";

    public static Remote getAISService() throws ConfigException, NotBoundException {
        Properties env = new Properties();
        try (InputStream input = ServiceRMIHelper.class.getResourceAsStream(AIS_RESOURCE)) {
            if (input == null) {
                throw new ConfigException("Resource not found: " + AIS_RESOURCE);
            }
            env.load(input);
            int port = Integer.parseInt(env.getProperty("rmi.registry.port").trim());
            return LocateRegistry.getRegistry(port).lookup(env.getProperty("rmi.registry.bootstrapObjectName", "AISRMI").trim());
        } catch (NotBoundException | ConfigException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ConfigException("AIS not reachable: " + ex.getMessage(), ex);
        }
    }
}
