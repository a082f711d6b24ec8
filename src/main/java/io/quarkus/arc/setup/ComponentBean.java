package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.*;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;

/**
 * A bean of the container: its identifier, its types (the bean class with its superclasses and
 * interfaces), qualifiers, scope, and how an instance is created. A bean with a client proxy hands
 * out the proxy, which resolves the instance of the active context on each call.
 */
public class ComponentBean implements InjectableBean<Object> {

    private final String identifier;
    private final Class<? extends Annotation> scope;
    private final Class<?> beanClass;
    private final Supplier<?> creator;
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private Object proxy;

    public ComponentBean(String identifier, Class<? extends Annotation> scope, Class<?> beanClass,
            Supplier<?> creator, Annotation... qualifiers) {
        this.identifier = identifier;
        this.scope = scope;
        this.beanClass = beanClass;
        this.creator = creator;
        addTypes(beanClass);
        this.qualifiers.add(Any.Literal.INSTANCE);
        this.qualifiers.addAll(Set.of(qualifiers.length == 0 ? new Annotation[] { Default.Literal.INSTANCE } : qualifiers));
    }

    ComponentBean withProxy(Function<ComponentBean, Object> proxyFactory) {
        proxy = proxyFactory.apply(this);
        return this;
    }

    private void addTypes(Class<?> type) {
        if (type != null && types.add(type)) {
            addTypes(type.getSuperclass());
            for (Class<?> superInterface : type.getInterfaces()) {
                addTypes(superInterface);
            }
        }
    }

    // The instance in the active context of this bean's scope
    Object contextualInstance() {
        return Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Object get(CreationalContext<Object> creationalContext) {
        return proxy != null ? proxy : contextualInstance();
    }

    @Override
    public Object create(CreationalContext<Object> creationalContext) {
        return creator.get();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }
}
