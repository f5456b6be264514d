/*
 * An immutable key that pairs a non-null Uri with an int index; two keys are equal only when both
 * parts match. The hash XORs the Uri's hash with the index, so equal keys always hash alike. The
 * null check in the constructor lets equals and hashCode use uri without checking it.
 */
package app.gcm;

import android.net.Uri;

public final class UriKey {
    public final Uri uri;
    public final int index;

    public UriKey(Uri uri, int index) {
        if (uri == null)
            throw new IllegalArgumentException("URI must not be null.");

        this.uri = uri;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof UriKey))
            return false;

        UriKey other = (UriKey) obj;
        return this.index == other.index && this.uri.equals(other.uri);
    }

    @Override
    public final int hashCode() {
        return uri.hashCode() ^ index;
    }
}
