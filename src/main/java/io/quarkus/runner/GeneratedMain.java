package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The jar's main class: runs io.quarkus.runner.ApplicationImpl until SIGTERM or Ctrl-C.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Quarkus.run(args);
    }
}
