/*
 * Binder interface type that the text recognizer proxy implements.
 */
package app.internal;

import android.os.IInterface;

public interface NativeTextRecognizer extends IInterface {
}
