/*
 * Reports from the command line whether a name can be looked up in the RMI registry at a given
 * host and port. Fewer than three arguments print usage and stop; otherwise the lookup outcome
 * picks between an available and a NOT available message.
 */
package com.torvivex.service.applicationinteractionservice.security;

import java.rmi.UnmarshalException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * <p> This describes ping RMI hosts utility
 */
public class PingRMIUtils {
    public static void main (String[] args){
        if (args.length<3){
            System.err.println("usage: java -cp.xxx com.torvivex.service.applicationinteractionservice.security.PingRMIUtils <host/ip> <port> <RMI name>");
            return;
        }
        final String host = args[0];
        // Parsing sits outside the try, so a non-numeric port ends the program with a
        // NumberFormatException before any registry is contacted.
        final int port = Integer.valueOf(args[1]);
        final String service = args[2];
        Registry registry;
        try {
          registry = LocateRegistry.getRegistry(host, port);
          registry.lookup(service);
          System.out.println("service available:host:"+host+";port:"+port+";service:"+service);
        } catch (UnmarshalException e){
          // the registry answered, so the service is reachable
          System.out.println(e.getMessage());
          System.out.println("service available:host:"+host+";port:"+port+";service:"+service);   
        } catch (Exception e){
          e.printStackTrace();
          System.err.println("service NOT available:host:"+host+";port:"+port+";service:"+service);   
          return;
        }
        
    }
}
