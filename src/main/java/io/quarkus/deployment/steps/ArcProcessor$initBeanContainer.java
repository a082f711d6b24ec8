package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates the bean container and stores it under proxykey81. Its listener from initPermissions
 * fills PathMatchingHttpSecurityPolicy with the deny, permit and authenticated policies.
 */
public class ArcProcessor$initBeanContainer implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initBeanContainer");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        try {
            // Construct object
            steps[0] = new ArcRecorder();
            // Call method
            steps[1] = ((ArcRecorder) steps[0])
                    .getContainer((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));

            // Load map
            steps[2] = new HashMap();
            // Load map entry into map
            ((Map) steps[2]).put("deny", new SupplierImpl(new DenySecurityPolicy()));
            ((Map) steps[2]).put("permit", new SupplierImpl(new PermitSecurityPolicy()));
            ((Map) steps[2]).put("authenticated", new SupplierImpl(new AuthenticatedHttpSecurityPolicy()));

            // Call method
            Object res = ((ArcRecorder) steps[0]).initBeanContainer((ArcContainer) steps[1],
                    List.of(new HttpSecurityRecorder().initPermissions(Config.HttpBuildTimeConfig, (Map) steps[2])));
            // Store value for deployment
            context.putValue("proxykey81", res);
        } catch (Throwable $ex) {
            throw $rethrow($ex);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException $rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
