/*
 * Tests the main screen's behaviour. This covers the first-launch chain of warning, push consent
 * and onboarding, and the direct page load for returning users. It also covers which push and
 * deep-link URLs load, back-button rules per page, pull-to-refresh, the badge reset, and the
 * termination service with cookie clearing on destroy. Each test starts with a cleared
 * preference-store singleton and the shared preferences file. returningUser turns the first-launch
 * flag off before starting, so the page shows at once.
 */
package com.jalvebex.app.kwangdongmart.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.jalvebex.app.kwangdongmart.R;
import com.jalvebex.app.kwangdongmart.service.ForcedTerminationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The home URL, which is also what the screen falls back to and what back returns to.
     */
    private static final String HOME = "https://store.example/";
    private SharedPreferences prefs;

    @Before
    public void resetStore() {
        // Nulling the static instance makes it be created again, so nothing cached from an earlier
        // test carries over.
        storage.PreferenceStore.instance = null;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE);
    }

    private MainActivity startMain(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Advances the main looper clock one second, running posts delayed up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private MainActivity returningUser() {
        prefs.edit().putBoolean("pref_first_launch", false).commit();
        return startMain(new Intent());
    }

    private static WebView web(MainActivity activity) {
        return activity.getBinding().webView;
    }

    @Test
    public void launcherOpensTheStorePageThroughIntro() {
        prefs.edit().putBoolean("pref_first_launch", false).commit();
        Activity intro = Robolectric.buildActivity(IntroActivity.class,
                new Intent().putExtra("INTENT_DATA_PUSH_URL", HOME + "event")).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Intro finishes itself after starting Main.
        assertTrue(intro.isFinishing());
        MainActivity main = startMain(next);
        assertEquals(HOME + "event", shadowOf(web(main)).getLastLoadedUrl());
        assertEquals(View.GONE, main.getBinding().splashView.getVisibility());
    }

    @Test
    public void firstLaunchRunsWarningConsentOnboardingThenThePage() {
        MainActivity main = startMain(new Intent());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.confirm_button).performClick();
        // Confirming the warning makes the consent dialog the latest shown.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertFalse(warning.isShowing());
        ((CheckBox) consent.findViewById(R.id.chk_push_deny)).setChecked(true);
        consent.findViewById(R.id.btn_push_confirm).performClick();
        // The read defaults to true, so false proves that ticking deny and confirming wrote the
        // preference.
        assertFalse(prefs.getBoolean("pref_push_allow", true));
        ShadowActivity.IntentForResult onboarding = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnboardingActivity.class.getName(), onboarding.intent.getComponent().getClassName());
        // Onboarding is started for a result, and the splash stays visible until it returns.
        assertEquals(View.VISIBLE, main.getBinding().splashView.getVisibility());

        // A RESULT_OK return hides the splash and records that first launch is done.
        shadowOf(main).receiveResult(onboarding.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, main.getBinding().splashView.getVisibility());
        assertFalse(prefs.getBoolean("pref_first_launch", true));
    }

    @Test
    public void secondStartShowsThePageAtOnce() {
        MainActivity main = returningUser();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertEquals(HOME, shadowOf(web(main)).getLastLoadedUrl());
        assertEquals(View.GONE, main.getBinding().splashView.getVisibility());
    }

    @Test
    public void pushAndLinkUrlsOpenOnlyAllowedPages() {
        MainActivity main = returningUser();
        // A push URL on the account host is allowed and loads.
        main.onNewIntent(new Intent().putExtra("INTENT_DATA_PUSH_URL", "https://account.example/?am=member/login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://account.example/?am=member/login", shadowOf(web(main)).getLastLoadedUrl());

        // Neither a deep link to another host nor a push URL with javascript: in its path is
        // loaded, even though the second starts with the home URL. The last URL stays the account
        // page.
        main.onNewIntent(new Intent().putExtra("INTENT_DATA_DEEPLINK_URL", "https://elsewhere.example/"));
        main.onNewIntent(new Intent().putExtra("INTENT_DATA_PUSH_URL", HOME + "javascript:alert(1)"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://account.example/?am=member/login", shadowOf(web(main)).getLastLoadedUrl());
    }

    /** Makes the page's history the given pages, the last one shown. */
    private static void history(WebView web, String... pages) {
        // Clearing first makes the last pushed entry the current page.
        web.clearHistory();
        for (String page : pages) shadowOf(web).pushEntryToHistory(page);
    }

    @Test
    public void backFollowsTheRulesOfEachPage() {
        MainActivity main = returningUser();
        WebView web = web(main);
        history(web, HOME, "https://account.example/?am=member/joinEnd");
        // On the join-end page, back runs the page's header close function instead of going back
        // in history.
        main.onBackPressed();
        assertEquals("javascript:headerCloseClick()", shadowOf(web).getLastLoadedUrl());

        history(web, HOME, HOME + "login?code=1", HOME + "mypage");
        // From mypage, back skips the earlier login entry and lands on HOME.
        main.onBackPressed();
        assertEquals(HOME, web.getUrl());

        history(web, HOME + "cart", HOME + "item");
        // On an ordinary page, back goes to the previous history entry.
        main.onBackPressed();
        assertEquals(HOME + "cart", web.getUrl());

        history(web, HOME + "item");
        // With no earlier entry, back loads HOME.
        main.onBackPressed();
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        history(web, HOME);
        // On HOME the first press only shows the exit toast and leaves the screen open; a second
        // press finishes it.
        main.onBackPressed();
        assertEquals("'뒤로' 버튼을 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsAndTheFinishedPageStopsTheSpinner() {
        MainActivity main = returningUser();
        // Sets the spinner on as a pull would, so the test can see onPageFinished turn it off.
        main.getBinding().refreshLayout.setRefreshing(true);
        new listeners.MainCallback(main).onRefresh();
        assertEquals(1, shadowOf(web(main)).getReloadInvocations());
        shadowOf(web(main)).getWebViewClient().onPageFinished(web(main), HOME);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getBinding().refreshLayout.isRefreshing());
    }

    @Test
    public void resumeResetsTheLauncherBadge() {
        MainActivity main = returningUser();
        Intent badge = null;
        // Keeps the last matching broadcast, since several may have been sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) badge = sent;
        }
        // Resuming sends count 0 together with the intro activity's class name.
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals(IntroActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void screenStartsTheTerminationServiceAndDestroyEndsTheSession() {
        // A session cookie is set before the screen starts, so its removal on destroy can be
        // checked.
        android.webkit.CookieManager.getInstance().setCookie(HOME, "session=1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(ForcedTerminationService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the test creates the service itself.
        // onTaskRemoved must make it stop itself.
        ForcedTerminationService running = Robolectric.setupService(ForcedTerminationService.class);
        running.onTaskRemoved(null);
        assertTrue(shadowOf(running).isStoppedBySelf());

        controller.pause().stop().destroy();
        // Destroying the screen removes the cookie for the home URL.
        assertNull(android.webkit.CookieManager.getInstance().getCookie(HOME));
    }
}
