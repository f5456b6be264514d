/*
 * Single-method callback that maps one object to another result.
 */
package app.internal;

public interface PushCallback {
    Object transform(final Object obj);
}
