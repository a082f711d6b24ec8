/*
 * Builds the HTTP authenticator and authorizer by hand from Arc container lookups, passing
 * Instance selections to their constructors and setting the remaining package fields as injection
 * would. The authorizer fetches the authenticator and the identity provider manager from the
 * container, so both must resolve when createHttpAuthorizer runs.
 */
package io.quarkus.vertx.http.runtime.security;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.spi.runtime.AuthorizationController;

import javax.enterprise.inject.Instance;

/**
 * Creates this package's beans as the bean container would, with their package fields injected.
 */
public class HttpSecurityBeans {

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static HttpAuthenticator createHttpAuthenticator() {
        ArcContainer container = Arc.container();
        // The raw cast on the provider selection, covered by the suppressed warnings, sets aside
        // its generic type for the constructor call.
        HttpAuthenticator authenticator = new HttpAuthenticator(container.select(HttpAuthenticationMechanism.class),
                (Instance) container.select(IdentityProvider.class));
        authenticator.identityProviderManager = container.instance(IdentityProviderManager.class).get();
        return authenticator;
    }

    public static HttpAuthorizer createHttpAuthorizer() {
        ArcContainer container = Arc.container();
        HttpAuthorizer authorizer = new HttpAuthorizer(container.select(HttpSecurityPolicy.class));
        authorizer.httpAuthenticator = container.instance(HttpAuthenticator.class).get();
        authorizer.identityProviderManager = container.instance(IdentityProviderManager.class).get();
        // A new controller is created on each call instead of being looked up in the container.
        authorizer.controller = new AuthorizationController();
        return authorizer;
    }
}
