package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Stores the worker pool (proxykey32), the managed executor on it (proxykey39, with the context
 * providers and extensions that ServiceLoader finds) and the IO thread count (proxykey20), and hands
 * the Vert.x IO thread detector to the blocking-operation control.
 */
public class ThreadPoolSetup$createExecutor implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Call method
        steps[0] = new ExecutorRecorder().setupRunTime(
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), Config.ThreadPoolConfig,
                LaunchMode.NORMAL);
        // Store value for deployment
        context.putValue("proxykey32", steps[0]);

        // Create list
        steps[1] = new ArrayList();
        ServiceLoader.load(ThreadContextProvider.class).forEach(((List) steps[1])::add);
        // Create list
        steps[2] = new ArrayList();
        ServiceLoader.load(ContextManagerExtension.class).forEach(((List) steps[2])::add);
        // Construct object
        steps[3] = new SmallRyeContextPropagationRecorder();
        // Call method
        ((SmallRyeContextPropagationRecorder) steps[3]).configureStaticInit((List) steps[1], (List) steps[2]);
        // Call method
        ((SmallRyeContextPropagationRecorder) steps[3]).configureRuntime((ExecutorService) steps[0]);
        // Call method
        Object res = ((SmallRyeContextPropagationRecorder) steps[3])
                .initializeManagedExecutor((ExecutorService) steps[0]);
        // Store value for deployment
        context.putValue("proxykey39", res);

        // Construct object
        steps[4] = new VertxCoreRecorder();
        // Call method
        Object res1 = ((VertxCoreRecorder) steps[4]).calculateEventLoopThreads(Config.VertxConfiguration);
        // Store value for deployment
        context.putValue("proxykey20", res1);
        // Call method
        new BlockingOperationRecorder().control(List.of(((VertxCoreRecorder) steps[4]).detector()));
    }
}
