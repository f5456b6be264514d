/*
 * AES string encryption with a key built from project settings, plus a shared object that serves
 * as a small factory for several callback interfaces. initKey runs once: it builds secretKey by
 * picking characters of a serial number at the positions listed in an index string. encryptString
 * and decryptString use that key with AES in ECB mode through the "BC" provider and exchange hex
 * text. Output made with a 32-character key starts with the marker "AES256PD", and decryption
 * picks the key length by checking for that marker. getInstance creates the shared instance and
 * makes sure initKey has run.
 */
package app.gcm;

import app.backoff.BackoffPolicy;
import app.backoff.BackoffSettings;
import app.backoff.RetryFactory;
import app.channel.ChannelFactory;
import app.channel.ChannelRequest;
import app.channel.impl.ChannelImpl;
import app.collection.CollectionFactory;
import app.config.PushManager;
import app.config.PushOptions;
import app.connector.ConnectorFactory;
import app.http.HttpRequester;
import app.internal.DebugLog;
import app.internal.PushLog;
import app.internal.PushCallback;
import app.internal.RawCallback;
import app.names.NameTable;
import app.params.ChannelParams;
import app.provider.ProviderCallback;
import app.provider.ProviderResult;
import app.provider.PushProvider;
import app.push.PushUtil;
import app.push2.DefaultProjectId;
import app.wrapper.CallbackWrapper;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.HashMap;
import java.util.LinkedHashSet;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class Codec
        implements PushCallback, ProviderCallback, RetryFactory, CollectionFactory, ConnectorFactory,
        ChannelFactory {
    /**
     * Set only at the end of initKey, so an early return on a load error leaves it false and a
     * later call tries again.
     */
    public static boolean initialized;
    /**
     * Single characters of the serial number; after initKey, index 0 holds an empty placeholder so
     * that position n is at index n + 1.
     */
    public static String[] snDigits;
    /**
     * Result of the one-time Parcel layout probe; stays null until readCallbackString first runs.
     */
    public static Boolean isSupported;

    public static Codec fallbackInstance;
    public static String secretKey;
    public static Codec instance;
    public static String serialNumber;
    public static String index = "";

    public static String cipherTransform = "AES/ECB/PKCS5Padding";

    /**
     * Reads a callback string from a Parcel. A one-time probe writes a known Bundle and checks its
     * length, a fixed header value, an entry count of 1 and a plain-string key. If all of these
     * hold, the callback is read as a plain string; otherwise it is read as a typed value, and
     * anything that is not a String is logged and gives null.
     */
    public static String readCallbackString(Parcel source) {
        boolean supported;
        // The lock makes the probe run once and publishes isSupported safely to other threads.
        synchronized (Codec.class) {
            if (isSupported == null) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "value");
                Parcel parcel = Parcel.obtain();
                bundle.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                try {

                    int length = parcel.readInt();
                    if (length <= 0) {
                        throw new IllegalStateException();
                    }
                    int magic = parcel.readInt();
                    if (magic != 1279544898) {
                        throw new IllegalStateException();
                    }
                    int count = parcel.readInt();
                    if (count != 1) {
                        throw new IllegalStateException();
                    }
                    String value = parcel.readString();
                    isSupported = "key".equals(value);

                } catch (RuntimeException e) {
                    // Any runtime failure during the probe counts as unsupported, so the
                    // typed-value path is used from then on.
                    isSupported = Boolean.FALSE;

                } finally {
                    // Recycling in finally returns the probe Parcel to the pool even when a check
                    // throws.
                    parcel.recycle();
                }
            }
            supported = isSupported;
        }
        if (supported) {
            return source.readString();
        }

        Object obj = source.readValue(null);
        if (!(obj instanceof String)) {
            Log.w("FJD.GooglePlayReceiver", "Bad callback received, terminating");
            return null;
        }

        return (String) obj;
    }

    /**
     * Builds secretKey once from a serial number and an index list. Example: serial "AB12" gives
     * the characters A, B, 1, 2, stored with a leading placeholder; index "0,2" then picks A and
     * 1, so the key is "A1".
     */
    public static void initKey(Context context) {
        //已经初始化过了
        if (initialized) {
            DebugLog.logVerbose("" + initialized);
            return;
        }

        try {

            HashMap params = DefaultProjectId.loadProjectMap(context);
            serialNumber = (String) params.get("sn");
            if (params.containsKey("index")) {
                index = (String) params.get("index");
            } else {
                PushManager.getInstance().getPushConfig(context);
            }

        } catch (Exception e) {
            // On any load failure the security flag is stored as false, and the method returns
            // with initialized still false.
            PushLog.log("AESUtil", "strLicenseFilePath error.");
            PushUtil.putBooleanStorage(context, "KEY_IS_SECURITY", false);
            return;
        }

        if (!TextUtils.isEmpty(serialNumber)) {
            // Splitting on the empty string gives one element per character; some Java versions
            // also add a leading empty element, and the placeholder step further down evens this
            // out.
            snDigits = serialNumber.split("");
        }
        for (int i = 0; i < snDigits.length; i++) {
        }
        StringBuffer sb = new StringBuffer();

        // With no index in the project settings, the remark field of the push config is used.
        if (TextUtils.isEmpty(index)) {
            index = PushManager.getInstance()
                    .getPushConfig(context).remark;
        }
        // Positions are comma-separated decimals, or space-separated hex values when the list
        // starts with "0x".
        String[] idxDigits = index.split(",");
        if (index.startsWith("0x")) {
            idxDigits = index.split(" ");
        }

        // Adds an empty placeholder at index 0 only when the split did not already produce one, so
        // either split behaviour ends in the same layout.
        if (!TextUtils.isEmpty(snDigits[0])) {
            String[] snDigits2 = new String[snDigits.length + 1];
            snDigits2[0] = "";
            for (int i = 0; i < snDigits.length; i++) {
                snDigits2[i + 1] = snDigits[i];
            }
            snDigits = snDigits2;
        }
        for (int i = 0; i < idxDigits.length; i++) {
            String idxStr = idxDigits[i];
            if (idxStr.startsWith("0x")) {
                // Removes the "0x" prefix in either letter case, then uppercases the digits for
                // the lookup below.
                String hex = idxStr.toLowerCase().replace("0x", "").toUpperCase();
                int dec = 0;
                for (int t = 0; t < hex.length(); t++) {
                    // Each digit's value is its position in the digit string, so "1A" gives 1 * 16
                    // + 10 = 26.
                    int res = "0123456789ABCDEF".indexOf(hex.charAt(t));
                    dec = dec * 16 + res;
                }

                dec++;//加1,首位占位
                sb.append("" + snDigits[dec]);
            } else {
                try {
                    // A decimal entry that fails to parse, or points past the serial, is skipped
                    // silently by the catch.
                    int dec = Integer.parseInt(idxStr.trim());
                    dec++;//加1,首位占位
                    sb.append("" + snDigits[dec]);
                } catch (Exception e) {
                }
            }

        }
        secretKey = sb.toString();

        if (!TextUtils.isEmpty(secretKey) && secretKey.length() == 32) {
            cipherTransform = "AES/ECB/PKCS5Padding";
        }

        initialized = true;
    }

    /**
     * Hex-encodes bytes as two lowercase digits each. The "0" prefix followed by taking the last
     * two characters pads small values: 0x0A gives "00a", then "0a". Null or empty input returns
     * null.
     */
    public static String toHex(byte[] buf) {
        if (buf == null || buf.length == 0)
            return null;
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {

            String hex = "0" + Integer.toHexString(buf[i] & 0xFF);

            result.append(hex.substring(hex.length() - 2));
        }
        return result.toString();
    }

    /**
     * Decodes pairs of hex digits in either letter case, so "0aff" gives the bytes 10 and -1; an
     * odd trailing character is ignored. Null or empty input returns null.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() == 0)
            return null;
        int l = hex.length() / 2;
        byte[] result = new byte[l];
        for (int i = 0; i < l; i++) {
            int aIndex = i * 2;
            String nibble = hex.substring(aIndex, aIndex + 2);
            byte b = (byte) Integer.parseInt(nibble, 16);
            result[i] = b;
        }
        return result;
    }

    // The push library's names for the AES calls, and the storage key of the message key (PBK)
    // that PBK-encrypted pushes are read with.
    public static String keyName = "PBK";

    /**
     * Reads a stored string for the current application, with "" as the default.
     */
    public static String loadValue(String key) {
        return PushUtil.getStringStorage(android.app.ActivityThread.currentApplication(), key, "");
    }

    /**
     * Thin wrappers: decrypt and decode both call decryptString.
     */
    public static String encrypt(String content) throws Exception {
        return encryptString(content);
    }

    public static String decrypt(String hex) throws Exception {
        return decryptString(hex);
    }

    public static String decode(String hex) throws Exception {
        return decryptString(hex);
    }

    /**
     * Encrypts the UTF-8 bytes of content and returns hex. The key bytes are secretKey's UTF-8
     * encoding, so its length sets the AES key size and must be valid for AES.
     */
    public static String encryptString(String content) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(cipherTransform, "BC");
        SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes("utf-8"), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        byte[] result = null;
        // Only a 32-character key gets the marker bytes in front, which is how decryptString tells
        // these results apart.
        if (!TextUtils.isEmpty(secretKey) && secretKey.length() == 32) {

            byte[] input = content.getBytes("utf-8");
            byte[] input2 = cipher.doFinal(input);
            byte[] wt = "AES256PD".getBytes("utf-8");
            byte[] result2 = new byte[wt.length + input2.length];
            System.arraycopy(wt, 0, result2, 0, wt.length);
            System.arraycopy(input2, 0, result2, wt.length, input2.length);
            result = result2;
        } else {
            byte[] input = content.getBytes("utf-8");
            byte[] result2 = cipher.doFinal(input);
            result = result2;
        }

        // PKCS5 padding always yields at least one 16-byte block, so toHex never gets empty input
        // here.
        String resStr = toHex(result);

        return resStr;
    }

    public static String decryptString(String hex) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The marker is compared in hex form because the input is hex text.
        String prefix = toHex("AES256PD".getBytes("utf-8"));
        if (hex.startsWith(prefix)) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "BC");
            // Marked input is decrypted with the first 32 characters of the key; the marker itself
            // is removed before decoding.
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(secretKey.substring(0, 32).getBytes("utf-8"), "AES"));
            byte[] src = hexToBytes(hex.replaceFirst(prefix, ""));
            byte[] decrypted = cipher.doFinal(src);
            // Decoded with the platform default charset.
            return new String(decrypted);

        } else {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "BC");
            // Unmarked input uses the first 16 characters, so the key must have at least 16
            // characters or substring throws.
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(secretKey.substring(0, 16).getBytes("utf-8"), "AES"));
            byte[] src = hexToBytes(hex);
            byte[] decrypted = cipher.doFinal(src);
            return new String(decrypted);

        }

    }

    /**
     * Creates the shared instance on first use, then runs initKey if it has not yet succeeded; the
     * instance is returned even when key setup fails.
     */
    public static Codec getInstance(Context context) {
        if (instance == null) {
            instance = new Codec();
        }

        try {
            if (false) {
                throw (IOException) null;
            }
            if (!initialized) {
                initKey(context);
            }
        } catch (IOException e) {
            PushLog.log("AESUtil", "init key error.");
        }

        return instance;
    }

    @Override
    public Object transform(Object raw) {
        // Wraps a raw callback; the argument must be a RawCallback or the cast throws.
        return new CallbackWrapper((RawCallback) raw);
    }

    /**
     * A nonzero primary status gives result code -1. Otherwise the status is queried again with
     * the forced flag, and a nonzero answer gives 1. When both are zero, resultCode keeps the
     * value it had when the result was constructed.
     */
    @Override
    public ProviderResult resolveProvider(Context context, String name, PushProvider provider) {
        ProviderResult result = new ProviderResult();

        result.primaryStatus = provider.queryStatus(context, name);
        if (result.primaryStatus != 0) {
            result.resultCode = -1;
        } else {
            result.secondaryStatus = provider.queryStatusForced(context, name, true);
            if (result.secondaryStatus != 0) {
                result.resultCode = 1;
            }
        }
        return result;
    }

    @Override
    public ChannelRequest createChannel(ChannelParams params) {
        // Unpacks the parameter fields with casts; each must already hold the expected type.
        boolean bool = params.flag;
        String string = (String) params.name;
        Context context = (Context) params.context;
        PushOptions pushOptions = (PushOptions) params.options;
        return new ChannelImpl(context, string, pushOptions, bool);
    }

    @Override
    public Object identity(Object o) {
        return o;
    }

    @Override
    public BackoffPolicy createPolicy(NameTable nameTable, JSONObject configJson) {
        // The config JSON is not used; the policy depends on nothing passed in.
        return createBackoffPolicy(nameTable);
    }

    @Override
    public Object newSet() {
        // The set keeps insertion order.
        return new LinkedHashSet<>();
    }

    public static BackoffPolicy createBackoffPolicy(NameTable nameTable) {
        HttpRequester requester = new HttpRequester(8, false);
        BackoffSettings settings = new BackoffSettings(true, false);
        // The deadline is 60 * 60 * 1000 = 3,600,000 ms, one hour from now; the name table
        // argument is not used.
        long maxBackoffTime = System.currentTimeMillis() + 60 * 60 * 1000;
        return new BackoffPolicy(maxBackoffTime, requester, settings, 10.0, 1.2, 60);
    }

}
