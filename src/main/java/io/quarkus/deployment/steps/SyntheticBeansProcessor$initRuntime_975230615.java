package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the values stored by earlier tasks and hands them to ArcRecorder as runtime supplier
 * beans, keyed by bean name. This task must run after the tasks that store those keys. For
 * example, proxykey22, proxykey27 and proxykey28 are stored by VertxCoreProcessor.build.
 */
public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // The three slots hold the recorder, the map, and the same map again as the call argument.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Load map
        steps[1] = new HashMap();
        // This is a HashMap, so a repeated key would overwrite the earlier entry. The seven keys
        // below are distinct.
        Map map = (Map) steps[1];

        // Load object
        Object proxy = context.getValue("proxykey28");
        // Load map entry into map
        map.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", proxy);

        // Load object
        proxy = context.getValue("proxykey22");
        // Load map entry into map
        map.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", proxy);

        // Load object
        proxy = context.getValue("proxykey39");
        // Load map entry into map
        map.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", proxy);

        // Load object
        proxy = context.getValue("proxykey12");
        // Load map entry into map
        map.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", proxy);

        // Load object
        proxy = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        // Load map entry into map
        map.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", proxy);

        // Load object
        proxy = context.getValue("proxykey27");
        // Load map entry into map
        map.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", proxy);

        // Load object
        proxy = context.getValue("proxykey42");
        // Load map entry into map
        map.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", proxy);

        // Load map for method parameter
        steps[2] = map;
        // Construct object
        steps[0] = new ArcRecorder();

        // Call method
        ((ArcRecorder) steps[0]).initRuntimeSupplierBeans((Map) steps[2]);
    }
}
