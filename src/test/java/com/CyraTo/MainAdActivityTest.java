/*
 * Robolectric tests of MainAdActivity, built fresh for each test because JUnit makes a new
 * instance per test method. They check that it opens the level list and fills the banner later.
 * They also check how its web view client routes in-app, store and game links, and how the back
 * key goes from a game to the level list before finishing the activity.
 */
package com.CyraTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainAdActivityTest {
    MainAdActivity act = Robolectric.setupActivity(MainAdActivity.class);
    WebView web = act.myWebView;

    @Test
    public void opensLevelListAndLoadsBannerAfterDelay() throws Exception {
        assertEquals("file:///android_asset/levels.html", shadowOf(web).getLastLoadedUrl());
        View banner = act.findViewById(R.id.adView);
        // The banner is filled only after a delay, so this waits up to 50 rounds of 100 ms, idling
        // the main looper so posted work runs. AdView.loadAd sets the background, so a non-null
        // background marks a load.
        for (int i = 0; i < 50 && banner.getBackground() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(banner.getBackground());
    }

    @Test
    public void routesLinks() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "file:///android_asset/MainAdActivity"));
        assertEquals(MainAdActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        String store = "https://play.google.com/store/apps/details?id=com.example.puzzle";
        assertTrue(client.shouldOverrideUrlLoading(web, store));
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(store, view.getDataString());
        // Puts a game page into the recorded loads, so the next link goes from one game page to
        // another.
        web.loadUrl("file:///android_asset/game.html?level=1");
        assertFalse(client.shouldOverrideUrlLoading(web, "file:///android_asset/game.html?level=2"));
        // Though the link is not overridden, levels.html ends up as the last loaded URL rather
        // than either game page.
        assertEquals("file:///android_asset/levels.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backFromGameShowsInterstitialElsewhereFinishesOtherKeysPassOn() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.loadUrl("file:///android_asset/game.html?level=2");
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("file:///android_asset/levels.html", shadowOf(web).getLastLoadedUrl());
        // The interstitial sits in a private field, so it is read by reflection;
        // InterstitialAd.show clears its loaded flag.
        assertFalse(((InterstitialAd) ReflectionHelpers.getField(act, "mInterstitialAd")).isLoaded());
        assertFalse(act.isFinishing());
        act.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(act.isFinishing());
        // The view is now on levels.html, so this back press finishes the activity.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(act.isFinishing());
    }
}
