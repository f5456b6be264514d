/*
 * Holder that implements several callback interfaces with empty bodies and uses a mode value to
 * choose behaviour. createStorage picks a concurrent map type by mode. getApplication returns the
 * shared BaseApplication and constructs one under a lock while the static instance is still unset.
 */
package app;

import android.content.Context;

import com.jalvebex.app.kwangdongmart.common.BaseApplication;

import requests.Listener;

import requests.Request;

import com.google.firebase.components.ComponentContainer;

import handlers.Handler;

import services.Service;

import observers.Event;
import observers.Observer;

import connectors.ConnectorFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ApplicationHolder implements Listener, Handler, Observer, ConnectorFactory {
    public static ApplicationHolder instance;
    /**
     * Read only by createStorage to choose the map type.
     */
    public final int mode;

    /**
     * The registry constructor always fixes mode at 8, so storage created by such an instance is a
     * key-sorted map.
     */
    public ApplicationHolder(ComponentContainer registry) {
        this.mode = 8;
        Service service = (Service) registry.get(Service.class);
    }

    public ApplicationHolder(int mode) {
        this.mode = mode;
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public void onLevel(int level) {
    }

    @Override
    public void onMetric(String name, long value) {
    }

    @Override
    public void onStart() {
    }

    /**
     * Double-checked lookup: reads the static instance, then re-reads it under this object's lock
     * before constructing one, so an instance set by another thread in the meantime is returned
     * instead.
     */
    public BaseApplication getApplication() {
        BaseApplication baseApplication = BaseApplication.instance;
        if (baseApplication == null) {
            synchronized (this) {
                baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    baseApplication = new BaseApplication();
                    Context context = BaseApplication.instance;
                    if (context != null) {
                        context.getApplicationContext();
                    }
                }
            }
        }
        return baseApplication;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Object createStorage() {
        // Mode 10 gives an unordered ConcurrentHashMap; every other mode, including the 8 set by
        // the registry constructor, gives a ConcurrentSkipListMap that keeps keys sorted.
        switch (this.mode) {
        	case 10:
        		return new ConcurrentHashMap();
        	default:
        		return new ConcurrentSkipListMap();
        }
    }

    @Override
    public Object process(Request request) {
        return null;
    }

}
