/*
 * Gives page JavaScript access to the package name, string preferences, a stored record, another
 * app's store listing and the ad activity. The record methods go through Load_pref and Save_pref.
 * These use the hosting activity's own preferences file, so MainActivity and MainAdActivity keep
 * separate values.
 */
package com.CyraTo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * Bridge exposed to page JavaScript as "Android"; the preference methods cast mContext to
 * Activity, so it must be built with an Activity.
 */
public class WebAppInterface {
    Context mContext;

    /**
     * Instantiate the interface and set the context
     */
    WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public String getPackName() {
        return mContext.getPackageName();
    }

    @JavascriptInterface
    public String Load_pref(String key) {
        SharedPreferences settings = ((Activity) mContext).getPreferences(Context.MODE_PRIVATE);
        // A missing key returns an empty string rather than null.
        return settings.getString(key, "");
    }

    @JavascriptInterface
    public void Save_pref(String key, String str) {
        SharedPreferences settings = ((Activity) mContext).getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, str);
        // commit writes synchronously; bridge methods are called on a WebView background thread,
        // not the UI thread.
        editor.commit();
    }

    @JavascriptInterface
    public String GetRecord() {
        String rec = Load_pref("record");
        // On first run there is no stored record, so the page gets "0" instead of an empty string.
        if (rec.length() == 0)
            rec = "0";
        return rec;

    }

    @JavascriptInterface
    public void SetRecord(String num) {
        Save_pref("record", num);

    }

    @JavascriptInterface
    public void openAppUrl(String appPackageName) {
        try {
            // The market: scheme opens the store app. If nothing handles that scheme, the call
            // falls back to the Play website URL.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    @JavascriptInterface
    public void openAdActivity(String num) {
        Intent myIntent = new Intent(mContext, MainAdActivity.class);
        myIntent.putExtra("key", num); //Optional parameters
        mContext.startActivity(myIntent);
    }
}
