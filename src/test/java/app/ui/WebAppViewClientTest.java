/*
 * Calls the WebViewClient and WebChromeClient that MainActivity installs on its WebView directly
 * under Robolectric, then checks the intents, dialogs and WebView shadow state those calls leave
 * behind. Before each test, setup clears the preference singleton, marks first launch as done and
 * builds the activity. It idles the main looper so startup posts run, then takes both clients from
 * the WebView's shadow. Helpers build fake requests, chooser params and window transports, and the
 * ChooserResult shadow parses chooser results for the file-chooser test.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog.WebViewDialog;
import app.push2.WebViewSetup;

import com.jalvebex.app.kwangdongmart.R;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's WebView clients: where each URL goes, the page lifecycle, file choosers and new windows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebAppViewClientTest.ChooserResult.class)
public class WebAppViewClientTest {
    /**
     * Pages under this origin stay in the WebView and start no activity, as the first URL-routing
     * assertion shows.
     */
    private static final String HOME = "https://store.example/";
    private Application app;
    private MainActivity main;
    private WebView web;
    private WebViewClient client;
    private WebChromeClient chrome;

    @Before
    public void startMain() {
        // Clearing the static instance keeps a store left over from an earlier test from being
        // reused.
        storage.PreferenceStore.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The flag is written before the activity is built so that it starts with first launch
        // already done; commit writes synchronously, so the value is in place before the build.
        app.getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_first_launch", false).commit();
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The activity's posted startup work must run before the binding's WebView and its clients
        // are read.
        idle();
        web = main.getBinding().webView;
        client = shadowOf(web).getWebViewClient();
        chrome = shadowOf(web).getWebChromeClient();
    }

    /**
     * Advances the paused main looper's clock by one second and runs every task due in that
     * window, including delayed posts such as dialog shows.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * False means the WebView loads the URL itself; true means the client handled it, usually by
     * starting an activity.
     */
    private boolean open(String url) {
        return client.shouldOverrideUrlLoading(web, request(url));
    }

    /**
     * Each call takes the oldest started intent not yet read, or null when there is none.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachUrlKindGoesWhereTheClientSendsIt() {
        assertFalse(open(HOME + "item/1"));
        assertNull(started());
        for (String url : new String[]{"tel:0212345678", "mailto:help@store.example", "market://details?id=com.example.pay"}) {
            assertTrue(open(url));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(url), view.getData());
        }
        assertTrue(open("intent://pay?o=1#Intent;scheme=payapp;package=com.example.pay;end"));
        Intent payApp = started();
        assertEquals("com.example.pay", payApp.getPackage());
        assertEquals(Uri.parse("payapp://pay?o=1"), payApp.getData());

        // The app is not installed: its fallback page, else its store page
        shadowOf(app).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.pay"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.example.store";
        storeApp.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        assertTrue(open("intent://pay#Intent;scheme=payapp;package=com.example.pay;"
                + "S.browser_fallback_url=https%3A%2F%2Fpay.example%2Fget;end"));
        assertEquals("https://pay.example/get", shadowOf(web).getLastLoadedUrl());
        // With no fallback URL, the client opens the market details page for the intent's package,
        // which matches the store intent registered above.
        assertTrue(open("intent://pay#Intent;scheme=payapp;package=com.example.pay;end"));
        assertEquals(store.getData(), started().getData());
    }

    @Test
    public void pageStartClearsTheCacheAndPageFinishStopsTheSpinner() {
        client.onPageStarted(web, HOME, null);
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertTrue(shadowOf(web).didClearCacheIncludeDiskFiles());
        // The spinner is turned on by hand so that onPageFinished has something to turn off.
        main.getBinding().refreshLayout.setRefreshing(true);
        client.onPageFinished(web, HOME);
        assertFalse(main.getBinding().refreshLayout.isRefreshing());
    }

    @Test
    public void errorWhileOfflineShowsRetryWhichReloads() {
        WebResourceError error = new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // While a network is connected, a host-lookup error shows no dialog.
        client.onReceivedError(web, request(HOME), error);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // A null active network makes the device look offline, so the same error now brings up the
        // retry dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onReceivedError(web, request(HOME), error);
        retry();
        // Reload counts add up on one WebView: one after the network-error retry and two after the
        // HTTP 503 retry.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client.onReceivedHttpError(web, request(HOME), new WebResourceResponse("text/html", "utf-8", 503, "Unavailable", null, null));
        retry();
        assertEquals(2, shadowOf(web).getReloadInvocations());
    }

    /**
     * Idles so that a posted show runs, clicks the positive button, then idles again so that the
     * dismissal runs before the dialog is checked as closed.
     */
    private static void retry() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_positive).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fileChooserFillsThePageCallbackFromPickerOrCamera() {
        // A one-element array lets the lambda store the delivered value, because a lambda can only
        // capture effectively final locals.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        assertTrue(chrome.onShowFileChooser(web, callback, params(false)));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, chosen[0]);
        // Once a result is delivered, the activity drops its stored page callback.
        assertNull(main.filePathCallback);

        // With CAMERA granted and capture requested, the chrome client starts ACTION_IMAGE_CAPTURE
        // with an output URI from the app's FileProvider, whose authority is the package name plus
        // .fileprovider.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(chrome.onShowFileChooser(web, callback, params(true)));
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // The camera result has no data intent, so the URI handed back is a file URI built from
        // main.imagePath, the capture target.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{Uri.fromFile(new File(main.imagePath))}, chosen[0]);
    }

    @Test
    public void newWindowOpensInAFullScreenDialogWithItsBackRules() {
        // The dialog must hold the very WebView passed back through the transport, with the
        // JavaScript bridge registered on it.
        WebView popup = openWindow();
        WebViewDialog dialog = (WebViewDialog) ShadowDialog.getLatestDialog();
        assertSame(popup, dialog.webView);
        assertTrue(dialog.isShowing());
        assertNotNull(shadowOf(popup).getJavascriptInterface(WebViewSetup.BRIDGE_NAME));

        // On the joinEnd page, back runs headerCloseClick in the page instead of navigating.
        popup.loadUrl("https://membership.shop.example/?am=member/joinEnd");
        dialog.onBackPressed();
        assertEquals("javascript:headerCloseClick()", shadowOf(popup).getLastEvaluatedJavascript());
        // On a page with earlier history entries, back goes back one entry.
        popup.loadUrl("https://membership.shop.example/?am=member/login");
        shadowOf(popup).pushEntryToHistory("https://membership.shop.example/?am=member/join");
        shadowOf(popup).pushEntryToHistory("https://membership.shop.example/?am=member/login");
        dialog.onBackPressed();
        assertEquals(1, shadowOf(popup).getGoBackInvocations());
        // With empty history, back closes the dialog and destroys its WebView.
        popup.clearHistory();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(popup).wasDestroyCalled());

        // window.close() of the page closes it too
        WebView second = openWindow();
        // The popup's own chrome client handles window.close(), which dismisses the dialog.
        shadowOf(second).getWebChromeClient().onCloseWindow(second);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Copies the way WebView asks for a window: a main-looper Message carries a WebViewTransport,
     * and onCreateWindow (not a dialog, user gesture) must return true and set the new WebView on
     * the transport.
     */
    private WebView openWindow() {
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 1);
        message.obj = web.new WebViewTransport();
        assertTrue(chrome.onCreateWindow(web, false, true, message));
        return ((WebView.WebViewTransport) message.obj).getWebView();
    }

    /**
     * Open-mode image chooser; capture sets isCaptureEnabled, and createIntent returns the
     * openable GET_CONTENT image picker whose action the test checks.
     */
    private static WebChromeClient.FileChooserParams params(boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return capture; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            }
        };
    }

    /** The WebView provider's reading of a chooser result, which Robolectric lacks: the picked URI, if any. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        /**
         * Returns a one-element array only for RESULT_OK with a data URI; a cancel, a null intent
         * or a missing URI gives null.
         */
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null;
        }
    }

    /**
     * A main-frame GET request with a user gesture, no redirect and no headers, as the client
     * would see a tapped link.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
