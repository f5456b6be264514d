// Stand-in for ML Kit's LazyInstanceMap of event loggers: get() makes the logger for a key once and keeps it.
package com.google.mlkit.common.sdkinternal;

import java.util.HashMap;

import app.push2.EventLogger;

public final class LazyInstanceMap {
    public final int kind;
    private final HashMap<Object, Object> instances = new HashMap<>();

    public LazyInstanceMap(int kind) {
        this.kind = kind;
    }

    public synchronized Object get(Object key) {
        Object instance = instances.get(key);
        if (instance == null) {
            // Ignores the key; ML Kit calls create(key).
            instance = new EventLogger();
            instances.put(key, instance);
        }
        return instance;
    }
}
