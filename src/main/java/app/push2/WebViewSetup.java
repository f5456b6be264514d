package app.push2;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.dialog.WebViewDialog;
import app.ui.BaseActivity;
import app.ui.JsBridge;
import app.ui.WebAppViewClient;

import java.io.File;

/**
 * The common WebView setup that BaseWebView applies: JavaScript and DOM storage, the app's URL
 * handling, the page's bridge under the name {@value #BRIDGE_NAME}, and a chrome client for file
 * choosers and new windows.
 */
public final class WebViewSetup {
    /** The name under which the page finds the bridge: window.AndroidBridge. */
    public static final String BRIDGE_NAME = "AndroidBridge";

    private WebViewSetup() {}

    /**
     * Popup windows go through this too, so they get the bridge and the clients as well.
     */
    public static void apply(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        Context context = webView.getContext();
        // Each call makes a new client and a new bridge bound to this WebView's context.
        webView.setWebViewClient(new WebAppViewClient(context));
        webView.addJavascriptInterface(new JsBridge(context, webView), BRIDGE_NAME);
        // A top-level view gets no dialog, so onCloseWindow does nothing for it.
        webView.setWebChromeClient(new ChromeClient(null));
    }

    /**
     * File chooser: the page's callback waits in BaseActivity.filePathCallback while the picker
     * (fileChooserLauncher) or, for a capture, the camera (cameraLauncher, after the camera
     * permission; the photo goes to imagePath) runs. A new window opens in a WebViewDialog.
     */
    public static final class ChromeClient extends WebChromeClient {
        public final Dialog dialog;

        public ChromeClient(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams params) {
            // The WebView's context must be a BaseActivity, or this cast throws.
            BaseActivity activity = (BaseActivity) webView.getContext();
            // An earlier callback still pending is answered with null first; WebView opens no new
            // chooser while one is left unanswered.
            if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = filePathCallback;
            if (params.isCaptureEnabled()) {
                BaseActivity.requestPermissionsWithAction(activity, new String[]{Manifest.permission.CAMERA}, 102,
                        new CaptureAction(activity), 8);
            } else {
                activity.fileChooserLauncher.launch(params.createIntent());
            }
            // true tells WebView that this callback will be answered here.
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView popup = new WebView(view.getContext());
            // apply also sets a chrome client; the one below replaces it so that closing this
            // window dismisses its dialog.
            apply(popup);
            WebViewDialog windowDialog = new WebViewDialog(view.getContext(), popup);
            popup.setWebChromeClient(new ChromeClient(windowDialog));
            windowDialog.show();
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
            // Sent only after setWebView; the opener loads the new window into the popup once this
            // message arrives.
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            // Only a popup's client holds a dialog.
            if (dialog != null) dialog.dismiss();
        }
    }

    /** Once the camera is allowed: the photo's file becomes imagePath and the camera writes it. */
    public static final class CaptureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final BaseActivity activity;

        public CaptureAction(BaseActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            // FileProvider must expose the cache directory under the package name plus
            // ".fileprovider", or getUriForFile throws IllegalArgumentException.
            File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            // Set before launch, so the path is there when the camera result comes back.
            activity.imagePath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
            // Grants let the camera app write the photo into this app's file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.cameraLauncher.launch(intent);
            return kotlin.Unit.INSTANCE;
        }
    }
}
