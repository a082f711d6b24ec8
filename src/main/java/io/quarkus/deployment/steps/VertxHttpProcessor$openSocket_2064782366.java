/*
 * Starts the HTTP server. It reads two config objects, the Vert.x supplier that the build task
 * stores under proxykey22, the shutdown context and a supplier stored under proxykey20, then
 * passes them to startServer in NORMAL launch mode. That key must already hold a value when this
 * task runs, so the build task must run first. Any Throwable, checked or not, leaves deploy_0
 * unwrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        // Slot 0 holds the recorder and slots 1 and 2 hold the two config arguments.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // startServer may throw checked exceptions that deploy does not declare, so they are
        // caught here and rethrown unchecked.
        try {
            // Load value for method parameter
            steps[1] = Config.HttpBuildTimeConfig;
            // Load value for method parameter
            steps[2] = Config.HttpConfiguration_2;

            // Construct object
            steps[0] = new VertxHttpRecorder();

            // Load value for method parameter
            Object vertx = context.getValue("proxykey22");
            // Load object
            Object proxy = context.getValue("io.quarkus.runtime.ShutdownContext");

            // Load enum
            LaunchMode mode = LaunchMode.NORMAL;
            // Call method
            ((VertxHttpRecorder) steps[0]).startServer((Supplier) vertx,
                    (ShutdownContext) proxy, (HttpBuildTimeConfig) steps[1],
                    (HttpConfiguration) steps[2], mode,
                    false, true, (Supplier) context.getValue("proxykey20"), "");
        } catch (Throwable $ex) {
            // The throw only ends the block for flow analysis, because $rethrow never returns.
            throw $rethrow($ex);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException $rethrow(Throwable t) throws T {
        // The cast to T is erased, so the original throwable goes up with its own type and is not
        // wrapped.
        throw (T) t;
    }
}
