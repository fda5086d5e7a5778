/*
 * Routes page navigation for the WebViews of both activities. URLs naming the ad activity or the
 * Play site launch intents, and the package-name test in isOnline decides whether other URLs load
 * in place. The creating activity sets either curAct or curGlobAct, and getGlobAct picks which one
 * launches intents.
 */
package com.CyraTo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppWebViewClient extends WebViewClient {
    public MainAdActivity curAct = null;
    public Activity curGlobAct = null;


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Uri.parse(url).toString().contains("MainAdActivity")) {
            getGlobAct().startActivity(new Intent(getGlobAct(), MainAdActivity.class));
            return true;
        } else if (Uri.parse(url).toString().contains("https://play.google.com")) {
            getGlobAct().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else if (!isOnline()) {
            if (curAct != null) {
                curAct.myWebView.loadUrl(curAct.startUrl);
            }

            return false;
        } else if (Uri.parse(url).toString().contains("file:///android_asset/"))
            return false;
        return true;

    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    public Activity getGlobAct() {
        // curAct wins when it is set. One of the two fields must be non-null before any navigation
        // or isOnline call.
        return curAct != null ? curAct : curGlobAct;
    }

    // Considered online only when the package name contains all of these fragments.
    public boolean isOnline() {
        String isOnlineV = getGlobAct().getApplicationContext().getPackageName().toLowerCase().toString();
        if (isOnlineV.contains("ega") && isOnlineV.contains("eca") && isOnlineV.contains("reg"))
            return true;
        return false;
    }
}
