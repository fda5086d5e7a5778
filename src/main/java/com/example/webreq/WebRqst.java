/*
 * Downloads a text list of promoted apps, decodes it as UTF-8, splits it on CRLF and turns pairs
 * of lines into ItemNewReq entries, leaving out the running app. The webreq.url system property
 * overrides the default list URL. Failures return null instead of a list.
 */
package com.example.webreq;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WebRqst {
    public static List<ItemNewReq> GetUrlOfNew(Activity act) {
        List<ItemNewReq> itemsObj = null;
        HttpURLConnection urlConnection = null;
        String pckName = act.getPackageName();
        try {
            URL url = new URL(System.getProperty("webreq.url", "https://raw.githubusercontent.com/example-publisher/app-list/master/new.txt"));

            urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = urlConnection.getInputStream();
            String[] resultParts = getStringFromStream(in).split("\r\n");

            itemsObj = getNameAndImgArr(resultParts, pckName);


        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Errors that are not Exceptions also end as null. In both cases the connection is
            // closed in finally.
            itemsObj = null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return itemsObj;

    }

    static String getStringFromStream(InputStream inputStream) {
        Reader reader = null;
        int n;

        final char[] buffer = new char[1024];
        final StringBuilder out = new StringBuilder();


        try {
            reader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        while (true) {
            try {

                // Reads up to 1024 chars per pass until end of stream. An IOException stops the
                // loop, and the text read so far is returned.
                if ((n = reader.read(buffer, 0, buffer.length)) < 0)
                    break;
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            out.append(buffer, 0, n);
        }

        return out.toString();

    }

    static List<ItemNewReq> getNameAndImgArr(String[] details, String pckName) {
        List<ItemNewReq> nameAndImg = new ArrayList<>();
        ItemNewReq curItem = new ItemNewReq();
        for (int i = 0; i < details.length; i++) {
            if (details[i].contains("https:")) {
                curItem.imgUrl = details[i];
                if (!pckName.contains(curItem.pckName))
                    nameAndImg.add(curItem);
                curItem = new ItemNewReq();
            } else
                curItem.pckName = details[i];

        }

        return nameAndImg;
    }
}
