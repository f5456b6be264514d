/*
 * Hosts the main WebView. onCreate starts a service, watches the splash image's layout, loads the
 * home page and requests the version; it then shows a one-time dialog or posts a delayed task.
 * Deep link and push URLs arrive as intent extras. onResume and onNewIntent check them, load only
 * URLs that pass isAllowedUrl, post the load to the WebView, and remove the extras so each URL is
 * handled once. Back presses walk the WebView history, with special cases for some account pages,
 * login redirects and the home page. The PreferenceStore singleton is created on demand in two
 * places with the same file.
 */
package com.jalvebex.app.kwangdongmart.ui;

import app.push2.AppLog;

import app.api.ApiServiceBuilder;
import app.api.ApiServiceHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.ui.BaseActivity;
import app.ui.BindingInflater;
import app.ui.DialogClickListener;
import app.ui.MainActivityTask;
import app.ui.CookieRemovalCallback;

import app.dialog.PlainDialog;

import databinding.MainBinding;

import com.jalvebex.app.kwangdongmart.R;
import com.jalvebex.app.kwangdongmart.common.BaseApplication;
import com.jalvebex.app.kwangdongmart.service.ForcedTerminationService;

import kotlin.Lazy;
import kotlin.Unit;

import collections.IgnoreSites;

import listeners.LayoutListener;
import listeners.MainCallback;
import listeners.UrlLoadRunnable;

import app.helper.PushManager;

import network.VersionCheckCallback;

import storage.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public final String TAG = "MainActivity";

    public boolean pendingFlag;
    public LayoutListener layoutListener;

    /**
     * Inflated on the first getValue call, which happens at the first getBinding in onCreate;
     * later calls reuse it.
     */
    public final Lazy<MainBinding> bindingHolder = kotlin.LazyKt.lazy(new BindingInflater(this, 2));

    /**
     * Registered during field initialisation, which satisfies the rule that result launchers must
     * exist before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Object> resultLauncher = registerForActivityResult(
        new MainCallback(this),
        new ActivityResultContract(2));

    public MainBinding getBinding() {
        return bindingHolder.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.debug("###", "[MainActivity] onCreate()");

        startService(new Intent(this, ForcedTerminationService.class));

        getBinding().setActivity(this);
        ImageView anchor = getBinding().splashView;
        this.layoutListener = new LayoutListener(anchor, this);
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        WebView web = getBinding().webView;
        web.loadUrl("https://store.example/");

        AppLog.debug("###", "[requestVersion]");
        ((ApiServiceBuilder) ApiServiceHolder.RETROFIT.getValue()).apiService
                .fetchVersion()
                .enqueue(new VersionCheckCallback(28, this));

        // The same lazy creation appears in isAllowedUrl, so the singleton exists whichever of the
        // two runs first.
        if (PreferenceStore.instance == null) {
            PreferenceStore store = new PreferenceStore(20, false);
            store.preferences = BaseApplication.Companion.getContext().getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE);
            PreferenceStore.instance = store;
        }
        PreferenceStore prefs = PreferenceStore.instance;
        SharedPreferences preferences = prefs != null ? prefs.preferences : null;
        // A missing key reads as true, so a fresh install shows the dialog; a null preferences
        // object counts as not a first launch.
        boolean firstLaunch = preferences != null && preferences.getBoolean("pref_first_launch", true);

        if (firstLaunch) {
            Dialog dialog = new PlainDialog(this, R.style.AppDialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_uninstall_warning);
            dialog.findViewById(R.id.confirm_button).setOnClickListener(
                new DialogClickListener(dialog, this, 1));
            dialog.show();
        } else {
            // Otherwise the follow-up task runs on the main looper 800 ms later.
            new Handler(getMainLooper()).postDelayed(new MainActivityTask(this, 2), 800);
        }

        getBinding().refreshLayout.setOnRefreshListener(new MainCallback(this));
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        AppLog.debug("###", "[MainActivity] onNewIntent()");
        // getIntent is not replaced here, so the new intent is checked directly; onResume then
        // sees the old intent, whose extras were already removed.
        checkDeepLink(newIntent);
        checkPushUrl(newIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.debug("###", "[MainActivity] onResume()");
        // The badge is reset to "0" on every resume.
        PushManager.getInstance().updateBadgeCount(this, "0");
        checkDeepLink(getIntent());
        checkPushUrl(getIntent());
    }

    /**
     * Reads the deep link extra, loads it only if allowed, and always removes the extra, so a
     * rejected link is not retried on the next resume.
     */
    public void checkDeepLink(Intent deepLinkIntent) {
        String deepLink = deepLinkIntent != null
                ? deepLinkIntent.getStringExtra("INTENT_DATA_DEEPLINK_URL")
                : null;
        if (deepLink != null) {
            // Only the home site and the stored ignore sites are opened; script links are dropped
            deepLink = isAllowedUrl(deepLink) ? deepLink : null;
            if (deepLink != null) {
                AppLog.debug("###", "[checkDeepLink] url: " + deepLink);
                getBinding().webView.post(new UrlLoadRunnable(this, deepLink, 1));
            }
        }
        if (deepLinkIntent != null) deepLinkIntent.removeExtra("INTENT_DATA_DEEPLINK_URL");
    }

    private boolean isAllowedUrl(String url) {
        // Lowercasing first means mixed-case forms such as "JavaScript:" are rejected too.
        if (StringsKt.contains(url.toLowerCase(Locale.getDefault()), "javascript", false)) return false;
        AppLog.debug("WebUtil", "isExternalUrl() url : " + url);
        if (StringsKt.contains(url, "https://store.example/", false)) return true;
        if (PreferenceStore.instance == null) {
            PreferenceStore store = new PreferenceStore(20, false);
            store.preferences = BaseApplication.Companion.getContext().getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE);
            PreferenceStore.instance = store;
        }
        PreferenceStore prefs = PreferenceStore.instance;
        if (prefs != null) {
            Set defaultSites = IgnoreSites.DEFAULT_SITES;
            SharedPreferences preferences = prefs.preferences;
            // Missing key or null preferences fall back to IgnoreSites.DEFAULT_SITES, so the loop
            // always has a set to scan.
            Set<String> ignoreList = preferences != null
                    ? preferences.getStringSet("pref_ignore_site", defaultSites)
                    : null;
            Iterator it = (ignoreList != null ? ignoreList : defaultSites).iterator();
            while (it.hasNext()) {
                if (StringsKt.contains(url, "https://" + (String) it.next(), false)) {
                    return true;
                }
            }
        }
        // Also reached when the singleton is still null after creation, which makes every non-home
        // URL rejected.
        return false;
    }

    public void checkPushUrl(Intent pushIntent) {
        String pushUrl = pushIntent != null
                ? pushIntent.getStringExtra("INTENT_DATA_PUSH_URL")
                : null;
        // Unlike the deep link check, an empty push URL is skipped before isAllowedUrl runs.
        if (pushUrl != null && pushUrl.length() > 0 && isAllowedUrl(pushUrl)) {
            AppLog.debug("###", "[checkPushUrl] 푸시를 통해 받은 링크: " + pushUrl);
            getBinding().webView.post(new UrlLoadRunnable(this, pushUrl, 0));
        }
        // Removed even when not loaded, so the same push URL is not reconsidered on the next
        // resume.
        if (pushIntent != null) pushIntent.removeExtra("INTENT_DATA_PUSH_URL");
    }

    @Override
    public void onBackPressed() {
        WebView web = getBinding().webView;
        String current = web.getUrl();
        Unit processed = null;
        // An empty or null current URL leaves processed null, so the method falls through to
        // exitOnBackPressed.
        if (current == null || current.length() == 0) current = null;
        if (current != null) {
            String url = web.getUrl();
            // On these three account completion pages, back calls the page's headerCloseClick
            // script instead of navigating.
            if (url != null && StringsKt.contains(
                    url, "https://account.example/?am=member/changeMemberEnd", false)) {
                AppLog.debug("###", "javascript:headerCloseClick()");
                loadUrl("javascript:headerCloseClick()");
                return;
            }

            String exitUrl = web.getUrl();
            if (exitUrl != null && StringsKt.contains(
                    exitUrl, "https://account.example/?am=member/exitEnd", false)) {
                AppLog.debug("###", "javascript:headerCloseClick()");
                loadUrl("javascript:headerCloseClick()");
                return;
            }

            String joinUrl = web.getUrl();
            if (joinUrl != null && StringsKt.contains(
                    joinUrl, "https://account.example/?am=member/joinEnd", false)) {
                AppLog.debug("###", "javascript:headerCloseClick()");
                loadUrl("javascript:headerCloseClick()");
                return;
            }

            if (web.canGoBack()) {
                WebBackForwardList history = web.copyBackForwardList();
                // canGoBack guarantees the current index is at least 1, so index - 1 is valid.
                String prevUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                Intrinsics.checkNotNullExpressionValue(prevUrl, "historyList.getItemAtInd…ist.currentIndex - 1).url");
                // A previous entry containing "login?code=" is a redirect step, so back jumps two
                // entries to skip it.
                if (StringsKt.contains(prevUrl, "login?code=", false)) web.goBackOrForward(-2);
                else web.goBack();
            } else {
                // At the start of history, back exits only on the exact home URL; any other page
                // is replaced by the home page.
                if (Intrinsics.areEqual(web.getUrl(), "https://store.example/")) {
                    exitOnBackPressed();
                } else {
                    getBinding().webView.loadUrl("https://store.example/");
                }
            }

            WebBackForwardList history = web.copyBackForwardList();
            int last = history.getCurrentIndex();
            // A negative current index skips the loop; otherwise every entry from 0 up to the
            // current index is logged.
            if (0 <= last) {
                int idx = 0;
                while (true) {
                    String tag = TAG;
                    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                    AppLog.info(tag, "historyList " + idx + " : " + history.getItemAtIndex(idx).getUrl());
                    if (idx == last) break;
                    idx++;
                }
            }
            processed = Unit.INSTANCE;
        }
        if (processed == null) exitOnBackPressed();
    }

    /**
     * Also used above to run javascript: URLs in the current page.
     */
    public void loadUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        getBinding().webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        AppLog.debug("###", "[MainActivity] onDestroy()");
        // Session cookies are cleared on every destroy, before the superclass teardown.
        CookieManager.getInstance().removeSessionCookies(new CookieRemovalCallback(1));
        super.onDestroy();
    }
}
