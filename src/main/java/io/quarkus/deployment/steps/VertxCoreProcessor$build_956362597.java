package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the Vert.x instance and stores three results for later tasks. proxykey22 holds the Vertx
 * instance, and proxykey27 and proxykey28 become the two EventLoopGroup beans in initRuntime. This
 * task must therefore run before them.
 */
public class VertxCoreProcessor$build_956362597 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[4]);
    }

    /**
     * The list is passed empty. Slots 2 and 3 point to the same list object.
     */
    public void deploy_0(StartupContext context, Object[] steps) {
        // Load value for method parameter
        steps[1] = Config.VertxConfiguration;
        // Create list
        steps[2] = new ArrayList();

        // Load list
        steps[3] = steps[2];
        // Construct object
        steps[0] = new VertxCoreRecorder();

        // Load enum
        LaunchMode mode = LaunchMode.NORMAL;
        // Load object
        Object proxy = context.getValue("io.quarkus.runtime.ShutdownContext");

        // Call method
        Object res = ((VertxCoreRecorder) steps[0]).configureVertx((VertxConfiguration) steps[1], mode,
                (ShutdownContext) proxy, (List) steps[3]);
        // Store value for deployment
        context.putValue("proxykey22", res);

        // Call method
        Object res1 = ((VertxCoreRecorder) steps[0]).mainSupplier();
        // Store value for deployment
        context.putValue("proxykey27", res1);

        // Call method
        Object res2 = ((VertxCoreRecorder) steps[0]).bossSupplier();
        // Store value for deployment
        context.putValue("proxykey28", res2);
    }
}
