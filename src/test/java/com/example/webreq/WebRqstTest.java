/*
 * Runs WebRqst.GetUrlOfNew against lists served by ListServer and checks the parsed items, or the
 * null it returns for lists it rejects.
 */
package com.example.webreq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebRqstTest {
    List<ItemNewReq> fetch(String list) throws Exception {
        HttpServer server = ListServer.serve(list);
        try {
            // A plain Activity is enough as the context passed in.
            return WebRqst.GetUrlOfNew(Robolectric.setupActivity(Activity.class));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void skipsOwnEntryAndGivesNoEntryForMalformedLists() throws Exception {
        List<ItemNewReq> items = fetch(ListServer.stubList());
        assertEquals(2, items.size());
        assertEquals("com.example.puzzle", items.get(0).pckName);
        assertEquals("https://example.com/img/racing.png", items.get(1).imgUrl);
        // The same package and image pair split by a bare \n instead of \r\n gives null, and so
        // does an image URL with no package line.
        assertNull(fetch("com.example.puzzle\nhttps://example.com/img/puzzle.png\n"));
        assertNull(fetch("https://example.com/img/puzzle.png\r\n"));
    }
}
