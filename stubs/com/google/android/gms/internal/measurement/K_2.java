// Stand-in for Play services measurement's bundle receiver (zzcf) under its shrunk name: gets the bytes.
package com.google.android.gms.internal.measurement;

public interface K_2 {
    void receive(byte[] data);
}
