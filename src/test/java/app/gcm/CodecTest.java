package app.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodecTest {
    /**
     * Sixteen characters, the AES-128 key length in bytes.
     */
    private static final String KEY16 = "0123456789abcdef";

    @Before
    public void provider() {
        // Codec asks for the platform's "BC" provider by name; the JVM has none, so the library's is added.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    @Test
    public void aThirtyTwoCharacterKeyMarksAndReadsAes256() throws Exception {
        // A 32-character key selects AES-256. The output begins with the hex of "AES256PD", the
        // mark decrypt looks for.
        Codec.secretKey = KEY16 + "ghijklmnopqrstuv";
        String sealed = Codec.encrypt("push body \uc54c\ub9bc");
        assertTrue(sealed.startsWith(Codec.toHex("AES256PD".getBytes("utf-8"))));
        assertEquals("push body \uc54c\ub9bc", Codec.decrypt(sealed));

        // Without the mark, the first 16 characters of the key decrypt (AES-128).
        Codec.secretKey = KEY16;
        String legacy = Codec.encrypt("old");
        Codec.secretKey = KEY16 + "ghijklmnopqrstuv";
        assertEquals("old", Codec.decrypt(legacy));
        // Hex output is lowercase, and parsing accepts either case.
        assertEquals("0aff", Codec.toHex(Codec.hexToBytes("0AFF")));
    }
}
