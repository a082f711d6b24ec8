/*
 * Starts the application once in this JVM on port 18411, with system properties for CORS, Jackson,
 * two path permissions, OIDC tenants and a quoted log category, then probes it over HTTP and
 * through the Arc container. The properties are set before start() so configuration reads them.
 * Each test shares the one running application, which is stopped after all of them.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.netty.*;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.vertx.core.Vertx;

import java.net.URI;
import java.net.http.*;
import java.util.*;

import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.*;

/** Starts the program in-process with the arguments alpha beta, and requests its routes. */
class ApplicationImplTest {

    /**
     * Shared by every test; set in start() and stopped in stop().
     */
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        Map.of("quarkus.http.port", "18411", "quarkus.http.cors", "true", "quarkus.jackson.fail-on-unknown-properties",
                "true", "quarkus.http.auth.permission.s.paths", "/secured/*", "quarkus.http.auth.permission.s.policy",
                "authenticated", "quarkus.http.auth.permission.d.paths", "/denied", "quarkus.http.auth.permission.d.policy",
                "deny", "quarkus.oidc.tenant-enabled", "false", "quarkus.oidc.t1.tenant-enabled", "false")
                .forEach(System::setProperty);
        // The category name is quoted because it contains dots;
        // configMapsSkipParentItemsAndKeepQuotedKeys checks the map key is stored without the
        // quotes.
        System.setProperty("quarkus.log.category.\"org.acme.x\".level", "DEBUG");
        application = new ApplicationImpl();
        application.start(new String[] { "alpha", "beta" });
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception {
        return send("GET", path, headers);
    }

    /**
     * Headers come as alternating name/value strings and the request never has a body.
     */
    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:18411" + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        // HttpRequest.Builder.headers rejects an empty array, so it is called only when pairs were
        // given.
        return HttpClient.newHttpClient().send(headers.length > 0 ? request.headers(headers).build() : request.build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void healthReports() throws Exception {
        // The empty entry requests /q/health itself.
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well" }) {
            HttpResponse<String> response = get("/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            // Whitespace is stripped so the check does not depend on how the JSON is
            // pretty-printed.
            assertTrue(response.body().replaceAll("\\s", "").startsWith("{\"status\":\"UP\",\"checks\":["));
        }
    }

    @Test
    void openApiDocumentInYamlAndJson() throws Exception {
        // With no format or Accept header the document is served as YAML.
        assertTrue(get("/q/openapi").body().startsWith("---\nopenapi: 3.0.3"));
        String json = get("/q/openapi?format=json").body();
        assertTrue(json.contains("\"openapi\" : \"3.0.3\""), json);
        // An Accept header of application/json must give exactly the same body as format=json.
        assertEquals(json, get("/q/openapi", "Accept", "application/json").body());
    }

    @Test
    void oldPathsRedirectToQ() throws Exception {
        for (String path : new String[] { "/openapi", "/health", "/health/live", "/health/ready", "/health/group",
                "/health/well" }) {
            HttpResponse<String> response = get(path);
            assertEquals(301, response.statusCode(), path);
            // The location must be the old path with /q prefixed, e.g. /health/live to
            // /q/health/live.
            assertEquals("/q" + path, response.headers().firstValue("location").orElse(null));
        }
    }

    @Test
    void applicationRoutesReachResteasy() throws Exception {
        for (String path : new String[] { "/", "/orders/7" }) {
            HttpResponse<String> response = get(path);
            // A RESTEasy 404 message shows the request reached RESTEasy rather than being rejected
            // earlier by the HTTP layer.
            assertEquals(404, response.statusCode());
            assertEquals("RESTEASY003210: Could not find resource for full path: http://localhost:18411" + path,
                    response.body());
        }
    }

    @Test
    void filtersApplyCorsAndPermissions() throws Exception {
        // With CORS enabled, a preflight carrying an Origin must have that origin echoed back.
        HttpResponse<String> preflight = send("OPTIONS", "/q/health", "Origin", "http://client.example",
                "Access-Control-Request-Method", "GET");
        assertEquals("http://client.example", preflight.headers().firstValue("access-control-allow-origin").orElse(null));
        int secured = get("/secured/x").statusCode();
        // Either 401 or 403 is accepted, since both mean the anonymous request was refused.
        assertTrue(secured == 401 || secured == 403, "authenticated policy let an anonymous request in: " + secured);
        assertEquals(403, get("/denied").statusCode());
        // A path outside both permission sets stays open.
        assertEquals(200, get("/q/health/live").statusCode());
    }

    @Test
    void syntheticBeansResolveToStoredObjects() throws Exception {
        ArcContainer container = Arc.container();
        assertTrue(container.instance(Vertx.class).get() instanceof Vertx);
        // The two groups are told apart only by qualifier and must be distinct objects.
        EventLoopGroup boss = container.instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get();
        EventLoopGroup main = container.instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get();
        assertNotSame(boss, main);
        // Running a supplier to completion shows the executor actually executes tasks.
        assertEquals("ran", container.instance(ManagedExecutor.class).get().supplyAsync(() -> "ran").get());
        assertTrue(container.instance(BasicAuthenticationMechanism.class).isAvailable());
        assertTrue(container.instance(TenantConfigBean.class).isAvailable());
        assertTrue(container.instance(JacksonConfigSupport.class).get().isFailOnUnknownProperties());
        assertTrue(container.instance(ResteasyConfigSupport.class).get().isJsonDefault());
        // The start() arguments are exposed as a String[] bean qualified with
        // CommandLineArguments.
        assertArrayEquals(new String[] { "alpha", "beta" }, container.instance(String[].class,
                new AnnotationLiteral<CommandLineArguments>() {
                }).get());
    }

    @Test
    void configMapsSkipParentItemsAndKeepQuotedKeys() {
        // Only t1 becomes a named tenant; the top-level quarkus.oidc.tenant-enabled is not taken
        // as a tenant key.
        assertEquals(Set.of("t1"), Config.OidcConfig.namedTenants.keySet());
        assertEquals(Set.of("org.acme.x"), Config.LogConfig.categories.keySet());
    }
}
