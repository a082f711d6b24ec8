package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the static-init counterpart of initRuntime. It passes two context values to
 * initStaticSupplierBeans.
 */
public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Load map
        steps[1] = new HashMap();
        // proxykey51 and proxykey53 must already be stored in the context by earlier tasks.
        Map map = (Map) steps[1];

        // Load object
        Object proxy = context.getValue("proxykey51");
        // Load map entry into map
        map.put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", proxy);

        // Load object
        proxy = context.getValue("proxykey53");
        // Load map entry into map
        map.put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", proxy);

        // Load map for method parameter
        steps[2] = map;
        // Construct object
        steps[0] = new ArcRecorder();

        // Call method
        ((ArcRecorder) steps[0]).initStaticSupplierBeans((Map) steps[2]);
    }
}
