/*
 * Handles the results of several activity-result launchers of a BaseActivity, one class for all,
 * with kind choosing the branch: 0 rechecks a permission, 1 reads a picked contact, 2 answers the
 * WebView file chooser, 3 answers it after a camera capture, and any other kind relays a card
 * scan. Results land in fields shared with the activity (contactName, contactPhone,
 * filePathCallback, imagePath) or go to page JavaScript through MainActivity.loadUrl. Every kind
 * except 0 casts its result to ActivityResult, so each handler must be registered with a launcher
 * of matching type.
 */
package app.ui;

import app.push2.AppLog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import java.io.File;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Fixed at construction; it must match the launcher this handler is registered with, since
     * each branch reads the result differently.
     */
    public final int kind;
    /**
     * The activity whose fields and callbacks every branch reads and writes.
     */
    public final BaseActivity activity;


    public ActivityResultHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The launch result is ignored; only the first entry of activity.permissions is
                // checked, and grantAction runs only when it is now granted.
                if (ContextCompat.checkSelfPermission(activity, activity.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    activity.grantAction.invoke();
                } else {
                    Toast.makeText(activity, "권한이 허용되지 않았습니다.", Toast.LENGTH_SHORT).show();
                }

                return;
            case 1:
                final ActivityResult contactResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (contactResult.resultCode == Activity.RESULT_OK) {
                    Intent intent = contactResult.data;
                    Uri url = intent != null ? intent.getData() : null;
                    //url이 null이 아닐 경우
                    if (url != null) {
                        // Column 0 of the projection is the display name and column 1 the number,
                        // matching the getString indexes below.
                        Cursor cursor = activity.getContentResolver().query(url, new String[]{"display_name", "data1"}, null, null, null);
                        //성공시, cursor에 전달된 데이터가 있는 경우
                        if (cursor != null && cursor.moveToFirst()) {
                            //이름 받아오기
                            String name = cursor.getString(0);
                            // Throws if the column value is null, before the field is changed.
                            Intrinsics.checkNotNullExpressionValue(name, "cursor.getString(0)");
                            activity.contactName = name;
                            //전화번호 받아오기
                            String phone = cursor.getString(1);
                            Intrinsics.checkNotNullExpressionValue(phone, "cursor.getString(1)");
                            // Dashes are removed, so 12-34-56 is stored as 123456.
                            activity.contactPhone = kotlin.text.StringsKt.replace(phone, "-", "", false);
                        }
                        //무조건 닫아주기 (실패시, NullPointException 방지)
                        if (cursor != null) {
                            cursor.close();
                        }
                        //로그로 이름과 전화번호 확인
                        AppLog.logDebug("###", "[contactsLauncher] 이름: " + activity.contactName + ", 전화번호: " + activity.contactPhone);
                        // The JavaScript callback runs only in MainActivity, using the activity's
                        // current callbackName.
                        if (activity instanceof MainActivity) {
                            //로그로 콜백함수 이름 확인
                            AppLog.logDebug("###", "[contactsLauncher] 콜백함수 : " + activity.callbackName);
                            //콜백함수 호출 (값은 JS 문자열로 이스케이프)
                            ((MainActivity) activity).loadUrl("javascript:" + activity.callbackName + "(" + JSONObject.quote(activity.contactName) + "," + JSONObject.quote(activity.contactPhone) + ")");
                        }
                    }
                }
                //이름과 전화번호 초기화
                activity.contactName = "";
                activity.contactPhone = "";
                return;
            case 2:
                final ActivityResult fileResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                //성공시
                if (fileResult.resultCode == Activity.RESULT_OK) {
                    ValueCallback callback = activity.filePathCallback;
                    if (callback == null) {
                        return;
                    }
                    // parseResult turns the result intent into the Uri array handed to the page.
                    callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, fileResult.data));
                } else {
                    ValueCallback callback = activity.filePathCallback;
                    if (callback == null) {
                        return;
                    }
                    // A cancelled pick is answered with null so the page learns nothing was
                    // chosen.
                    callback.onReceiveValue(null);
                }
                // Clearing the callback after one answer keeps a later result from reaching a
                // finished request; the early returns leave nothing to clear.
                activity.filePathCallback = null;
                return;
            case 3:
                final ActivityResult cameraResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (cameraResult.resultCode == Activity.RESULT_OK) {
                    if (activity.filePathCallback == null) {
                        return;
                    }
                    // When the camera returns no intent, or one without data, an intent pointing
                    // at the file at activity.imagePath is used, so the captured file is what the
                    // page receives.
                    Intent resultIntent = cameraResult.data;
                    if (resultIntent == null) {
                        resultIntent = new Intent();
                        resultIntent.setData(Uri.fromFile(new File(activity.imagePath)));
                    }
                    if (resultIntent.getData() == null) {
                        resultIntent.setData(Uri.fromFile(new File(activity.imagePath)));
                    }
                    ValueCallback callback = activity.filePathCallback;
                    Intrinsics.checkNotNull(callback);
                    callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, resultIntent));
                } else {
                    ValueCallback callback = activity.filePathCallback;
                    if (callback == null) {
                        return;
                    }
                    callback.onReceiveValue(null);
                }
                activity.filePathCallback = null;
                return;
            default:
                final ActivityResult cardScanResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (cardScanResult.resultCode == Activity.RESULT_OK) {
                    MainActivity mainActivity = null;
                    Intent resultIntent = cardScanResult.data;
                    // Each value is null when the result has no intent; otherwise they come from
                    // extras named callback, cardNum and expireDate.
                    String callbackName = resultIntent != null ? resultIntent.getStringExtra("callback") : null;
                    String cardNumber = resultIntent != null ? resultIntent.getStringExtra("cardNum") : null;
                    String expireDate = resultIntent != null ? resultIntent.getStringExtra("expireDate") : null;
                    //로그로 콜백명 확인
                    AppLog.logDebug("###", "[cardScanLauncher] 콜백함수: " + callbackName);
                    // Only a MainActivity host runs the page callback; a cancelled scan does
                    // nothing at all and leaves no fields to reset.
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    if (mainActivity != null) {
                        mainActivity.loadUrl("javascript:" + callbackName + "(" + JSONObject.quote(cardNumber) + "," + JSONObject.quote(expireDate) + ")");
                    }
                }
                return;
        }
    }
}
