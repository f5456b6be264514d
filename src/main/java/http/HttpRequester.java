/*
 * Builds a URL-encoded form from the map, posts it with HttpURLConnection, and reads the whole
 * reply as a UTF-8 string. The body is encoded before the connection opens so that its exact byte
 * length can be declared. The connection is released in the finally block whether the call returns
 * or throws.
 */
package http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the parameters of one receiver-server call as a UTF-8 form and returns the reply body.
 */
public final class HttpRequester {
    public final int mode;
    // Connect and read timeout in milliseconds.
    public int timeout = 10000;

    public HttpRequester(int mode) {
        this.mode = mode;
    }

    // Any connection failure or a non-2xx status is an IOException.
    public String request(String url, HashMap params, Context context) throws IOException {
        // Pairs are joined in the map's iteration order, and a HashMap has no set order. For
        // example, {a=1, b=null} may be sent as "a=1&b=" or as "b=&a=1".
        StringBuilder form = new StringBuilder();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"));
            form.append('=');
            // A null value is sent as an empty value rather than as the text "null".
            form.append(URLEncoder.encode(e.getValue() == null ? "" : String.valueOf(e.getValue()), "UTF-8"));
        }
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Fixed-length streaming needs the byte count, not the character count, because a
            // multibyte character takes several bytes.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // Integer division keeps only the status class: 204 gives 2 and passes, while 302
            // gives 3 and throws.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                // Reads 4 KB chunks until end of stream and decodes only at the end, so a
                // multibyte character split across two chunks stays whole.
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
