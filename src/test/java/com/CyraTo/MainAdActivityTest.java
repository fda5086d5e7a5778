package com.CyraTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainAdActivityTest {
    @Test
    public void opensLevelListAndLoadsBannerAfterDelay() throws Exception {
        MainAdActivity act = Robolectric.setupActivity(MainAdActivity.class);
        assertEquals("file:///android_asset/levels.html", shadowOf(act.myWebView).getLastLoadedUrl());
        View banner = act.findViewById(R.id.adView);
        for (int i = 0; i < 50 && banner.getBackground() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(banner.getBackground());
    }
}
