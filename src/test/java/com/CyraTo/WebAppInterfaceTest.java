/*
 * Robolectric tests of the object MainActivity registers as its "Android" JavaScript interface,
 * taken from a fresh activity in each test. They cover preference and record storage with their
 * defaults, and the intents it starts for the store and the level screen.
 */
package com.CyraTo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
    MainActivity act = Robolectric.setupActivity(MainActivity.class);
    WebAppInterface android = (WebAppInterface) shadowOf(act.myWebView).getJavascriptInterface("Android");

    @Test
    public void keepsPrefsAndRecord() {
        android.Save_pref("name", "Ann");
        assertEquals("Ann", android.Load_pref("name"));
        // A missing preference reads as an empty string, and an unset record reads as "0".
        assertEquals("", android.Load_pref("unknown"));
        assertEquals("0", android.GetRecord());
        android.SetRecord("4");
        assertEquals("4", android.GetRecord());
    }

    @Test
    public void opensStoreAndLevelList() {
        assertEquals("com.CyraTo", android.getPackName());
        android.openAppUrl("com.example.puzzle");
        assertEquals("market://details?id=com.example.puzzle", shadowOf(act).getNextStartedActivity().getDataString());
        String web = "http://play.google.com/store/apps/details?id=com.example.puzzle";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(act.getApplication()).checkActivities(true);
        android.openAppUrl("com.example.puzzle");
        assertEquals(web, shadowOf(act).getNextStartedActivity().getDataString());
        android.openAdActivity("3");
        Intent level = shadowOf(act).getNextStartedActivity();
        assertEquals(MainAdActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("3", level.getStringExtra("key"));
    }
}
