// Stand-in for Play services vision's INativeTextRecognizer proxy that recognizeText returns; no member is called.
package app.internal;

import android.os.IBinder;

import binder.BaseInterfaceProxy;

public class TextRecognizerClient extends BaseInterfaceProxy {
    public TextRecognizerClient(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
