package app.cipher;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the encrypted fields of a push (enc PBK or PVK): AES/ECB/PKCS5Padding over a hex
 * string, with the UTF-8 bytes of the key, as Codec does for storage.
 */
public final class PushCipher {
    public static byte[] decrypt(String hex, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 length must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // Two hex digits per byte; an odd trailing digit is dropped, so 33 characters give 16
        // bytes.
        byte[] input = new byte[hex.length() / 2];
        for (int i = 0; i < input.length; i++) {
            // A pair that is not hex throws NumberFormatException.
            input[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return cipher.doFinal(input);
    }
}
