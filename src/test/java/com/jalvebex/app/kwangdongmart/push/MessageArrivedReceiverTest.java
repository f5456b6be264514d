/*
 * Builds push payloads as JSON, starts the library's FCMIntentService the way Firebase starts a
 * messaging service, and watches the NotificationManager shadow, the static MessageStore database,
 * broadcasts and the host server's ack list. PushJobHost supplies the context and that server;
 * setup nulls the static message store and image-loader configuration. Some of the work finishes
 * on other threads, so pump alternates short real sleeps with main-looper idling until a condition
 * holds or a deadline passes. The picture test serves a PNG from a local HTTP server so that an
 * image URL in ext can be fetched.
 */
package com.jalvebex.app.kwangdongmart.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalvebex.app.kwangdongmart.ui.IntroActivity;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.push.PushJobHost;
import app.push2.MessageStoreProvider;
import app.store.MessageStore;
import m.client.push.library.service.FCMIntentService;

/**
 * An FCM message from its delivery to FCMIntentService to the notification, the push_msg row, the
 * badge broadcast, the receive confirm at the push server stand-in, and the tap.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageArrivedReceiverTest {
    /**
     * host gives the context the service and receiver run in, and server.acks collects the receive
     * confirmations.
     */
    private PushJobHost host;
    private NotificationManager manager;
    private HttpServer images;

    @Before
    public void setUp() throws Exception {
        host = new PushJobHost();
        manager = (NotificationManager) host.context.getSystemService("notification");
        // Nulling these statics keeps a store or loader configuration from an earlier test from
        // being reused.
        MessageStoreProvider.store = null;
        app.imageloader.ImageLoader.getInstance().configuration = null;
    }

    @After
    public void tearDown() {
        // The server exists only in the picture test; stop(0) closes it without waiting for open
        // exchanges.
        if (images != null) {
            images.stop(0);
        }
    }

    /**
     * Each pass sleeps 20 ms of real time and idles 20 ms of looper time, then checks the
     * condition; after 20 seconds of wall clock it fails with "no " plus what.
     */
    private void pump(BooleanSupplier condition, String what) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("no " + what);
    }

    /** Delivers an FCM data message the way FCM starts the messaging service. */
    private void deliver(String seqno, String ext) {
        // aps.alert is itself a JSON string holding title and body, with badge 3; mps derives
        // messageuniquekey from seqno (101 gives M101) and carries ext quoted as a JSON string.
        String message = "{\"aps\":{\"alert\":\"{\\\"title\\\":\\\"Sale\\\",\\\"body\\\":\\\"Today only\\\"}\",\"badge\":\"3\"},"
                + "\"mps\":{\"appid\":\"A1\",\"seqno\":\"" + seqno + "\",\"sender\":\"S\",\"senddate\":\"20240101120000\","
                + "\"messageuniquekey\":\"M" + seqno + "\",\"enc\":\"\",\"ext\":" + org.json.JSONObject.quote(ext) + "}}";
        // collapse_key is set to the seqno; the service receives the message extra raw.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("message", message).putExtra("collapse_key", seqno).putExtra("from", "pushserver");
        // setupService creates the service and runs onCreate; onStartCommand with startId 1 then
        // handles the intent.
        FCMIntentService service = Robolectric.setupService(FCMIntentService.class);
        service.onStartCommand(intent, 0, 1);
    }

    /**
     * Lists only notifications still posted, so cancelAll empties it.
     */
    private List<Notification> notifications() {
        return shadowOf(manager).getAllNotifications();
    }

    private Notification awaitNotification() throws InterruptedException {
        pump(() -> notifications().size() > 0, "notification");
        return notifications().get(0);
    }

    @Test
    public void messageIsStoredShownBadgedAndConfirmed() throws Exception {
        deliver("101", "{\"url\":\"https://store.example/sale\"}");
        Notification notification = awaitNotification();
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Today only", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        try (Cursor row = MessageStore.database.rawQuery("SELECT type, title, body FROM push_msg WHERE seqno = ?", new String[] {"101"})) {
            assertTrue(row.moveToFirst());
            assertEquals(0, row.getInt(0));
            assertEquals("Sale", row.getString(1));
            assertEquals("Today only", row.getString(2));
        }

        // Scans every broadcast sent from the context and keeps the last badge update.
        Intent badge = null;
        for (Intent intent : shadowOf(host.context).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                badge = intent;
            }
        }
        assertNotNull(badge);
        assertEquals(3, badge.getIntExtra("badge_count", -1));

        // The confirmation reaches host.server asynchronously; its first ack must carry the
        // delivered seqno.
        pump(() -> !host.server.acks.isEmpty(), "receive confirm");
        assertEquals("101", host.server.acks.get(0).get("SEQNO"));
    }

    @Test
    public void messageWithoutApsIsStoredAndShownUnderTheDefaultTitle() {
        // Skips the service and sends the arrival broadcast straight to the receiver with JSON
        // that has no aps; the title falls back to app_name, and notifications are read without
        // pumping.
        new MessageArrivedReceiver().onReceive(host.context, new Intent(host.context.getPackageName() + ".GCM_MESSAGE_ARRIVED")
                .putExtra("JSON", "{\"mps\":{\"seqno\":\"105\",\"ext\":\"\"}}"));
        assertEquals(host.context.getString(com.jalvebex.app.kwangdongmart.R.string.app_name),
                notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        try (Cursor row = MessageStore.database.rawQuery("SELECT seqno FROM push_msg WHERE seqno = ?", new String[] {"105"})) {
            assertTrue(row.moveToFirst());
        }
    }

    @Test
    public void imageInExtPostsAPictureNotification() throws Exception {
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // Port 0 lets the system pick a free port, which is then read back into the image URL.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/sale.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        images.start();
        String imageUrl = "http://127.0.0.1:" + images.getAddress().getPort() + "/sale.png";

        deliver("102", "{\"imageUrl\":\"" + imageUrl + "\",\"url\":\"https://store.example/sale\"}");
        Notification notification = awaitNotification();
        // The big-picture bitmap must have the served image's 40 by 30 size, which shows it was
        // downloaded and decoded.
        Bitmap shown = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void tapOpensMainActivityOnTheLink() throws Exception {
        deliver("103", "{\"url\":\"https://store.example/sale\"}");
        // getSavedIntent recovers the intent inside the tap's PendingIntent; it opens
        // IntroActivity, which must forward to MainActivity, which must load the ext url.
        Intent tap = shadowOf(awaitNotification().contentIntent).getSavedIntent();

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, tap).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView web = main.getBinding().webView;
        pump(() -> "https://store.example/sale".equals(shadowOf(web).getLastLoadedUrl()), "page load");
    }

    @Test
    public void repeatedSeqnoPostsNothing() throws Exception {
        deliver("104", "");
        awaitNotification();
        // Clearing the first notification means any notification seen later can only come from the
        // repeat delivery.
        manager.cancelAll();
        deliver("104", "");
        // Fifty 20 ms idles give the repeat delivery a second of looper time to post, with no real
        // sleep.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(0, notifications().size());
    }
}
