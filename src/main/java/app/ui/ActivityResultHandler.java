package app.ui;

import app.push2.AppLog;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.activity.result.a;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import java.io.File;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements androidx.activity.result.b_2 {
    public final int kind;
    public final BaseActivity activity;


    public ActivityResultHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        switch (kind) {
            case 0:
                final a aResult = (a) result;
                BaseActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (androidx.core.content.ContextCompat.checkSelfPermission(this$0, this$0.permissions[0]) == 0) {
                    this$0.grantAction.invoke();
                } else {
                    Toast.makeText(this$0, "권한이 허용되지 않았습니다.", Toast.LENGTH_SHORT).show();
                }

                return;
            case 1:
                final androidx.activity.result.a aResult1 = (a) result;
                BaseActivity this$01 = activity;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                if (aResult1.i == -1) {
                    Intent intent = aResult1.j;
                    Uri url = intent != null ? intent.getData() : null;
                    //url이 null이 아닐 경우
                    if (url != null) {
                        Cursor cursor = this$01.getContentResolver().query(url, new String[]{"display_name", "data1"}, null, null, null);
                        //성공시, cursor에 전달된 데이터가 있는 경우
                        if (cursor != null && cursor.moveToFirst()) {
                            //이름 받아오기
                            String string = cursor.getString(0);
                            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(0)");
                            this$01.contactName = string;
                            //전화번호 받아오기
                            String string2 = cursor.getString(1);
                            Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(1)");
                            this$01.contactPhone = kotlin.text.StringsKt.replace(string2, "-", "", false);
                        }
                        //무조건 닫아주기 (실패시, NullPointException 방지)
                        if (cursor != null) {
                            cursor.close();
                        }
                        //로그로 이름과 전화번호 확인
                        AppLog.logDebug("###", "[contactsLauncher] 이름: " + this$01.contactName + ", 전화번호: " + this$01.contactPhone);
                        if (this$01 instanceof MainActivity) {
                            //로그로 콜백함수 이름 확인
                            AppLog.logDebug("###", "[contactsLauncher] 콜백함수 : " + this$01.callbackName);
                            //콜백함수 호출 (값은 JS 문자열로 이스케이프)
                            ((MainActivity) this$01).loadUrl("javascript:" + this$01.callbackName + "(" + JSONObject.quote(this$01.contactName) + "," + JSONObject.quote(this$01.contactPhone) + ")");
                        }
                    }
                }
                //이름과 전화번호 초기화
                this$01.contactName = "";
                this$01.contactPhone = "";
                return;
            case 2:
                final a aResult2 = (androidx.activity.result.a) result;
                BaseActivity this$02 = activity;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                //성공시
                if (aResult2.i == -1) {
                    ValueCallback valueCallback = this$02.filePathCallback;
                    if (valueCallback == null) {
                        return;
                    }
                    valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(-1, aResult2.j));
                } else {
                    ValueCallback valueCallback2 = this$02.filePathCallback;
                    if (valueCallback2 == null) {
                        return;
                    }
                    valueCallback2.onReceiveValue((Object) null);
                }
                this$02.filePathCallback = null;
                return;
            case 3:
                final a aResult3 = (a) result;
                BaseActivity this$03 = activity;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (aResult3.i == -1) {
                    if (this$03.filePathCallback == null) {
                        return;
                    }
                    Intent intent3 = aResult3.j;
                    if (intent3 == null) {
                        intent3 = new Intent();
                        intent3.setData(Uri.fromFile(new File(this$03.imagePath)));
                    }
                    if (intent3.getData() == null) {
                        intent3.setData(Uri.fromFile(new File(this$03.imagePath)));
                    }
                    ValueCallback valueCallback3 = this$03.filePathCallback;
                    Intrinsics.checkNotNull(valueCallback3);
                    valueCallback3.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(-1, intent3));
                } else {
                    ValueCallback valueCallback4 = this$03.filePathCallback;
                    if (valueCallback4 == null) {
                        return;
                    }
                    valueCallback4.onReceiveValue((Object) null);
                }
                this$03.filePathCallback = null;
                return;
            default:
                final a aResult4 = (androidx.activity.result.a) result;
                BaseActivity this$04 = activity;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                if (aResult4.i == -1) {
                    MainActivity mainActivity = null;
                    Intent intent2 = aResult4.j;
                    String str = intent2 != null ? intent2.getStringExtra("callback") : null;
                    String str2 = intent2 != null ? intent2.getStringExtra("cardNum") : null;
                    String str3 = intent2 != null ? intent2.getStringExtra("expireDate") : null;
                    //로그로 콜백명 확인
                    AppLog.logDebug("###", "[cardScanLauncher] 콜백함수: " + str);
                    if (this$04 instanceof MainActivity) {
                        mainActivity = (MainActivity) this$04;
                    }
                    if (mainActivity != null) {
                        mainActivity.loadUrl("javascript:" + str + "(" + JSONObject.quote(str2) + "," + JSONObject.quote(str3) + ")");
                    }
                }
                return;
        }
    }
}
