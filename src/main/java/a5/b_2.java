package a5;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements d_2 {
    public final LinkedHashMap a;

    public b_2(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap map = new LinkedHashMap();
        int length = caCerts.length;
        int index = 0;
        while (index < length) {
            X509Certificate caCert = caCerts[index];
            index++;
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set set = (Set) map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                map.put(subjectX500Principal, set);
            }
            set.add(caCert);
        }
        this.a = map;
    }

    @Override
    public final X509Certificate a(X509Certificate x509Certificate) {
        X500Principal subject = x509Certificate.getIssuerX500Principal();

        Iterable<? extends X509Certificate> iterable = (Set) this.a.get(subject);
        X509Certificate x509Certificate2 = null;
        if (iterable != null) {
            for (X509Certificate element : iterable) {
                try {
                    PublicKey publicKey = element.getPublicKey();
                    x509Certificate.verify(publicKey);
                    x509Certificate2 = element;
                    break;
                } catch (Exception e) {
                    // not signed by this candidate; try the next one
                }
            }
        }

        return x509Certificate2;

    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof b_2)) {
            return false;
        }

        return Intrinsics.areEqual(((b_2) obj).a, this.a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }
}
