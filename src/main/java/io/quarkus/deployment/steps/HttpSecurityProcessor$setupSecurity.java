package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

import java.util.function.Supplier;

/**
 * Stores the basic authentication mechanism (proxykey12), the OIDC tenants on the Vert.x instance
 * from proxykey22 (proxykey42), and the handlers of the filters that finalizeRouter adds: CORS
 * (proxykey37, null unless quarkus.http.cors), authentication (proxykey49) and the permission check
 * (proxykey54).
 */
public class HttpSecurityProcessor$setupSecurity implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupSecurity");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Construct object
        steps[0] = new HttpSecurityRecorder();

        // Call method
        Object res = ((HttpSecurityRecorder) steps[0]).setupBasicAuth(Config.HttpBuildTimeConfig);
        // Store value for deployment
        context.putValue("proxykey12", res);

        // Call method
        Object res1 = new OidcRecorder().setup(Config.OidcConfig, (Supplier) context.getValue("proxykey22"),
                Config.TlsConfig);
        // Store value for deployment
        context.putValue("proxykey42", res1);

        // Call method
        Object res2 = new CORSRecorder().corsHandler(Config.HttpConfiguration_2);
        // Store value for deployment
        context.putValue("proxykey37", res2);

        // Call method
        Object res3 = ((HttpSecurityRecorder) steps[0])
                .authenticationMechanismHandler(Config.HttpBuildTimeConfig.auth.proactive);
        // Store value for deployment
        context.putValue("proxykey49", res3);

        // Call method
        Object res4 = ((HttpSecurityRecorder) steps[0]).permissionCheckHandler();
        // Store value for deployment
        context.putValue("proxykey54", res4);
    }
}
