/*
 * Builds the health reporter by hand, filling each of its check selections, registries and
 * settings from the Arc container and MicroProfile Config, then calling initChecks() once
 * everything is set. The sync and async checks are each selected five ways: by the Health,
 * Liveness, Readiness and Wellness qualifiers, and by Any for the full set.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.Wellness;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;

import java.lang.annotation.Annotation;

import javax.enterprise.inject.Any;
import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.Health;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;

/**
 * Creates the health reporter as the bean container would: its package fields injected, then
 * initChecks().
 */
public class HealthBeans {

    public static SmallRyeHealthReporter createReporter() {
        ArcContainer container = Arc.container();
        Config config = ConfigProvider.getConfig();
        // AnnotationLiteral is abstract, so this empty anonymous subclass is what yields a Health
        // qualifier instance to pass to select; the same instance serves the sync and async
        // lookups.
        Annotation health = new AnnotationLiteral<Health>() {
        };
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        reporter.healthChecks = container.select(HealthCheck.class, health);
        reporter.livenessChecks = container.select(HealthCheck.class, Liveness.Literal.INSTANCE);
        reporter.readinessChecks = container.select(HealthCheck.class, Readiness.Literal.INSTANCE);
        reporter.wellnessChecks = container.select(HealthCheck.class, Wellness.Literal.INSTANCE);
        // Any matches every HealthCheck bean whatever its qualifier, so a check counted in a group
        // above is also counted here.
        reporter.allHealthChecks = container.select(HealthCheck.class, Any.Literal.INSTANCE);
        reporter.asyncHealthChecks = container.select(AsyncHealthCheck.class, health);
        reporter.asyncLivenessChecks = container.select(AsyncHealthCheck.class, Liveness.Literal.INSTANCE);
        reporter.asyncReadinessChecks = container.select(AsyncHealthCheck.class, Readiness.Literal.INSTANCE);
        reporter.asyncWellnessChecks = container.select(AsyncHealthCheck.class, Wellness.Literal.INSTANCE);
        reporter.allAsyncHealthChecks = container.select(AsyncHealthCheck.class, Any.Literal.INSTANCE);
        reporter.beanManager = container.beanManager();
        reporter.livenessHealthRegistry = container.instance(LivenessHealthRegistry.class).get();
        reporter.readinessHealthRegistry = container.instance(ReadinessHealthRegistry.class).get();
        // When a property is absent its default applies: an empty check set reports "UP", the
        // timeout is 60 seconds and exception data uses "rootCause".
        reporter.emptyChecksOutcome = config.getOptionalValue("io.smallrye.health.emptyChecksOutcome", String.class)
                .orElse("UP");
        reporter.timeoutSeconds = config.getOptionalValue("io.smallrye.health.timeout.seconds", Integer.class).orElse(60);
        reporter.asyncHealthCheckFactory = new AsyncHealthCheckFactory();
        reporter.asyncHealthCheckFactory.setUncheckedExceptionDataStyle(config
                .getOptionalValue("io.smallrye.health.uncheckedExceptionDataStyle", String.class).orElse("rootCause"));
        // initChecks() comes last because it runs on the fields assigned above.
        reporter.initChecks();
        return reporter;
    }
}
