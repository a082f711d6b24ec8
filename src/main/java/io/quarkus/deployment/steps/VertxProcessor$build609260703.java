/*
 * Configures the Vert.x instance stored under proxykey22, using two new empty maps, NORMAL launch
 * mode and the shutdown context. It then calls forceStart on the same supplier and stores the
 * result under proxykey77. The call to configureVertx must come before forceStart.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        // The recorder takes slot 0, and each map takes two slots.
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Create map
        steps[1] = new HashMap();
        // Slot 2 is the same HashMap object as slot 1, not a copy.
        steps[2] = steps[1];

        // Create map
        steps[3] = new HashMap();
        // Slot 4 likewise refers to the map in slot 3.
        steps[4] = steps[3];

        // Construct object
        steps[0] = new VertxRecorder();

        // Load value for method parameter
        Object proxy = context.getValue("proxykey22");

        // Load enum
        LaunchMode mode = LaunchMode.NORMAL;
        // Load object
        Object proxy3 = context.getValue("io.quarkus.runtime.ShutdownContext");

        // Call method
        ((VertxRecorder) steps[0]).configureVertx((Supplier) proxy, (Map) steps[2],
                mode, (ShutdownContext) proxy3,
                (Map) steps[4]);

        // Load value for method parameter
        Object proxy4 = context.getValue("proxykey22");
        // Call method
        Object res = ((VertxRecorder) steps[0]).forceStart((Supplier) proxy4);
        // Store value for deployment
        context.putValue("proxykey77", res);
    }
}
