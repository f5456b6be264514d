/*
 * Indexes trusted CA certificates by subject name so a certificate's signer can be found. The
 * constructor groups certificates into ordered sets keyed by subject principal; a lookup takes the
 * certificate's issuer, scans the CAs with that subject in insertion order and returns the first
 * whose public key verifies the signature, or null if none does. Equality and hash code come from
 * the index map alone.
 */
package tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class BasicTrustRootIndex implements TrustRootIndex {
    public final LinkedHashMap subjectToCaCerts;

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap map = new LinkedHashMap();
        int length = caCerts.length;
        int index = 0;
        while (index < length) {
            X509Certificate caCert = caCerts[index];
            index++;
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // CAs sharing a subject, for instance a renewed root with a new key, share one set; an
            // equal certificate passed twice is stored once.
            Set set = (Set) map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                map.put(subjectX500Principal, set);
            }
            set.add(caCert);
        }
        this.subjectToCaCerts = map;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();

        // An issuer with no indexed subject yields null without any signature check.
        Iterable<? extends X509Certificate> subjectCaCerts = (Set) this.subjectToCaCerts.get(issuer);
        X509Certificate found = null;
        if (subjectCaCerts != null) {
            for (X509Certificate element : subjectCaCerts) {
                try {
                    PublicKey publicKey = element.getPublicKey();
                    // verify throws when the signature does not match this key; any exception
                    // counts as a miss and the next candidate is tried.
                    cert.verify(publicKey);
                    found = element;
                    break;
                } catch (Exception e) {
                    // not signed by this candidate; try the next one
                }
            }
        }

        return found;

    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof BasicTrustRootIndex)) {
            return false;
        }

        return Intrinsics.areEqual(((BasicTrustRootIndex) obj).subjectToCaCerts, this.subjectToCaCerts);
    }

    @Override
    public final int hashCode() {
        return this.subjectToCaCerts.hashCode();
    }
}
