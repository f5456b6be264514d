// Stand-in for Firebase's AnalyticsConnectorRegistrar: its component lambda builds the connector from the
// container. Firebase Analytics is not here, so the connector only keeps the container it was made from.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public final ComponentContainer container;

    private AnalyticsConnectorRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return new AnalyticsConnectorRegistrar(container);
    }
}
