package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds two routers from the same Vert.x supplier. proxykey93 is the main router, which gets the
 * catch-all and redirect routes. proxykey94 gets /openapi and the health routes, and
 * finalizeRouter later mounts it under "/q/".
 */
public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // There are 27 slots, indices 0 to 26. The route objects in slots 2, 4, 8, 12, 16 and 20
        // are reused at the end on the main router, so the same path objects serve both routers.
        // Changing one path changes both registrations.
        deploy_0(context, new Object[27]);
    }

    public void deploy_0(StartupContext context, Object[] steps) {
        // Construct object
        steps[0] = new VertxHttpRecorder();

        // Load value for method parameter
        Object proxy = context.getValue("proxykey22");
        // Call method
        Object res = ((VertxHttpRecorder) steps[0]).initializeRouter((Supplier) proxy);
        // Store value for deployment
        context.putValue("proxykey93", res);

        // Load value for method parameter
        proxy = context.getValue("proxykey22");
        // Call method
        Object res1 = ((VertxHttpRecorder) steps[0]).initializeRouter((Supplier) proxy);
        // Store value for deployment
        context.putValue("proxykey94", res1);

        // Construct route
        steps[1] = new BasicRoute();
        // Load route
        BasicRoute basicRoute = (BasicRoute) steps[1];

        // Call method
        basicRoute.setPath("/openapi");

        // Store route
        steps[2] = basicRoute;

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey94"),
                (Function) steps[2], (Handler) context.getValue("proxykey25"),
                HandlerType.BLOCKING);

        // Construct route
        steps[3] = new BasicRoute();
        // Load route
        BasicRoute basicRoute1 = (BasicRoute) steps[3];

        // Call method
        basicRoute1.setPath("/health");

        // Store route
        steps[4] = basicRoute1;

        // Construct object
        steps[5] = new SmallRyeHealthHandler();

        // Unlike /openapi, whose handler comes from proxykey25, the health handler is constructed
        // here rather than taken from the context.
        steps[6] = steps[5];

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey94"),
                (Function) steps[4], (Handler) steps[6],
                HandlerType.BLOCKING);

        // Construct route
        steps[7] = new BasicRoute();
        // Load route
        BasicRoute basicRoute2 = (BasicRoute) steps[7];

        // Call method
        basicRoute2.setPath("/health/live");

        // Store route
        steps[8] = basicRoute2;

        // Construct object
        steps[9] = new SmallRyeLivenessHandler();

        // The liveness route, "/health/live", is registered on proxykey94.
        steps[10] = steps[9];

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey94"),
                (Function) steps[8], (Handler) steps[10],
                HandlerType.BLOCKING);

        // Construct route
        steps[11] = new BasicRoute();
        // Load route
        BasicRoute basicRoute3 = (BasicRoute) steps[11];

        // Call method
        basicRoute3.setPath("/health/ready");

        // Store route
        steps[12] = basicRoute3;

        // Construct object
        steps[13] = new SmallRyeReadinessHandler();

        // The readiness route, "/health/ready", is registered on proxykey94.
        steps[14] = steps[13];

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey94"),
                (Function) steps[12], (Handler) steps[14],
                HandlerType.BLOCKING);

        // Construct route
        steps[15] = new BasicRoute();
        // Load route
        BasicRoute basicRoute4 = (BasicRoute) steps[15];

        // Call method
        basicRoute4.setPath("/health/group");

        // Store route
        steps[16] = basicRoute4;

        // Construct object
        steps[17] = new SmallRyeHealthGroupHandler();

        // The group route, "/health/group", is registered on proxykey94.
        steps[18] = steps[17];

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey94"),
                (Function) steps[16], (Handler) steps[18],
                HandlerType.BLOCKING);

        // Construct route
        steps[19] = new BasicRoute();
        // Load route
        BasicRoute basicRoute5 = (BasicRoute) steps[19];

        // Call method
        basicRoute5.setPath("/health/well");

        // Store route
        steps[20] = basicRoute5;

        // Construct object
        steps[21] = new SmallRyeWellnessHandler();

        // Wellness is the last route on proxykey94. The routes after it go to the main router,
        // using redirect handlers configured with "/q/" and "/".
        steps[22] = steps[21];

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey94"),
                (Function) steps[20], (Handler) steps[22],
                HandlerType.BLOCKING);

        // Construct route
        steps[23] = new BasicRoute();
        // Load route
        BasicRoute basicRoute6 = (BasicRoute) steps[23];

        // Call method
        basicRoute6.setPath("/");

        // Call method
        basicRoute6.setOrder(10001);

        // Store route
        steps[24] = basicRoute6;

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[24], (Handler) context.getValue("proxykey91"),
                HandlerType.NORMAL);

        // Construct route
        steps[25] = new BasicRoute();
        // Load route
        BasicRoute basicRoute7 = (BasicRoute) steps[25];

        // Call method
        basicRoute7.setPath("/*");

        // Call method
        basicRoute7.setOrder(10001);

        // Store route
        steps[26] = basicRoute7;

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute((RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[26], (Handler) context.getValue("proxykey91"),
                HandlerType.NORMAL);

        // Call method
        ((VertxHttpRecorder) steps[0]).setNonApplicationRedirectHandler("/q/", "/");

        // Call method
        Object res2 = ((VertxHttpRecorder) steps[0]).getNonApplicationRedirectHandler();
        // Store value for deployment
        context.putValue("proxykey96", res2);

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute(
                (RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[2], (Handler) context.getValue("proxykey96"),
                HandlerType.BLOCKING);

        // Call method
        Object res3 = ((VertxHttpRecorder) steps[0]).getNonApplicationRedirectHandler();
        // Store value for deployment
        context.putValue("proxykey99", res3);

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute(
                (RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[4], (Handler) context.getValue("proxykey99"),
                HandlerType.BLOCKING);

        // Call method
        Object res4 = ((VertxHttpRecorder) steps[0]).getNonApplicationRedirectHandler();
        // Store value for deployment
        context.putValue("proxykey100", res4);

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute(
                (RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[8], (Handler) context.getValue("proxykey100"),
                HandlerType.BLOCKING);

        // Call method
        Object res5 = ((VertxHttpRecorder) steps[0]).getNonApplicationRedirectHandler();
        // Store value for deployment
        context.putValue("proxykey101", res5);

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute(
                (RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[12], (Handler) context.getValue("proxykey101"),
                HandlerType.BLOCKING);

        // Call method
        Object res6 = ((VertxHttpRecorder) steps[0]).getNonApplicationRedirectHandler();
        // Store value for deployment
        context.putValue("proxykey102", res6);

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute(
                (RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[16], (Handler) context.getValue("proxykey102"),
                HandlerType.BLOCKING);

        // Call method
        Object res7 = ((VertxHttpRecorder) steps[0]).getNonApplicationRedirectHandler();
        // Store value for deployment
        context.putValue("proxykey103", res7);

        // Call method
        ((VertxHttpRecorder) steps[0]).addRoute(
                (RuntimeValue) context.getValue("proxykey93"),
                (Function) steps[20], (Handler) context.getValue("proxykey103"),
                HandlerType.BLOCKING);
    }
}
