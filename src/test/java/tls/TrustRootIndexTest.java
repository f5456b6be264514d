/*
 * Parses three PEM certificates with the platform X.509 CertificateFactory and checks
 * BasicTrustRootIndex.findByIssuerAndSignature. Among CAs sharing the leaf's issuer name, the
 * lookup must return the one whose key verifies the leaf's signature, in either input order. It
 * must return null when no name or no key matches. Indexes built from the same certificates must
 * be equal and hash alike, while indexes over different CAs must not be equal.
 */
package tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class TrustRootIndexTest {
    // Two CAs with the same subject (CN=Root) but different keys, and a leaf (CN=Leaf) signed by the first.
    private static final String CA1 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIBdTCCARugAwIBAgIUeSFQNaV2Y0fLFNtE4PJPjQOPTyIwCgYIKoZIzj0EAwIw\n" +
            "DzENMAsGA1UEAwwEUm9vdDAgFw0yNjEyMTMwMzA2MjZaGA8yMTI2MTExOTAzMDYy\n" +
            "NlowDzENMAsGA1UEAwwEUm9vdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABDF5\n" +
            "WB2Get3B4PUpNYcn3mw3YGQ6DKs6wt4Rb0bh5GerBGpQtVu1BGEt5sX5U2NxILkP\n" +
            "QIVdjDy7Uldc+dj4trKjUzBRMB0GA1UdDgQWBBTI2tU6Qrg8w1N7OD5nhlV2H67J\n" +
            "YDAfBgNVHSMEGDAWgBTI2tU6Qrg8w1N7OD5nhlV2H67JYDAPBgNVHRMBAf8EBTAD\n" +
            "AQH/MAoGCCqGSM49BAMCA0gAMEUCIQCEyvg/w2s/1CF73roIPMzpr5gSD6WfrdKV\n" +
            "yaPfFC9GPAIgLZNR2UdkJWL5Zuhn9LYLDRIH2uowEwBPA3ShWvPuCek=\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * Shares CA1's subject, so it matches the leaf's issuer name just as CA1 does; only the
     * signature check can tell the two apart.
     */
    private static final String CA2 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIBdjCCARugAwIBAgIUArjX7Zf/dph3HVdVFi8kaUgG2J8wCgYIKoZIzj0EAwIw\n" +
            "DzENMAsGA1UEAwwEUm9vdDAgFw0yNjEyMTMwMzA2MjZaGA8yMTI2MTExOTAzMDYy\n" +
            "NlowDzENMAsGA1UEAwwEUm9vdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABMBl\n" +
            "E6j325oYqDIN2EdtKJqL4ZGPKQcZr8ftN8PqOp0eYQlE9CN1b7lcc7qYBhvHHulD\n" +
            "WJLqRGyGWEVcD5LLyh2jUzBRMB0GA1UdDgQWBBSOYwkt7bsK1rFwLzvYP6C63zi9\n" +
            "GzAfBgNVHSMEGDAWgBSOYwkt7bsK1rFwLzvYP6C63zi9GzAPBgNVHRMBAf8EBTAD\n" +
            "AQH/MAoGCCqGSM49BAMCA0kAMEYCIQClOj9DoiC1T5HbKlPtetHSYxif5Dri3Uc8\n" +
            "QlQyhY7kawIhAK1zsQmX6LTabYwJYm4RpVxsGvYciG7p1gDp6OD0LoZf\n" +
            "-----END CERTIFICATE-----\n";
    private static final String LEAF = "-----BEGIN CERTIFICATE-----\n" +
            "MIIBGjCBwQIUPWs6WFIZXowcZhK+GUWx5dw+cdMwCgYIKoZIzj0EAwIwDzENMAsG\n" +
            "A1UEAwwEUm9vdDAgFw0yNjEyMTMwMzA2MjZaGA8yMTI2MTExOTAzMDYyNlowDzEN\n" +
            "MAsGA1UEAwwETGVhZjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABEAn+3AqsNO7\n" +
            "e9/7AvRDkgcuOmvi25YU0MNDDH8LSvrfUx4Df7kJ2Jd6twdm+UKZQT6Z8sJvH3Vh\n" +
            "P03tjSo8viUwCgYIKoZIzj0EAwIDSAAwRQIhANI87230u8sdsDs4lo844Mx2d9Ko\n" +
            "lY1iHsPbwLam6BQZAiA7nuZfMQuj7cRFGqsuhcRbbEPnWZHFGibzuO8C2iDphQ==\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Each call parses a new object, so the assertSame checks prove the index returns the very
     * certificate it was given. US-ASCII suffices because PEM text is Base64 with plain header
     * lines.
     */
    private static X509Certificate cert(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void findsTheCaWhoseKeySignedTheCertificate() throws Exception {
        X509Certificate ca1 = cert(CA1);
        X509Certificate ca2 = cert(CA2);
        X509Certificate leaf = cert(LEAF);
        // Both orders are tried, so the answer cannot come from simply taking the first or last CA
        // with that subject.
        assertSame(ca1, new BasicTrustRootIndex(ca2, ca1).findByIssuerAndSignature(leaf));
        assertSame(ca1, new BasicTrustRootIndex(ca1, ca2).findByIssuerAndSignature(leaf));
        // ca2 matches the issuer name, but its key does not verify the leaf's signature, so no CA
        // is found.
        assertNull(new BasicTrustRootIndex(ca2).findByIssuerAndSignature(leaf));
        // No CA with the issuer's name.
        assertNull(new BasicTrustRootIndex(leaf).findByIssuerAndSignature(leaf));
        // Equality goes by the certificates held, not by identity: separately built indexes over
        // ca1 and ca2 are equal and hash alike.
        assertEquals(new BasicTrustRootIndex(ca1, ca2), new BasicTrustRootIndex(ca1, ca2));
        assertEquals(new BasicTrustRootIndex(ca1, ca2).hashCode(), new BasicTrustRootIndex(ca1, ca2).hashCode());
        // Single-CA indexes differ even though both CAs carry the same subject.
        assertNotEquals(new BasicTrustRootIndex(ca1), new BasicTrustRootIndex(ca2));
    }
}
