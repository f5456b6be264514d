// Stand-in for the app's back end https://shop.example/: answers POST api/forbizApp/appVersion (Content-Type: application/json)
// with the JSON of a settings file, read on each request, over HTTPS on 127.0.0.1:443 with the certificate in shop.example.p12.
// Run from the project root: java stubs/backend/ShopBackend.java [settings.json]   (default stubs/backend/appVersion.json)
// The app's JVM reaches it with -Djdk.net.hosts.file=stubs/backend/hosts -Djavax.net.ssl.trustStore=stubs/backend/truststore.p12
// -Djavax.net.ssl.trustStorePassword=changeit.
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopBackend {
    private static final char[] PASSWORD = "changeit".toCharArray();

    public static HttpsServer start(Path settings) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("stubs/backend/shop.example.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api/forbizApp/appVersion", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            int status = !"POST".equals(exchange.getRequestMethod()) ? 405
                    : type == null || !type.startsWith("application/json") ? 415 : 200;
            byte[] body = status == 200 ? Files.readAllBytes(settings) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Path settings = Paths.get(args.length > 0 ? args[0] : "stubs/backend/appVersion.json");
        start(settings);
        System.out.println("shop back end: https://shop.example/api/forbizApp/appVersion on 127.0.0.1:443, serving " + settings);
    }
}
