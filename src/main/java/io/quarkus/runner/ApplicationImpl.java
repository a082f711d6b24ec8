/*
 * Runs the start-up tasks in two batches over one shared StartupContext: the static block runs the
 * first batch when the class is initialized, and doStart runs the second. Order carries the data
 * flow, since tasks read context values that earlier tasks stored. For instance,
 * ResteasyProcessor$staticInit reads the bean container that ArcProcessor$initBeanContainer
 * stored, and VertxHttpProcessor$setupHandlers reads the worker pool from
 * ThreadPoolSetup$createExecutor.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * The application: static init runs the static tasks, doStart the runtime tasks, each after the
 * tasks that store the context values it reads.
 */
public class ApplicationImpl extends Application {

    static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted();
        STARTUP_CONTEXT = new StartupContext();
        run(new LoggingResourceProcessor$setupLoggingRuntimeInit(), new ArcProcessor$initBeanContainer(),
                new ResteasyProcessor$staticInit(), new SyntheticBeansProcessor$initStatic1190120725());
    }

    /**
     * No task's failure is caught: the exception stops the loop, so later tasks never run, and
     * inside the static block it fails class initialization.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        STARTUP_CONTEXT.setCommandLineArguments(args);
        run(new ThreadPoolSetup$createExecutor(), new VertxCoreProcessor$build_956362597(),
                new VertxProcessor$build609260703(), new HttpSecurityProcessor$setupSecurity(),
                new SyntheticBeansProcessor$initRuntime_975230615(), new VertxHttpProcessor$setupHandlers(),
                new VertxHttpProcessor$initializeRouter_2005395277(), new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownListenerBuildStep$setupShutdown(), new VertxHttpProcessor$openSocket_2064782366());
        Timing.printStartupTime(getName(), "1.0.0", "1.13.7.Final", "cdi, hibernate-validator, oidc, resteasy, "
                + "resteasy-jackson, security, smallrye-context-propagation, smallrye-health, smallrye-openapi, "
                + "vertx, vertx-web", "prod", false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "http-service";
    }
}
