package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.List;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;

/**
 * Stores the JSON config supports (proxykey51, proxykey53) and starts the RESTEasy deployment at
 * "/", its injector factory set up with the bean container from proxykey81.
 */
public class ResteasyProcessor$staticInit implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyProcessor.staticInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Call method
        Object res = new JacksonRecorder().jacksonConfigSupport(Config.JacksonBuildTimeConfig);
        // Store value for deployment
        context.putValue("proxykey51", res);

        // Call method
        Object res1 = new HibernateValidatorRecorder().resteasyConfigSupportSupplier(true);
        // Store value for deployment
        context.putValue("proxykey53", res1);

        // Construct object
        steps[0] = new ResteasyDeploymentImpl();
        // Call method
        ((ResteasyDeploymentImpl) steps[0]).setInjectorFactory(new ResteasyInjectorFactoryRecorder()
                .setup((BeanContainer) context.getValue("proxykey81"), List.of()).getValue());
        // Call method
        new ResteasyStandaloneRecorder().staticInit((ResteasyDeploymentImpl) steps[0], "/");
    }
}
