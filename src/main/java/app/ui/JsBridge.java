/*
 * Exposes native actions to page script in a WebView: each method marked as a JavaScript interface
 * is called from JavaScript and, when the bridge's context is a suitable activity, turns the call
 * into work on that activity. Calls arrive on a WebView background thread, so screen work is
 * posted with runOnUiThread instead of being done inline. Most methods check the context's type on
 * every call, and a non-activity context makes them do nothing; goToUrl and outLink leave that
 * check to the function they pass on. The push methods share singleton managers and a lazily
 * created preference store with the rest of the app.
 */
package app.ui;

import app.config.PushManager;
import media.StorageSaveRunnable;
import androidx.core.content.ContextCompat;
import storage.PreferenceStore;
import app.push.PushUtil;
import app.push.receiver.ServiceInitTask;
import app.push2.AppLog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jalvebex.app.kwangdongmart.common.BaseApplication;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import java.io.FileOutputStream;

import org.json.JSONObject;

public final class JsBridge {

  /**
   * Set to the class's simple name and used as the log tag, so the not-null checks on it below
   * always pass.
   */
  public final String TAG;
  public final WebView webView;
  /**
   * Most bridge calls need this to be a BaseActivity, and some need a MainActivity; it is tested
   * at each call, not at construction.
   */
  public final Context context;

  public JsBridge(Context context, WebView webView) {

    this.context = context;
    this.webView = webView;
    TAG = JsBridge.class.getSimpleName();
  }

  /**
   * JavaScript에서 호출할 수 있는 카드 스캔 메소드 WebView에서 JavaScript의 cardScan(callback) 함수가 호출될 때 실행됨
   *
   * @param callback JavaScript에서 전달된 콜백 함수 이름
   */
  @JavascriptInterface
  public void cardScan(final String callback) {
    // Throws if the script passes null or undefined, before anything is logged or posted.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
    AppLog.log("###", "[cardScan] callback: ".concat(callback));
    final Context ctx = context;
    if (ctx != null) {
      // For a non-activity context the call is dropped and the script's callback is never invoked.
      if (ctx instanceof BaseActivity) {
        BaseActivity activity = (BaseActivity) ctx;

        // Posted to the UI thread with mode 0 and the callback name, which UiTask receives to
        // report back to the page.
        activity.runOnUiThread(new UiTask(0, ctx, callback));
      }
    }
  }

  /**
   * JavaScript에서 호출할 수 있는 세션 초기화 메소드
   *
   * <p>WebView에서 JavaScript의 clearSession() 함수가 호출될 때 실행되며, 세션 쿠키를 제거합니다.
   */
  @JavascriptInterface
  public void clearSession() {
    AppLog.log("###", "[clearSession]");

    CookieManager cookieManager = CookieManager.getInstance();
    // Only session cookies are removed and persistent ones stay; the removal runs asynchronously
    // and reports to CookieRemovalCallback.
    cookieManager.removeSessionCookies(new CookieRemovalCallback(0));
  }

  @JavascriptInterface
  public void getContact(final String callback) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
    Context ctx = this.context;
    if (ctx != null) {
      if (ctx instanceof BaseActivity) {
        BaseActivity activity = (BaseActivity) ctx;

        // Same path as cardScan, but with UiTask mode 1.
        activity.runOnUiThread(new UiTask(1, ctx, callback));
      }
    }
  }

  @JavascriptInterface
  public void getPushSetting(final String callback) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");

    // 설정 저장소가 아직 없으면 생성
    PreferenceStore store = PreferenceStore.instance;
    // Creates the shared store on first use, backed by the app's private preferences file, so
    // later calls reuse the same instance.
    if (store == null) {
      PreferenceStore created = new PreferenceStore(20, false);
      created.preferences =
          BaseApplication.Companion.getContext().getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE);
      PreferenceStore.instance = created;
    }
    final PreferenceStore instance = PreferenceStore.instance;
    final Boolean allow;
    if (instance != null) {
      SharedPreferences preferences = instance.preferences;
      // Reads false when there are no preferences or the key was never written.
      allow = preferences != null ? preferences.getBoolean("pref_push_allow", false) : false;
    } else {
      allow = null;
    }

    final Context ctx = this.context;
    if (ctx != null) {
      if (ctx instanceof MainActivity) {
        MainActivity activity = (MainActivity) ctx;
        // Unlike the other callbacks, this one is only delivered when the context is the main
        // screen.
        activity.runOnUiThread(new JsCallbackRunnable(callback, ctx, allow, 2));
      }
    }
  }

  @JavascriptInterface
  public void getPushToken(String callback) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### getPushToken");

    // PushTokenCallback keeps this bridge and the callback name so the token can be returned to
    // the page.
    AppLog.runWithContext(context, callback, new PushTokenCallback(this, callback));
  }

  /**
   * JavaScript에서 호출할 수 있는 URL 이동 메소드
   *
   * @param partialUrl 이동할 URL
   */
  @JavascriptInterface
  public void goToUrl(String partialUrl) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### goToUrl : " + partialUrl);

    // openSafeUrl casts the context to MainActivity, so this call needs the main screen.
    AppLog.runWithContext(context, partialUrl, UiActionFunction.openSafeUrl);
  }

  @JavascriptInterface
  public void hideLoadingBar() {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### hideLoadingBar ");
    final Context ctx = this.context;
    if (ctx != null) {
      if (ctx instanceof BaseActivity) {
        BaseActivity activity = (BaseActivity) ctx;

        activity.runOnUiThread(new UiActionTask(ctx, 0));
      }
    }
  }

  @JavascriptInterface
  public void openSharesheet(final String url) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    AppLog.log("###", "[openSharesheet] url: ".concat(url));
    // Any other context type skips the share silently.
    BaseActivity activity = this.context instanceof BaseActivity ? (BaseActivity) this.context : null;
    if (activity != null) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, url);
      intent.setType("text/plain");
      // Shares the URL as plain text through the system chooser, which has no title because null
      // is passed.
      activity.startActivity(Intent.createChooser(intent, null));
    }
  }

  /**
   * JavaScript에서 호출할 수 있는 외부 링크 열기 메소드
   *
   * @param jsonString "url" 항목을 포함한 JSON 문자열
   */
  @JavascriptInterface
  public void outLink(String jsonString) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### outLink : " + jsonString);
    // url stays null when the JSON is missing, cannot be parsed, lacks "url", or has an empty
    // "url". runWithContext then skips openUrl.
    String url = null;
    if (jsonString != null) {
      try {
        String validJson;
        if (new JSONObject(jsonString).has("url")) {
          String value = new JSONObject(jsonString).getString("url");
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "JSONObject(jsonString).getString(param)");
          // The string is parsed again at each step, and an empty value is rejected: {"url":""}
          // gives null, while {"url":"a"} keeps the JSON and url becomes "a".
          validJson = value.length() > 0 ? jsonString : null;
        } else {
          validJson = null;
        }
        if (validJson != null) {
          url = new JSONObject(jsonString).getString("url");
        }
      } catch (Exception e) {
        // 잘못된 JSON이면 url 없이 진행
      }
    }
    // openUrl casts the context to BaseActivity and posts a UiTask with the URL.
    AppLog.runWithContext(context, url, UiActionFunction.openUrl);
  }

  @JavascriptInterface
  public void pageBack() {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### pageBack ");
    final Context ctx = this.context;
    if (ctx != null) {
      // Only the main screen has a page to go back in.
      if (ctx instanceof MainActivity) {
        MainActivity activity = (MainActivity) ctx;

        // Posts MainActivityTask mode 0 for the main screen.
        activity.runOnUiThread(new MainActivityTask(activity, 0));
      }
    }
  }

  @JavascriptInterface
  public void registerPushService(final String id) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
    AppLog.log("###", "[registerPushService] id: ".concat(id));
    // Registers the id with the push helper under a fixed label.
    app.helper.PushManager.getInstance().registerServiceAndUser(this.context, id, "예시");
  }

  @JavascriptInterface
  public void requestCameraPermission() {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### requestContactsPermission");
    final Context ctx = this.context;
    if (ctx != null) {
      if (ctx instanceof BaseActivity) {
        BaseActivity activity = (BaseActivity) ctx;

        // UiActionTask mode 2; the showLoadingBar, hideLoadingBar and other permission methods
        // post the same task with modes 4, 0, 1 and 3.
        activity.runOnUiThread(new UiActionTask(ctx, 2));
      }
    }
  }

  @JavascriptInterface
  public void requestContactsPermission() {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### requestContactsPermission");
    final Context ctx = this.context;
    if (ctx != null) {
      if (ctx instanceof BaseActivity) {
        BaseActivity activity = (BaseActivity) ctx;

        activity.runOnUiThread(new UiActionTask(ctx, 1));
      }
    }
  }

  @JavascriptInterface
  public void requestStoragePermission() {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### requestContactsPermission");
    final Context ctx = this.context;
    if (ctx != null) {
      if (ctx instanceof BaseActivity) {
        BaseActivity activity = (BaseActivity) ctx;

        activity.runOnUiThread(new UiActionTask(ctx, 3));
      }
    }
  }

  @JavascriptInterface
  public void saveImage(final String base64) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base64, "base64");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### saveImage");
    BaseActivity context = this.context instanceof BaseActivity ? (BaseActivity) this.context : null;
    if (context != null) {
      // Removes a data-URL prefix before decoding, so "data:image/png;base64,AAAA" becomes "AAAA".
      String base64Clean =
          kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(base64, "data:image/png;base64,", "", false), "data:image/jpeg;base64", "", false);
      // Base64 and bitmap decoding happen outside the try below, so a bad string makes this bridge
      // call throw.
      final byte[] decodedBytes = Base64.decode(base64Clean, Base64.DEFAULT);
      final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
      // decodeByteArray returns null when the bytes are not an image, and this check then throws.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "decodeByteArray(decodedByte, 0, decodedByte.size)");
      // From Android 10, the file goes through MediaStore and no storage permission is needed.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Named by the current time in milliseconds, so two saves in the same millisecond give the
        // same name.
        String fileName = System.currentTimeMillis() + ".png";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/예시상점");
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // IS_PENDING 1 keeps the entry hidden from other apps while it is written.
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri imageUri =
            context
                .getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
          if (imageUri != null) {
            ParcelFileDescriptor parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(imageUri, "w", null);
            if (parcelFileDescriptor != null) {
              // Closing this stream also closes the file descriptor.
              FileOutputStream fos = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
              // PNG is lossless, so the quality value of 100 has no effect.
              bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
              fos.close();

              contentValues.clear();
              // Clearing IS_PENDING publishes the finished image to the gallery.
              contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
              context.getContentResolver().update(imageUri, contentValues, null, null);
              // When insert or openFileDescriptor returns null, neither toast is shown.
              AppLog.showToast(context, "이미지가 저장되었습니다.");
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          AppLog.showToast(context, "이미지 저장에 실패했습니다.");
        }

      } else {
        // Holds the bitmap; it saves at once when both permissions are granted, or after the
        // request with code 104.
        StorageSaveRunnable onPermissionResult = new StorageSaveRunnable(this, context, bitmap, 1);
        String[] permissions =
            new String[] {
              Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            };
        boolean allGranted = true;
        for (String permission : permissions) {
          // One missing permission is enough to trigger the request.
          if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            allGranted = false;
            break;
          }
        }
        if (allGranted) {
          onPermissionResult.invoke();
        } else {
          BaseActivity.requestPermissionsWithAction(
              context, permissions, 104, onPermissionResult, 8);
        }
      }
    }
  }

  @JavascriptInterface
  public void showLoadingBar() {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.TAG, "TAG");
    AppLog.log(this.TAG, "### showLoadingBar ");
    final Context ctx = this.context;
    if (ctx != null) {
      if (ctx instanceof BaseActivity) {
        BaseActivity activity = (BaseActivity) ctx;

        activity.runOnUiThread(new UiActionTask(ctx, 4));
      }
    }
  }

  @JavascriptInterface
  public void stopPushService(final String id) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
    AppLog.log("###", "[stopPushService] id: ".concat(id));
    final app.helper.PushManager registrationHelper = app.helper.PushManager.getInstance();

    if (!registrationHelper.initialized) registrationHelper.init(this.context);

    PushManager.getInstance().getClass();
    if (PushManager.isRegistered(this.context, id)) {
      // When pushType is "ALL", the UPNS registration is always removed, and GCM is removed only
      // under the "user" policy; otherwise, "UPNS" removes UPNS and any other value removes GCM.
      if (PushManager.pushConfig.propertyPushType.equals("ALL")) {
        if (PushManager.pushConfig.policy.equals("user"))
          PushManager.unregisterGcmUser(this.context, id);
        PushManager.unregisterUpnsUser(this.context, id);
      } else if (!PushManager.pushConfig.pushType.equals("UPNS")) {
        PushManager.unregisterGcmUser(this.context, id);
      } else {
        PushManager.unregisterUpnsUser(this.context, id);
      }
    }

    final app.helper.PushManager serviceHelper = app.helper.PushManager.getInstance();

    if (!serviceHelper.initialized) serviceHelper.init(this.context);

    final PushManager configManager = PushManager.getInstance();
    if (PushManager.pushConfig == null) {

      configManager.getClass();
      PushManager.loadManifest(this.context);
    } else {

      configManager.getClass();
    }

    // "ALL" both runs ServiceInitTask mode 1 on the thread pool and stops the push service;
    // otherwise, a UPNS type only stops the service and any other type only runs the task.
    if (PushManager.pushConfig.propertyPushType.equals("ALL")) {

      configManager.getClass();

      final ServiceInitTask task = new ServiceInitTask(1, this.context, configManager);

      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

      PushManager.stopPushService(this.context);

    } else {
      boolean isUpns = PushUtil.isUpnsType(PushManager.pushConfig.pushType);

      configManager.getClass();

      if (isUpns) {
        PushManager.stopPushService(this.context);
      } else
        new ServiceInitTask(1, this.context, configManager).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
    // Marks the helper uninitialized, so the next push call runs init again.
    serviceHelper.initialized = false;
  }
}
