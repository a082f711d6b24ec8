/*
 * Forwards each overridden CurrentVertxRequest method to the instance that the bean's active
 * request context holds, so one proxy object can sit in singletons while every request reads and
 * writes its own routing context.
 */
package io.quarkus.arc.setup;

import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.vertx.ext.web.RoutingContext;

/**
 * Client proxy of the request-scoped CurrentVertxRequest: each call goes to the instance of the
 * active request.
 */
class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest {

    private final ComponentBean bean;

    CurrentVertxRequest_ClientProxy(ComponentBean bean) {
        this.bean = bean;
    }

    /**
     * Looked up anew on each call and never kept, because the active request, and with it the
     * instance, changes between calls.
     */
    private CurrentVertxRequest delegate() {
        return (CurrentVertxRequest) bean.contextualInstance();
    }

    @Override
    public RoutingContext getCurrent() {
        return delegate().getCurrent();
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current) {
        return delegate().setCurrent(current);
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
        return delegate().setCurrent(current, otherHttpContextObject);
    }

    @Override
    public Object getOtherHttpContextObject() {
        return delegate().getOtherHttpContextObject();
    }

    @Override
    public void setOtherHttpContextObject(Object otherHttpContextObject) {
        delegate().setOtherHttpContextObject(otherHttpContextObject);
    }
}
