package com.CyraTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensHomePageWithBridgeAndClient() {
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        ShadowWebView web = shadowOf(act.myWebView);
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("Android") instanceof WebAppInterface);
        assertTrue(web.getWebViewClient() instanceof AppWebViewClient);
    }
}
