// Stand-in for OkHttp's TrustRootIndex under its shrunk name: finds the trusted CA that signed a certificate.
package a5;

import java.security.cert.X509Certificate;

public interface d_2 {
    X509Certificate a(X509Certificate cert);
}
