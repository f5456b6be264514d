// Stand-in for the push receiver server (its *.ctl HTTP API) and its message sender: auth keys, PSIDs, the device table, groups, badge, alive, ack and read records; UPNS messages go out through the MQTT broker, FCM ones to an outbox.
package pushserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The push server the library registers with. Listens on 127.0.0.1:{@link #PORT} (the URL in
 * assets/res/Manifest.xml). Start it in-process with {@link #start()}, or from the command line:
 * {@code java pushserver.PushServer [port [brokerHost brokerPort]]}.
 *
 * <p>Every call is a POST of form (or JSON) fields to {@code /<name>.ctl} and answers
 * {@code {"BODY":{...},"HEADER":{"RESULT_CODE":"0000","RESULT_BODY":...}}}, BODY first. A bad or
 * missing AUTHKEY answers 40100. {@code POST /admin/send} with PSID or CUID (and TITLE, BODY_TEXT,
 * EXT, or a raw PAYLOAD) sends a message, as {@link #send} does.
 */
public final class PushServer {
    public static final int PORT = 8080;
    public static final String RESULT_OK = "0000";
    public static final String RESULT_BAD_AUTHKEY = "40100";
    public static final String RESULT_UNKNOWN_DEVICE = "40400";
    public static final String RESULT_BAD_REQUEST = "40000";

    private static PushServer running;

    /** One registered device: keyed by APP_ID, DEVICE_ID and PNSID. */
    public static final class Device {
        public String appId;
        public String deviceId;
        public String pnsId;
        public String psid;
        public String cuid;
        public String cname;
        public final Set<String> groups = new LinkedHashSet<>();
        public String badge = "0";
        public long lastAlive;
    }

    /** One message sent to a device, and the ack/read records that name its SEQNO. */
    public static final class Sent {
        public String seqNo;
        public String psid;
        public String pnsId;
        public String payload;
        // The FCM data fields of a GCM message ("message", "collapse_key", "google.message_id").
        public Map<String, String> fcmData;
    }

    public final int port;
    public final String brokerHost;
    public final int brokerPort;
    // What rcv_comm_configuration answers for SERVICE_STOP.
    public volatile String serviceStop = "N";
    // Receives each message sent to a GCM device as its FCM data fields (besides the outbox).
    public volatile Consumer<Map<String, String>> fcmSink;

    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, String> authKeys = new HashMap<>();
    public final List<Map<String, String>> requests = new ArrayList<>();
    public final List<Map<String, String>> acks = new ArrayList<>();
    public final List<Map<String, String>> reads = new ArrayList<>();
    public final List<Sent> sent = new ArrayList<>();
    public final Map<String, List<Map<String, String>>> fcmOutbox = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextSeqNo = 1;
    private HttpServer http;
    private MqttClient mqtt;

    public PushServer(int port, String brokerHost, int brokerPort) {
        this.port = port;
        this.brokerHost = brokerHost;
        this.brokerPort = brokerPort;
    }

    /** The server on 127.0.0.1:8080 with the broker at 127.0.0.1:1883, started once per process. */
    public static synchronized PushServer start() throws IOException {
        if (running == null) {
            PushServer server = new PushServer(PORT, "127.0.0.1", 1883);
            server.listen();
            running = server;
        }
        return running;
    }

    public static synchronized PushServer get() {
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        String brokerHost = args.length > 1 ? args[1] : "127.0.0.1";
        int brokerPort = args.length > 2 ? Integer.parseInt(args[2]) : 1883;
        PushServer server = new PushServer(port, brokerHost, brokerPort);
        server.listen();
        System.out.println("push server on http://127.0.0.1:" + port + "/ (broker tcp://" + brokerHost + ":" + brokerPort + ")");
    }

    public void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        synchronized (PushServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** Forgets every device, key and record (between tests). */
    public synchronized void reset() {
        devices.clear();
        authKeys.clear();
        requests.clear();
        acks.clear();
        reads.clear();
        sent.clear();
        fcmOutbox.clear();
        serviceStop = "N";
    }

    /** Makes every auth key issued so far invalid, as a server restart would. */
    public synchronized void revokeAuthKeys() {
        authKeys.clear();
    }

    public synchronized Device deviceByPsid(String psid) {
        for (Device device : devices.values()) {
            if (device.psid != null && device.psid.equals(psid)) {
                return device;
            }
        }
        return null;
    }

    /** The fields of the last request to the named endpoint ("rcv_register_user"), or null. */
    public synchronized Map<String, String> lastRequest(String endpoint) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (endpoint.equals(requests.get(i).get("_endpoint"))) {
                return requests.get(i);
            }
        }
        return null;
    }

    // ---- sending ----

    /**
     * Sends a message to the device with this PSID: {"aps":{"alert":"{title,body}","badge"},
     * "mps":{"appid","seqno","sender","senddate","messageuniquekey","db_in","ext"}}. UPNS and UPNC
     * devices get it published on the broker (topic PSID, QoS 1); GCM devices get it in the FCM
     * outbox (data key "message", collapse_key = seqno) and the fcmSink.
     */
    public Sent send(String psid, String title, String body, String ext) throws Exception {
        Device device;
        String seqNo;
        synchronized (this) {
            device = deviceByPsid(psid);
            seqNo = String.valueOf(nextSeqNo++);
        }
        JsonObject alert = new JsonObject();
        alert.addProperty("title", title);
        alert.addProperty("body", body);
        JsonObject aps = new JsonObject();
        aps.addProperty("alert", alert.toString());
        aps.addProperty("badge", device == null ? "0" : device.badge);
        JsonObject mps = new JsonObject();
        mps.addProperty("appid", device == null ? "" : device.appId);
        mps.addProperty("seqno", seqNo);
        mps.addProperty("sender", "pushserver");
        mps.addProperty("senddate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        mps.addProperty("messageuniquekey", "M" + seqNo);
        mps.addProperty("db_in", "Y");
        mps.addProperty("ext", ext == null ? "" : ext);
        JsonObject message = new JsonObject();
        message.add("aps", aps);
        message.add("mps", mps);
        return publish(psid, seqNo, message.toString());
    }

    /** Sends a raw payload to the device with this PSID, by its channel. */
    public Sent publish(String psid, String seqNo, String payload) throws Exception {
        Device device;
        synchronized (this) {
            device = deviceByPsid(psid);
        }
        if (device == null) {
            throw new IllegalArgumentException("no device with PSID " + psid);
        }
        Sent record = new Sent();
        record.seqNo = seqNo;
        record.psid = psid;
        record.pnsId = device.pnsId;
        record.payload = payload;
        if ("GCM".equals(device.pnsId)) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("message", payload);
            data.put("collapse_key", seqNo);
            data.put("google.message_id", "0:" + System.currentTimeMillis() + "%" + seqNo);
            data.put("from", "pushserver");
            record.fcmData = data;
            synchronized (this) {
                fcmOutbox.computeIfAbsent(psid, k -> new ArrayList<>()).add(data);
            }
            Consumer<Map<String, String>> sink = fcmSink;
            if (sink != null) {
                sink.accept(data);
            }
        } else {
            MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
            message.setQos(1);
            broker().publish(psid, message);
        }
        synchronized (this) {
            sent.add(record);
        }
        return record;
    }

    /** The FCM messages waiting for this token, removed from the outbox. */
    public synchronized List<Map<String, String>> takeFcm(String token) {
        List<Map<String, String>> messages = fcmOutbox.remove(token);
        return messages == null ? new ArrayList<>() : messages;
    }

    private synchronized MqttClient broker() throws Exception {
        if (mqtt == null || !mqtt.isConnected()) {
            mqtt = new MqttClient("tcp://" + brokerHost + ":" + brokerPort, "pushserver-" + Long.toHexString(random.nextLong()), new MemoryPersistence());
            mqtt.connect();
        }
        return mqtt;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = readParams(exchange);
        String reply;
        try {
            if (path.equals("/admin/send")) {
                reply = adminSend(params);
            } else if (path.endsWith(".ctl")) {
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                params.put("_endpoint", name);
                synchronized (this) {
                    requests.add(params);
                }
                reply = call(name, params);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (RuntimeException e) {
            reply = answer(RESULT_BAD_REQUEST, e.toString(), new JsonObject());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        String body = buffer.toString(StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (!body.isEmpty()) {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // The client URL-encodes CUID and CNAME itself for two calls, before the form encoding.
    private static String decodeAgain(String value) {
        return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static String answer(String code, String resultBody, JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("RESULT_CODE", code);
        header.addProperty("RESULT_BODY", resultBody);
        JsonObject reply = new JsonObject();
        reply.add("BODY", body);
        reply.add("HEADER", header);
        return reply.toString();
    }

    private static String ok(JsonObject body) {
        return answer(RESULT_OK, "SUCCESS", body);
    }

    private static String p(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private synchronized String call(String name, Map<String, String> params) {
        if (name.equals("asking_authorization")) {
            String key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            authKeys.put(key, p(params, "APP_ID") + "|" + p(params, "CUID") + "|" + p(params, "PSID"));
            JsonObject body = new JsonObject();
            body.addProperty("AUTHKEY", key);
            return ok(body);
        }
        if (name.equals("rcv_register_sent_ack")) {
            acks.add(params);
            return ok(new JsonObject());
        }
        if (name.equals("rcv_register_send_result")) {
            reads.add(params);
            return ok(new JsonObject());
        }
        if (!authKeys.containsKey(p(params, "AUTHKEY"))) {
            return answer(RESULT_BAD_AUTHKEY, "invalid auth key", new JsonObject());
        }
        switch (name) {
            case "new_rcv_register_service_and_user":
                return register(params, decodeAgain(p(params, "CUID")), decodeAgain(p(params, "CNAME")));
            case "rcv_register_service":
                return register(params, p(params, "CUID"), p(params, "CNAME"));
            case "rcv_get_service": {
                Device device = devices.get(deviceKey(params));
                JsonObject body = new JsonObject();
                body.addProperty("ISREGISTERED", device == null ? "N" : device.cuid.equals(p(params, "CUID")) ? "Y" : "C");
                return ok(body);
            }
            case "rcv_register_user": {
                Device device = findDevice(params);
                if (device == null) {
                    return answer(RESULT_UNKNOWN_DEVICE, "unknown device", new JsonObject());
                }
                device.cuid = decodeAgain(p(params, "CUID"));
                if (params.containsKey("CNAME")) {
                    device.cname = decodeAgain(p(params, "CNAME"));
                }
                return ok(brokerBody(device, new JsonObject()));
            }
            case "rcv_delete_service": {
                Device device = findDevice(params);
                if (device == null) {
                    return answer(RESULT_UNKNOWN_DEVICE, "unknown device", new JsonObject());
                }
                devices.values().remove(device);
                return ok(new JsonObject());
            }
            case "rcv_comm_configuration": {
                JsonObject body = new JsonObject();
                body.addProperty("RECONNECT_PERIOD", 10);
                body.addProperty("KEEPALIVE_PERIOD", 3);
                body.addProperty("SERVICE_STOP", serviceStop);
                return ok(body);
            }
            case "reAllocateUpns": {
                JsonObject body = new JsonObject();
                body.addProperty("UPNSIP", brokerHost);
                body.addProperty("PORT", String.valueOf(brokerPort));
                return ok(body);
            }
            case "rcv_register_usergroup_user":
            case "rcv_delete_usergroup_user": {
                Device device = deviceByPsid(p(params, "PSID"));
                if (device == null) {
                    return answer(RESULT_UNKNOWN_DEVICE, "unknown device", new JsonObject());
                }
                if (name.equals("rcv_register_usergroup_user")) {
                    device.groups.add(p(params, "GROUPSEQ"));
                } else {
                    device.groups.remove(p(params, "GROUPSEQ"));
                }
                return ok(new JsonObject());
            }
            case "rcv_init_badgeNo":
            case "rcv_appAlive": {
                Device device = deviceByPsid(p(params, "PSID"));
                if (device == null) {
                    return answer(RESULT_UNKNOWN_DEVICE, "unknown device", new JsonObject());
                }
                if (name.equals("rcv_init_badgeNo")) {
                    device.badge = p(params, "BADGENO");
                } else {
                    device.lastAlive = System.currentTimeMillis();
                }
                return ok(new JsonObject());
            }
            default:
                return answer(RESULT_BAD_REQUEST, "unknown call " + name, new JsonObject());
        }
    }

    private static String deviceKey(Map<String, String> params) {
        return p(params, "APP_ID") + "|" + p(params, "DEVICE_ID") + "|" + p(params, "PNSID");
    }

    // The device by its APP_ID, DEVICE_ID and PNSID, else by its PSID.
    private Device findDevice(Map<String, String> params) {
        Device device = devices.get(deviceKey(params));
        return device != null ? device : deviceByPsid(p(params, "PSID"));
    }

    // Registers the device and binds the user. UPNS and UPNC devices without a known PSID get a
    // new one; a GCM device's PSID is its FCM token.
    private String register(Map<String, String> params, String cuid, String cname) {
        String pnsId = p(params, "PNSID");
        String psid = p(params, "PSID");
        if (pnsId.equals("GCM") && psid.isEmpty()) {
            return answer(RESULT_BAD_REQUEST, "no token", new JsonObject());
        }
        String key = deviceKey(params);
        Device device = devices.get(key);
        if (device == null) {
            device = new Device();
            device.appId = p(params, "APP_ID");
            device.deviceId = p(params, "DEVICE_ID");
            device.pnsId = pnsId;
            devices.put(key, device);
        }
        if (!pnsId.equals("GCM") && (psid.isEmpty() || deviceByPsid(psid) == null && !psid.equals(device.psid))) {
            psid = device.psid != null ? device.psid : "P" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        }
        device.psid = psid;
        device.cuid = cuid;
        device.cname = cname;
        JsonObject body = new JsonObject();
        body.addProperty("AUTHKEY", p(params, "AUTHKEY"));
        body.addProperty("PSID", psid);
        return ok(brokerBody(device, body));
    }

    private JsonObject brokerBody(Device device, JsonObject body) {
        if (!"GCM".equals(device.pnsId)) {
            body.addProperty("UPNSIP", brokerHost);
            body.addProperty("PORT", String.valueOf(brokerPort));
            body.addProperty("PRE_UPNSIP", brokerHost);
            body.addProperty("PRE_PORT", String.valueOf(brokerPort));
        }
        return body;
    }

    private String adminSend(Map<String, String> params) {
        List<String> psids = new ArrayList<>();
        synchronized (this) {
            for (Device device : devices.values()) {
                boolean byPsid = !p(params, "PSID").isEmpty() && p(params, "PSID").equals(device.psid);
                boolean byCuid = !p(params, "CUID").isEmpty() && p(params, "CUID").equals(device.cuid);
                boolean byGroup = !p(params, "GROUPSEQ").isEmpty() && device.groups.contains(p(params, "GROUPSEQ"));
                if (byPsid || byCuid || byGroup) {
                    psids.add(device.psid);
                }
            }
        }
        JsonObject body = new JsonObject();
        com.google.gson.JsonArray seqNos = new com.google.gson.JsonArray();
        try {
            for (String psid : psids) {
                Sent record = params.containsKey("PAYLOAD")
                        ? publish(psid, String.valueOf(nextSeqNo()), p(params, "PAYLOAD"))
                        : send(psid, p(params, "TITLE"), p(params, "BODY_TEXT"), p(params, "EXT"));
                seqNos.add(record.seqNo);
            }
        } catch (Exception e) {
            return answer(RESULT_BAD_REQUEST, e.toString(), body);
        }
        body.add("SEQNO", seqNos);
        return ok(body);
    }

    private synchronized int nextSeqNo() {
        return nextSeqNo++;
    }
}
