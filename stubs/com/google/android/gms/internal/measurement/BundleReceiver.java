// Stand-in for Play services measurement's bundle receiver (zzcf): gets the bytes.
package com.google.android.gms.internal.measurement;

public interface BundleReceiver {
    void receive(byte[] data);
}
