package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Stores the handlers that the routers get: /openapi (proxykey25), the RESTEasy handler on "/" and
 * "/*" (proxykey91) and the default route of the files under META-INF/resources (proxykey87; the
 * jar ships none, so the set of known paths is empty).
 */
public class VertxHttpProcessor$setupHandlers implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.setupHandlers");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Call method
        Object res = new OpenApiRecorder().handler(Config.OpenApiRuntimeConfig);
        // Store value for deployment
        context.putValue("proxykey25", res);

        // Call method
        Object res1 = new ResteasyStandaloneRecorder().vertxRequestHandler(
                (Supplier) context.getValue("proxykey22"), (BeanContainer) context.getValue("proxykey81"),
                (Executor) context.getValue("proxykey32"), Config.HttpConfiguration_2, Config.ResteasyVertxConfig);
        // Store value for deployment
        context.putValue("proxykey91", res1);

        // Construct object
        steps[0] = new StaticResourcesRecorder();
        // Call method
        ((StaticResourcesRecorder) steps[0]).staticInit(new HashSet());
        // Call method
        Object res2 = ((StaticResourcesRecorder) steps[0]).start();
        // Store value for deployment
        context.putValue("proxykey87", res2);
    }
}
