// Stand-in for the Play services parcel helper whose static the proxy reads (class-init residue, never used).
package app.internal;

public final class ParcelCodec {
    public static int flag;
}
