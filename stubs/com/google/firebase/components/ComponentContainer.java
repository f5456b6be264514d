// Stand-in for Firebase components' ComponentContainer: a component by its type.
package com.google.firebase.components;

public interface ComponentContainer {
    Object get(Class type);
}
