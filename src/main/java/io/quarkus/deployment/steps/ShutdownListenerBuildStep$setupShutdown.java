package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.List;

/**
 * Hands the graceful-shutdown filter that finalizeRouter stored under proxykey106 to the shutdown
 * listeners, so that a stop waits up to quarkus.shutdown.timeout for running requests.
 */
public class ShutdownListenerBuildStep$setupShutdown implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[0]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Call method
        new ShutdownRecorder().setListeners(List.of((ShutdownListener) context.getValue("proxykey106")),
                Config.ShutdownConfig);
    }
}
