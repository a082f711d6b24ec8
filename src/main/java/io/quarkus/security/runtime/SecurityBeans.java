/*
 * Builds the identity provider manager and the security identity association by hand from Arc
 * container lookups, setting their package-visible fields the way injection would. The association
 * takes its manager from the container, so that bean must resolve when
 * createSecurityIdentityAssociation runs.
 */
package io.quarkus.security.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.identity.SecurityIdentityAugmentor;

import javax.enterprise.inject.Instance;

/**
 * Creates this package's beans as the bean container would, with their package fields injected.
 */
public class SecurityBeans {

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static IdentityProviderManager createIdentityProviderManager() {
        IdentityProviderManagerCreator creator = new IdentityProviderManagerCreator();
        // The raw Instance cast, with the warnings suppressed above, sets aside the selection's
        // generic type so it can be assigned to the field.
        creator.identityProviders = (Instance) Arc.container().select(IdentityProvider.class);
        creator.augmentors = Arc.container().select(SecurityIdentityAugmentor.class);
        // ipm() runs only after both fields are set, as it would on an injected creator.
        return creator.ipm();
    }

    public static SecurityIdentityAssociation createSecurityIdentityAssociation() {
        SecurityIdentityAssociation association = new SecurityIdentityAssociation();
        association.identityProviderManager = Arc.container().instance(IdentityProviderManager.class).get();
        return association;
    }
}
