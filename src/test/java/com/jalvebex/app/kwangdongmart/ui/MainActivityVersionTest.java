/*
 * Checks the main screen's update prompt against a local HTTPS back end that serves a version
 * file. serve writes the version JSON to a temporary file and starts the server. start launches
 * MainActivity and polls the log until the version answer appears. prompt finds the shown dialog
 * that holds the update message view. The tests then click its buttons and check the intent that
 * starts, or assert that no prompt appears.
 */
package com.jalvebex.app.kwangdongmart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jalvebex.app.kwangdongmart.R;
import com.sun.net.httpserver.HttpsServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.ShopBackend;

/** The version check of the main screen against the stand-in back end (stubs/backend), reached as https://shop.example/. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityVersionTest {
    /**
     * Kept so stopBackEnd can shut it down. It stays null in the test that runs with no back end.
     */
    private HttpsServer server;

    @After
    public void stopBackEnd() {
        if (server != null) {
            // A delay of 0 stops the server at once, so the next test can start its own.
            server.stop(0);
        }
    }

    private void serve(String version) throws Exception {
        Path settings = Files.createTempFile("appVersion", ".json");
        // For "1.0.1" the file reads {"version": "1.0.1"}.
        Files.write(settings, ("{\"version\": \"" + version + "\"}").getBytes());
        server = ShopBackend.start(settings);
    }

    /** Starts the main screen and waits until the version check has answered (VersionCheckCallback logs it on the main thread). */
    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 300 times at 50 ms, about 15 s, and stops early once a log under tag ###
        // starts with [requestVersion].
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("###").stream()
                .noneMatch(log -> log.msg.startsWith("[requestVersion] ")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted together with the log line before the tests look for
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Dialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matching on the message view skips other shown dialogs. The method returns null when
            // none matches.
            if (dialog.isShowing() && dialog.findViewById(R.id.txt_notif_m) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void newerVersionPromptsAndConfirmOpensStoreListing() throws Exception {
        serve("1.0.1");
        MainActivity activity = start();
        Dialog prompt = prompt();
        assertNotNull(prompt);
        assertEquals(activity.getString(R.string.update_message),
                ((TextView) prompt.findViewById(R.id.txt_notif_m)).getText().toString());
        // Drains activities started so far, so the next read returns only the one the button
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        prompt.findViewById(R.id.button_positive).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI uses the app's own package id.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void cancelClosesPromptWithoutLeaving() throws Exception {
        serve("1.0.1");
        MainActivity activity = start();
        Dialog prompt = prompt();
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        prompt.findViewById(R.id.button_negative).performClick();

        assertFalse(prompt.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoPrompt() throws Exception {
        serve("1.0.0");
        // The test treats 1.0.0 as the app's own version, so an equal answer must show nothing.
        start();
        assertNull(prompt());
    }

    @Test
    public void backEndDownStillOpensPage() throws Exception {
        // Without serve nothing answers the check, yet the screen stays open and the home page
        // still loads.
        MainActivity activity = start();
        assertNull(prompt());
        assertFalse(activity.isFinishing());
        assertEquals("https://store.example/", shadowOf(activity.getBinding().webView).getLastLoadedUrl());
    }
}
