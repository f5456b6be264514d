/*
 * Tests the card-scan screen end to end. Each test grants or refuses camera permission and may
 * draw a card frame into a temporary PNG, whose path it publishes under CameraX.IMAGE_PROPERTY. It
 * then starts the activity and polls the main looper until the scan finishes or a deadline passes.
 * One test routes the scan through the main screen's JavaScript bridge and hands the result back,
 * so it can check the page callback URL. The controller field and the image property outlive a
 * single step, so tearDown destroys the activity and clears the property after every test.
 */
package com.jalvebex.app.kwangdongmart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.webkit.WebView;

import app.callback.ResultHandler;
import app.push2.WebViewSetup;
import app.ui.JsBridge;
import androidx.camera.core.CameraX;
import com.google.mlkit.vision.text.Text;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The card-scan screen on the stand-in camera (an image file) and text recognizer (tesseract). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScanActivityTest {
    /**
     * JUnit creates a fresh instance per test, so this starts null. The null check in tearDown
     * covers a test that fails before any screen is built.
     */
    private ActivityController<CardScanActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // Clearing the property keeps one test's frame from reaching a later test, such as the
        // refused-permission test, which draws none.
        System.clearProperty(CameraX.IMAGE_PROPERTY);
    }

    /** A camera frame with the card's lines drawn across its middle, where the scan guide is. */
    private static void showCamera(String... lines) throws Exception {
        // The frame is 640 by 720 pixels. With text size 36, the first baseline is at y=340 and
        // each next line sits 60 lower, so two lines land at 340 and 400, around the vertical
        // middle at 360.
        Bitmap frame = Bitmap.createBitmap(640, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 80, 340 + 60 * i, paint);
        // The file is deleted when the JVM exits, so repeated runs do not pile up frames.
        File file = File.createTempFile("card", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the drawn text edges reach the
            // recognizer unchanged.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CameraX.IMAGE_PROPERTY, file.getPath());
    }

    private CardScanActivity startScan() {
        // setup() runs create, start, post-create, resume and visible, so the scan is already
        // running when the activity is returned.
        controller = Robolectric.buildActivity(CardScanActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds or 60 s have passed. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Sleeping between polls lets other threads progress, and
        // idling runs whatever they posted to the main looper.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // Returns false only on timeout, and callers assert on it.
        return false;
    }

    private static void grantCamera(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) shadowOf(app).grantPermissions("android.permission.CAMERA");
        else shadowOf(app).denyPermissions("android.permission.CAMERA");
    }

    @Test
    public void cardInFrameReachesThePageCallback() throws Exception {
        grantCamera(true);
        showCamera("1234 5678 9012 3456", "VALID THRU 07/27");
        // Turning off the first-launch flag lets the main screen skip its first-launch dialogs and
        // go straight to the page.
        RuntimeEnvironment.getApplication().getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_first_launch", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page calls window.AndroidBridge.cardScan("onCard").
        WebView web = main.getBinding().webView;
        ((JsBridge) shadowOf(web).getJavascriptInterface(WebViewSetup.BRIDGE_NAME)).cardScan("onCard");
        // The bridge call starts the scan for a result. Its intent is reused to build the scan
        // activity and later to match the result to the request.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(CardScanActivity.class, scan).setup();
        CardScanActivity activity = controller.get();

        assertTrue("scan did not finish", await(activity::isFinishing));
        // Delivers the scan's result code and data to the main screen as Android would, which
        // makes the page callback load.
        shadowOf(main).receiveResult(scan, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // The expected URL holds the number with spaces removed and the expiry with its slash
        // escaped as \/, passed as two string arguments to onCard.
        assertEquals("javascript:onCard(\"1234567890123456\",\"07\\/27\")",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void frameWithoutNumberKeepsScanning() throws Exception {
        grantCamera(true);
        showCamera("VALID THRU 07/27");
        CardScanActivity activity = startScan();

        // The expiry is read, so frames reach the recognizer; give it a few more frames.
        assertTrue(await(() -> "07/27".equals(activity.lastScannedCard.cardExpire)));
        // The condition turns true after 3 s, so this only keeps idling while more frames arrive;
        // its result is ignored.
        long end = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > end);
        // A frame with no number must leave the screen open with the default cancelled result.
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedCameraPermissionClosesTheScreen() throws Exception {
        grantCamera(false);
        CardScanActivity activity = startScan();

        // Without permission the screen finishes during setup, so there is nothing to wait for.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void numberOnTwoLinesIsJoinedInReadingOrder() {
        grantCamera(true);
        CardScanActivity activity = startScan();
        ResultHandler recognized = new ResultHandler(3, activity);

        recognized.invoke(new Text("1234 5678\n9012 3456\n07/27"));
        recognized.invoke(new Text("1234 5678\n9012 3456\n07/27"));

        assertEquals("1234567890123456", shadowOf(activity).getResultIntent().getStringExtra("cardNum"));
    }
}
