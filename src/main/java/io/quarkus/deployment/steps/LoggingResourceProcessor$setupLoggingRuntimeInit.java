package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.List;
import java.util.Optional;

/**
 * Sets up logging from quarkus.log. It runs first, so that what the other tasks log is printed.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Construct object
        steps[0] = new LoggingSetupRecorder();
        // Call method
        ((LoggingSetupRecorder) steps[0]).initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, List.of(),
                List.of(), List.of(), new RuntimeValue(Optional.empty()));
    }
}
