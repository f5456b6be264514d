/*
 * Checks each bridge method the page calls, on a MainActivity brought up to resumed, with the
 * bridge taken from its web view under WebViewSetup.BRIDGE_NAME. Most answers come back as a
 * javascript:callback(args) URL loaded into that web view, which lastUrl reads. Other methods are
 * checked through the activities they start, their permission requests, dialogs and toasts,
 * cookies, and content providers this class installs for contacts and media. The push test brings
 * in PushJobHost, which resets the push library and starts a local server before the bridge
 * registers.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.config.PushManager;
import app.push.PushJobHost;
import app.push2.WebViewSetup;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalvebex.app.kwangdongmart.ui.CardScanActivity;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each method of the page's bridge, called on the running MainActivity as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Base address of the main view; goToUrl resolves relative paths against it.
     */
    private static final String HOME = "https://store.example/";
    private Application app;
    private MainActivity main;
    private JsBridge bridge;

    @Before
    public void startMain() {
        // Clearing the store's singleton makes the activity read the preferences written below
        // instead of an instance left by an earlier test.
        storage.PreferenceStore.instance = null;
        app = RuntimeEnvironment.getApplication();
        // pref_push_allow true is the choice getPushSetting reports later; commit writes
        // synchronously, so the values are in place before the activity starts.
        app.getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_first_launch", false).putBoolean("pref_push_allow", true).commit();
        // setup runs the activity through create, start and resume; the idle call after it lets
        // work posted during startup run before the bridge is fetched.
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        bridge = (JsBridge) shadowOf(web()).getJavascriptInterface(WebViewSetup.BRIDGE_NAME);
        // The bridge must be bound to the running activity, since it answers and starts screens
        // through that context.
        assertSame(main, bridge.context);
    }

    private WebView web() {
        return main.getBinding().webView;
    }

    private String lastUrl() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    /**
     * Runs the main looper's tasks that fall due within one second of Robolectric clock time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void cardScanStartsTheScannerAndAnswersWithItsResult() {
        // With the camera already granted, cardScan starts the scanner at once instead of asking
        // for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        bridge.cardScan("onCard");
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CardScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("onCard", scan.intent.getStringExtra("callback"));
        // Returns the scanner's result, carrying the callback name, the card number and the expiry
        // date, to the activity.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("callback", "onCard")
                .putExtra("cardNum", "1234567890123456").putExtra("expireDate", "12/30"));
        // The card number is passed as a quoted string and the expiry date through
        // JSONObject.quote, giving onCard with two string arguments.
        assertEquals("javascript:onCard(\"1234567890123456\"," + JSONObject.quote("12/30") + ")", lastUrl());
    }

    @Test
    public void clearSessionDropsOnlySessionCookies() {
        // A cookie without an expiry is a session cookie; the one with a far expiry is persistent.
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(HOME, "session=1");
        cookies.setCookie(HOME, "kept=2; Expires=Wed, 01 Jan 2100 00:00:00 GMT");
        bridge.clearSession();
        // Only the persistent cookie is left after clearSession.
        assertEquals("kept=2", cookies.getCookie(HOME));
    }

    @Test
    public void getContactAnswersWithThePickedNameAndNumber() {
        // Installs the Contacts provider below at the contacts authority, so the bridge's lookup
        // of the picked row reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        bridge.getContact("onContact");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());
        // The result names phone row 7; the provider returns its one row for any query.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));
        // The number comes back with its dashes removed.
        assertEquals("javascript:onContact(\"홍길동\",\"01012345678\")", lastUrl());
    }

    @Test
    public void getPushSettingAnswersWithTheStoredChoice() {
        bridge.getPushSetting("onSetting");
        // The answer is the stored pref_push_allow value written in setup.
        assertEquals("javascript:onSetting(true)", lastUrl());
    }

    @Test
    public void getPushTokenAnswersWithTheDeviceToken() throws Exception {
        bridge.getPushToken("onToken");
        // The token arrives asynchronously, so this polls up to 50 times, sleeping 20 ms and
        // idling the looper each time, until a javascript: URL is loaded.
        for (int i = 0; i < 50 && !lastUrl().startsWith("javascript:"); i++) {
            Thread.sleep(20);
            idle();
        }
        // The expected token is read from FirebaseMessaging directly and quoted the way the bridge
        // quotes it.
        assertEquals("javascript:onToken(" + JSONObject.quote(FirebaseMessaging.getInstance().blockingGetToken()) + ")", lastUrl());
    }

    @Test
    public void goToUrlOpensThePageInTheMainView() {
        // A relative path is appended to the home address, while an absolute address is loaded as
        // given.
        bridge.goToUrl("event/1");
        assertEquals(HOME + "event/1", lastUrl());
        bridge.goToUrl("https://account.example/?am=member/login");
        assertEquals("https://account.example/?am=member/login", lastUrl());
    }

    @Test
    public void loadingBarShowsAndHides() {
        bridge.showLoadingBar();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(com.jalvebex.app.kwangdongmart.R.id.img_loading));
        // Besides showing the dialog with its loading image, the bar starts the dialog's
        // animation.
        assertTrue(main.loadingDialog.animation.isRunning());
        bridge.hideLoadingBar();
        assertFalse(loading.isShowing());
    }

    @Test
    public void shareSheetAndOutLinkGoToOtherApps() {
        // The shared address travels as EXTRA_TEXT of an ACTION_SEND wrapped in a chooser.
        bridge.openSharesheet(HOME + "item/3");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(HOME + "item/3", send.getStringExtra(Intent.EXTRA_TEXT));

        // outLink takes a JSON object, and its url field is opened with ACTION_VIEW in another
        // app.
        bridge.outLink("{\"url\":\"https://partner.example/a\"}");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://partner.example/a"), view.getData());
    }

    @Test
    public void pageBackGoesBackInTheMainView() {
        // Two history entries give the main view a page to go back to.
        shadowOf(web()).pushEntryToHistory(HOME + "cart");
        shadowOf(web()).pushEntryToHistory(HOME + "item");
        bridge.pageBack();
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        // another screen's bridge has no page to go back in
        new JsBridge(Robolectric.buildActivity(CardScanActivity.class).get(), web()).pageBack();
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
    }

    @Test
    public void pushServiceRegistersThenUnregistersAndStops() throws Exception {
        // A new host resets the push library and starts the server before this test's
        // registration.
        PushJobHost host = new PushJobHost();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        bridge.registerPushService("user1");
        assertTrue(host.awaitResult(".REG_SERVICE_AND_USER", "UPNS").contains("RESULT_CODE=200"));
        host.await(() -> !host.stored("GCM_PSID").isEmpty(), "GCM registration");
        assertTrue(PushManager.isRegistered(app, "user1"));

        // A one-slot array holds the STOP_PUSHSERVICE intent, because the anonymous receiver
        // cannot assign a local variable.
        Intent[] stop = new Intent[1];
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { stop[0] = intent; }
        }, new IntentFilter(app.getPackageName() + ".STOP_PUSHSERVICE"));
        // Stopping unregisters the user on both channels, which files each device under GUEST
        // again, and then sends the local stop broadcast.
        bridge.stopPushService("user1");
        host.await(() -> {
            synchronized (host.server) {
                return host.server.devices.values().stream().allMatch(device -> "GUEST".equals(device.cuid))
                        && !PushManager.isRegistered(app, "user1");
            }
        }, "both channels unregistered");
        host.await(() -> stop[0] != null, "UPNS stop");
    }

    @Test
    public void permissionRequestsAskAndTheirDialogRetriesCancelsOrOpensSettings() {
        // Each request type uses its own request code: camera 102, contacts 101, and storage 104,
        // which asks for both read and write.
        bridge.requestCameraPermission();
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);
        bridge.requestContactsPermission();
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        bridge.requestStoragePermission();
        ShadowActivity.PermissionsRequest storage = shadowOf(main).getLastRequestedPermission();
        assertEquals(104, storage.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, storage.requestedPermissions);

        // Denied once: retry asks again, cancel says the feature is off
        String[] camera = {Manifest.permission.CAMERA};
        bridge.requestCameraPermission();
        // With the rationale flag on, a denial (-1) shows a dialog whose positive button asks
        // again and whose negative button gives up with a toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
        main.onRequestPermissionsResult(102, camera, new int[]{-1});
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        click(AlertDialog.BUTTON_POSITIVE);
        // Retrying makes a new request with the same camera code.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(102, camera, new int[]{-1});
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("권한 거부 시 기능 이용이 불가합니다.", ShadowToast.getTextOfLatestToast());

        // Denied for good: settings, and back from there without the permission
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], false);
        main.onRequestPermissionsResult(102, camera, new int[]{-1});
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        // Coming back from settings without the permission shows the not-granted toast.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("권한이 허용되지 않았습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveImageStoresThePngThroughMediaStore() throws Exception {
        // Installs the Media provider below at the media store authority and keeps it, so the
        // values and the file it received can be checked.
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        bridge.saveImage("data:image/png;base64," + png());
        // The image goes under the DCIM folder named below, and the last write marks it as no
        // longer pending (IS_PENDING 0).
        assertEquals("DCIM/예시상점", media.values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals(Integer.valueOf(0), media.values.getAsInteger(MediaStore.Images.Media.IS_PENDING));
        // The saved file decodes to the 3-pixel-wide image that png() built.
        assertEquals(3, BitmapFactory.decodeFile(media.file.getPath()).getWidth());
        assertEquals("이미지가 저장되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveImageBelowApi29WritesToDcimOnceAllowed() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 28 by reflection and restored in finally, so other tests run at the
        // real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            bridge.saveImage(png());
            // Below API 29 the save first asks for storage permission (code 104); it goes on once
            // the grant arrives.
            assertEquals(104, shadowOf(main).getLastRequestedPermission().requestCode);
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            main.onRequestPermissionsResult(104, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, 0});
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The saved path is taken from the media scanner, which the save passes the written file
        // to.
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(saved.contains("/DCIM/예시상점/"));
        assertEquals(3, BitmapFactory.decodeFile(saved).getWidth());
        assertEquals("이미지가 저장되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Presses a button of the latest alert dialog, then idles so the work the click posts runs
     * before the next check.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Builds a 3 by 2 PNG and encodes it as Base64 without line breaks; saveImage accepts it with
     * or without a data: prefix.
     */
    private static String png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The phone's contacts: one picked row. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row in the requested projection for any query; MatrixCursor needs the row
         * length to match the projection, so the bridge must ask for exactly two columns, name
         * first, then number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"홍길동", "010-1234-5678"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /** The phone's media store: one image row and its file. */
    public static class Media extends ContentProvider {
        /**
         * Collects every value from insert and update, so the last write of each key is what the
         * test sees.
         */
        final ContentValues values = new ContentValues();
        File file;
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the given URI with row id 1 appended, standing for the new image.
         */
        @Override public Uri insert(Uri uri, ContentValues v) {
            values.putAll(v);
            return Uri.withAppendedPath(uri, "1");
        }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) {
            values.putAll(v);
            return 1;
        }
        /**
         * Creates the file in the cache dir under the DISPLAY_NAME the insert supplied, so insert
         * must come before openFile; the file is kept for the test to decode.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            file = new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }
}
