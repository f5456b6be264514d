/*
 * Checks where the gate screen routes launch intents. follow builds Gate, asserts that each hop
 * goes to Intro and then Main, and returns the URL that Main's WebView loaded last. The tests vary
 * the intent's action, data and dynamic-link extra, then compare that URL with either the link
 * target or the home page.
 */
package com.jalvebex.app.kwangdongmart.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GateActivityTest {
    /**
     * The target URL goes, encoded, in the link query parameter after this prefix.
     */
    private static final String LINK = "https://links.example/?link=";

    /** Follows Gate -> Intro -> Main as the app starts them and gives the URL that Main's WebView loads last. */
    private static String follow(Intent gateIntent) {
        Activity gate = Robolectric.buildActivity(GateActivity.class, gateIntent).setup().get();
        // Idles the main looper so anything the gate posted runs before its next started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toIntro = shadowOf(gate).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), toIntro.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
        Intent toMain = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Idles again so Main's posted work finishes before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main.getBinding().webView).getLastLoadedUrl();
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void linkToStoreEndsOnMainLoadingItsTarget() {
        // Encoding keeps the target's own colon and slashes inside the link parameter instead of
        // splitting the outer URL.
        assertEquals("https://store.example/event/1", follow(view(LINK + Uri.encode("https://store.example/event/1"))));
        // a link without a link parameter is its own target
        assertEquals("https://store.example/goods/7", follow(view("https://store.example/goods/7")));
    }

    @Test
    public void linkDataInTheExtraIsReadBeforeTheIntentData() {
        Parcel parcel = Parcel.obtain();
        // The extra's link differs from the link in the intent data, so the loaded URL shows which
        // source was read.
        new DynamicLinkData("https://links.example/a", "https://store.example/from-extra", 0, 0L).writeToParcel(parcel, 0);
        Intent intent = view(LINK + Uri.encode("https://store.example/other"))
                .putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", parcel.marshall());
        // marshall() already returned a byte array, so recycling the parcel does not affect the
        // extra.
        parcel.recycle();
        assertEquals("https://store.example/from-extra", follow(intent));
    }

    @Test
    public void linkToForeignSiteLeavesTheHomePage() {
        // A target on a host outside the store is not loaded, and Main stays on its home page.
        assertEquals("https://store.example/", follow(view(LINK + Uri.encode("https://foreign.example/page"))));
    }

    @Test
    public void withoutActionOrLinkGoesToIntroAndOnToHome() {
        assertEquals("https://store.example/", follow(new Intent()));
        // a VIEW intent that carries no link resolves to no link data and still goes on
        assertEquals("https://store.example/", follow(new Intent(Intent.ACTION_VIEW)));
        // a link that cannot be resolved goes on as well
        assertEquals("https://store.example/", follow(view("tel:123")));
    }
}
