/*
 * Implements Callback with an empty body, adding no fields or methods of its own.
 */
package app.push.callback;

import callbacks.Callback;

public final class NoOpCallback implements Callback {
}
