/*
 * Lists every bean the container knows, built in one of three ways. Plain singletons wrap a
 * factory supplier. Two request-scoped beans get a client proxy: one is a hand-written subclass,
 * the other a JDK dynamic proxy over CurrentIdentityAssociation, and both resolve the request's
 * instance on each call. Synthetic singletons fetch their instance from ArcRecorder.supplierMap by
 * their key when first created. The suppliers run only when the container asks for an instance, so
 * the map need only be filled by then.
 */
package io.quarkus.arc.setup;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.*;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.netty.*;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.*;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.smallrye.openapi.runtime.*;
import io.quarkus.vertx.http.runtime.*;
import io.quarkus.vertx.http.runtime.security.*;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.context.SmallRyeThreadContext;
import io.smallrye.health.HealthBeans;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.*;
import io.vertx.core.Vertx;

import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Singleton;

/**
 * The beans of the container, loaded by Arc.initialize() through META-INF/services. The synthetic
 * beans are identified by the keys that SyntheticBeansProcessor hands to ArcRecorder; their
 * instances are the stored suppliers' values.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // List.of keeps this order and rejects null elements. The SmallRyeThreadContext supplier
        // is a method reference on a new provider, so that provider is created once, here, and
        // every later call of the supplier reuses it.
        List<InjectableBean<?>> beans = List.of(
                bean(RouterProducer.class, RouterProducer::new),
                bean(SmallRyeHealthReporter.class, HealthBeans::createReporter),
                bean(LivenessHealthRegistry.class, LivenessHealthRegistry::new),
                bean(ReadinessHealthRegistry.class, ReadinessHealthRegistry::new),
                bean(OpenApiDocumentService.class, OpenApiBeans::createDocumentService),
                new ComponentBean("CurrentVertxRequest", RequestScoped.class, CurrentVertxRequest.class,
                        CurrentVertxRequest::new).withProxy(CurrentVertxRequest_ClientProxy::new),
                new ComponentBean("SecurityIdentityAssociation", RequestScoped.class, SecurityIdentityAssociation.class,
                        SecurityBeans::createSecurityIdentityAssociation).withProxy(bean -> Proxy.newProxyInstance(
                                getClass().getClassLoader(), new Class<?>[] { CurrentIdentityAssociation.class },
                                (proxy, method, args) -> {
                                    // Reflection wraps whatever the target throws in
                                    // InvocationTargetException; rethrowing the cause lets callers
                                    // see the original exception, as if they had called the
                                    // instance directly.
                                    try {
                                        // Proxy.newProxyInstance sends equals, hashCode and
                                        // toString through this handler as well, so they too reach
                                        // the request's current instance.
                                        return method.invoke(bean.contextualInstance(), args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                })),
                bean(IdentityProviderManager.class, SecurityBeans::createIdentityProviderManager),
                bean(AnonymousIdentityProvider.class, AnonymousIdentityProvider::new),
                bean(HttpAuthenticator.class, HttpSecurityBeans::createHttpAuthenticator),
                bean(HttpAuthorizer.class, HttpSecurityBeans::createHttpAuthorizer),
                bean(PathMatchingHttpSecurityPolicy.class, PathMatchingHttpSecurityPolicy::new),
                bean(SmallRyeThreadContext.class, new SmallRyeContextPropagationProvider()::getAllThreadContext),
                synthetic("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", Vertx.class),
                synthetic("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                        EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE),
                synthetic("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                        EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE),
                synthetic("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                        SmallRyeManagedExecutor.class),
                synthetic("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                        BasicAuthenticationMechanism.class),
                synthetic("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", String[].class,
                        new AnnotationLiteral<CommandLineArguments>() {
                        }),
                synthetic("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                        TenantConfigBean.class),
                synthetic("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                        JacksonConfigSupport.class),
                synthetic("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                        ResteasyConfigSupport.class));
        // Only beans are supplied; the other three arguments are left empty.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    private static ComponentBean bean(Class<?> beanClass, Supplier<?> creator) {
        return new ComponentBean(beanClass.getSimpleName(), Singleton.class, beanClass, creator);
    }

    private static ComponentBean synthetic(String key, Class<?> type, Annotation... qualifiers) {
        // The map lookup happens inside the supplier, at creation time, not when the list is
        // built. Passed qualifiers replace @Default, so the boss EventLoopGroup bean carries only
        // @Any and BossEventLoopGroup. A key absent from the map makes the first get return null
        // and the second get throw NullPointerException.
        return new ComponentBean(key, Singleton.class, type, () -> ArcRecorder.supplierMap.get(key).get(), qualifiers);
    }
}
