/*
 * Robolectric tests of MainActivity. The web view gets its JavaScript bridge and client and opens
 * the bundled home page. A background list fetch may then replace that page with a script call
 * that promotes another app. ListServer supplies the list through the webreq.url property, and
 * each helper stops its server only after the activity is set up and the fetch has been waited
 * for. The back key and links that are not overridden are checked against the shadow web view's
 * recorded loads and goBack count.
 */
package com.CyraTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.example.webreq.ListServer;
import com.example.webreq.WebRqst;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The home page's last loaded URL once the list fetch has had time to post its script call.
    static String urlAfterFetch(MainActivity act) throws Exception {
        // Polls at most 40 times at 50 ms, about two seconds. Idling the main looper each round
        // runs whatever the fetch posted; if no script URL appears, the home page URL is returned
        // unchanged.
        ShadowWebView web = shadowOf(act.myWebView);
        for (int i = 0; i < 40 && !web.getLastLoadedUrl().startsWith("javascript:"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return web.getLastLoadedUrl();
    }

    static String promotedWith(String list) throws Exception {
        // The server must stay up until urlAfterFetch returns, which is why it is stopped in
        // finally.
        HttpServer server = ListServer.serve(list);
        try {
            return urlAfterFetch(Robolectric.setupActivity(MainActivity.class));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void opensHomePageAndKeepsItWhenNoListAnswers() throws Exception {
        // Starting a server and stopping it at once leaves webreq.url pointing at a closed port,
        // so the fetch has nothing to answer it.
        ListServer.serve("").stop(0);
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        ShadowWebView web = shadowOf(act.myWebView);
        assertTrue(web.getJavascriptInterface("Android") instanceof WebAppInterface);
        assertTrue(web.getWebViewClient() instanceof AppWebViewClient);
        assertNull(WebRqst.GetUrlOfNew(act));
        assertEquals("file:///android_asset/index.html", urlAfterFetch(act));
    }

    @Test
    public void promotesFirstOtherApp() throws Exception {
        assertEquals("javascript:SetNewImg('https://example.com/img/puzzle.png','com.example.puzzle')",
                promotedWith(ListServer.stubList()));
    }

    @Test
    public void escapesQuoteAndBackslashInPromotion() throws Exception {
        // The list gives the package line first and the image URL second, but the call takes them
        // the other way round. Each ' becomes \' and each \ becomes \\, so com.a\b turns into
        // com.a\\b.
        assertEquals("javascript:SetNewImg('https://example.com/it\\'s.png','com.a\\\\b')",
                promotedWith("com.a\\b\r\nhttps://example.com/it's.png\r\n"));
    }

    @Test
    public void backGoesThroughWebHistoryAndOtherLinksLoadNothing() {
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        ShadowWebView web = shadowOf(act.myWebView);
        String shown = web.getLastLoadedUrl();
        // Returning false hands the load back to the view, and the unchanged last loaded URL shows
        // the client loaded nothing itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(act.myWebView, "file:///android_asset/game.html"));
        assertEquals(shown, web.getLastLoadedUrl());
        web.setCanGoBack(true);
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
    }
}
