/*
 * Immutable request type, activation flag and extras taken in order from a ValueTriple's three
 * slots; a value of the wrong type fails its cast.
 */
package app.internal;

import java.util.Arrays;

import com.google.android.gms.common.internal.Preconditions;

public final class RequestConfig {
    public final RequestType type;
    public final Boolean activate;
    public final RequestExtras url;

    public RequestConfig(ValueTriple values) {
        this.type = (RequestType) values.first;
        this.activate = (Boolean) values.second;
        this.url = (RequestExtras) values.third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RequestConfig)) {
            return false;
        }
        RequestConfig config = (RequestConfig) obj;
        // Equal only when type, activate and url all match under Preconditions.equal.
        return Preconditions.equal(this.type, config.type) && Preconditions.equal(null, null) && Preconditions.equal(this.activate, config.activate) && Preconditions.equal(null, null) && Preconditions.equal(this.url, config.url);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields, with null in two slots, so equal configs get equal hashes.
        return Arrays.hashCode(new Object[]{this.type, null, this.activate, null, this.url});
    }
}
