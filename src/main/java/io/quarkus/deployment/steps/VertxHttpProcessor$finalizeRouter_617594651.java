package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Completes HTTP setup using values stored by other tasks. It reads the two routers (proxykey93,
 * proxykey94) from initializeRouter and Vert.x (proxykey22) from VertxCoreProcessor.build, so it
 * must run after both.
 */
public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Thirteen slots, indices 0 to 12, all used below.
        deploy_0(context, new Object[13]);
    }

    /**
     * The graceful-shutdown handler is stored under proxykey106 first, because the final
     * finalizeRouter call reads it back from the context. The framework router (proxykey94) is
     * mounted under "/q/" on the main router (proxykey93). The filters are added with priorities
     * 300, 200 and 100, and the list keeps that insertion order. Optional.empty(), null, false and
     * launch mode NORMAL are fixed arguments.
     */
    public void deploy_0(StartupContext context, Object[] steps) {
        // Construct object
        steps[0] = new VertxHttpRecorder();

        // Call method
        Object res = ((VertxHttpRecorder) steps[0]).createGracefulShutdownHandler();
        // Store value for deployment
        context.putValue("proxykey106", res);

        // Call method
        ((VertxHttpRecorder) steps[0]).mountFrameworkRouter(
                (RuntimeValue) context.getValue("proxykey93"),
                (RuntimeValue) context.getValue("proxykey94"),
                "/q/");

        // Create list
        steps[7] = new ArrayList();

        // Construct object
        steps[1] = new Filters.SimpleFilter();

        // Load object
        Object proxy = context.getValue("proxykey37");
        // Call method
        ((Filters.SimpleFilter) steps[1]).setHandler((Handler) proxy);

        // Call method
        ((Filters.SimpleFilter) steps[1]).setPriority(300);

        // Load value for method parameter
        steps[2] = steps[1];

        // Construct object
        steps[3] = new Filters.SimpleFilter();

        // Load object
        proxy = context.getValue("proxykey49");
        // Call method
        ((Filters.SimpleFilter) steps[3]).setHandler((Handler) proxy);

        // Call method
        ((Filters.SimpleFilter) steps[3]).setPriority(200);

        // Load value for method parameter
        steps[4] = steps[3];

        // Construct object
        steps[5] = new Filters.SimpleFilter();

        // Load object
        proxy = context.getValue("proxykey54");
        // Call method
        ((Filters.SimpleFilter) steps[5]).setHandler((Handler) proxy);

        // Call method
        ((Filters.SimpleFilter) steps[5]).setPriority(100);

        // Load value for method parameter
        steps[6] = steps[5];

        // Call method
        ((Collection) steps[7]).add(steps[2]);

        // Call method
        ((Collection) steps[7]).add(steps[4]);

        // Call method
        ((Collection) steps[7]).add(steps[6]);

        // Load value for method parameter
        steps[8] = steps[7];

        // Load value for method parameter
        steps[9] = Config.LiveReloadConfig;

        // Load empty optional
        steps[10] = Optional.empty();

        // Load value for method parameter
        steps[11] = Config.HttpConfiguration_2;
        // Load value for method parameter
        steps[12] = Config.ShutdownConfig;

        // Load value for method parameter
        proxy = context.getValue("proxykey81");

        // Call method
        ((VertxHttpRecorder) steps[0]).finalizeRouter((BeanContainer) proxy, (Consumer) context.getValue("proxykey87"),
                (List) steps[8], (Supplier) context.getValue("proxykey22"),
                (LiveReloadConfig) steps[9], (Optional) steps[10],
                (RuntimeValue) context.getValue("proxykey93"), "/",
                LaunchMode.NORMAL, false,
                null, (HttpConfiguration) steps[11], (GracefulShutdownFilter) context.getValue("proxykey106"),
                (ShutdownConfig) steps[12], (Executor) context.getValue("proxykey32"));
    }
}
