/*
 * Client-side binder proxy that sends an image and recognizer options to a remote text recognizer
 * and wraps the binder it returns.
 */
package app.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseInterfaceProxy;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeTextRecognizerProxy extends BaseInterfaceProxy implements NativeTextRecognizer {
    public NativeTextRecognizerProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    public final TextRecognizerClient recognizeText(ObjectWrapper imageWrapper, RecognizerOptions options) throws RemoteException {
        Parcel data = obtainData();
        data.writeStrongBinder(imageWrapper);
        // The 1 signals that a parcelable follows, as AIDL-generated code writes before a non-null
        // parcelable.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = transactForReply(data, 1);
        IBinder strongBinder = reply.readStrongBinder();
        TextRecognizerClient recognizer = null;
        if (strongBinder != null) {
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
            // A same-process binder yields its local TextRecognizerClient directly; otherwise a
            // new proxy is built over the remote binder with the same descriptor. A null binder
            // returns null.
            if (localInterface instanceof TextRecognizerClient) {
                recognizer = (TextRecognizerClient) localInterface;
            } else {
                recognizer = new TextRecognizerClient(strongBinder, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer", 2);
            }
        }
        reply.recycle();
        return recognizer;
    }
}
