package com.torvivex.service.applicationinteractionservice.remote;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import stubs.directory.DirectoryStandIn;

/**
 * Starts what the tests run against: the directory stand-in from the seed LDIF, and the RMI
 * services in their own JVM, each through its main, as the README starts them.
 */
public class Services {

    public static final int AIS_PORT = 10099;

    public static InMemoryDirectoryServer startDirectory() throws Exception {
        return DirectoryStandIn.start("stubs/directory.ldif");
    }

    /**
     * Starts mainClass with args in a working directory of its own that holds an empty dummy
     * password cache; classpathDir, when given, comes first on the classpath.
     */
    public static Process start(File classpathDir, String mainClass, String... args) throws Exception {
        File workDir = Files.createTempDirectory("service").toFile();
        new File(workDir, "dummyPasswordCache.txt").createNewFile();
        String classpath = System.getProperty("java.class.path");
        if (classpathDir != null) {
            classpath = classpathDir.getAbsolutePath() + File.pathSeparator + classpath;
        }
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", classpath, mainClass));
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).directory(workDir).inheritIO().start();
    }

    /** Waits until name answers in the registry at port, or the process ends. */
    public static Object lookup(Process process, int port, String name) throws Exception {
        for (int i = 0; i < 300; i++) {
            try {
                return LocateRegistry.getRegistry("localhost", port).lookup(name);
            } catch (Exception notYet) {
                if (process.waitFor(100, TimeUnit.MILLISECONDS)) {
                    throw new IllegalStateException(name + " ended with " + process.exitValue());
                }
            }
        }
        throw new IllegalStateException(name + " did not start");
    }

    public static void stop(Process process) throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
    }
}
