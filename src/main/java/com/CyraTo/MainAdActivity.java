/*
 * Shows the levels page in a WebView with the Android bridge and adds two ads: an interstitial
 * that starts loading at creation and a banner that loads 1.5 seconds later. AppWebViewClient gets
 * this activity as curAct, so it reloads levels.html when its package test fails. Pressing back on
 * a game page returns to the levels page and shows the interstitial if it has loaded; back
 * anywhere else finishes the activity.
 */
package com.CyraTo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainAdActivity extends AppCompatActivity {
    String startUrl = "file:///android_asset/levels.html";
    WebView myWebView = null;
    private MainAdActivity thisAct = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        createWebView();
        createAds();
        // The delay runs on a plain thread so onCreate is not blocked. The banner load is posted
        // back with runOnUiThread because views may only be touched on the UI thread.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createBannerAd();
                    }

                });
            }
        };
        timerThread.start();
    }

    void createAds() {
        // The interstitial starts loading at creation, and showIntAd later shows it only once
        // isLoaded reports true.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        closeActOnIntAdClosed();
    }

    void createBannerAd() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    void showIntAd() {
        // If the ad has not loaded yet, it is skipped for this back press; the next back press
        // from a game checks again.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    void closeActOnIntAdClosed() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }

    void createWebView() {
        myWebView = findViewById(R.id.webview);
        myWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(startUrl);
        AppWebViewClient appWebViewClient = new AppWebViewClient();
        appWebViewClient.curAct = this;
        myWebView.setWebViewClient(appWebViewClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any URL containing /game counts as a game page. Loading startUrl replaces that page
        // rather than going back through the WebView history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.getUrl().contains("/game")) {
            myWebView.loadUrl(startUrl);
            showIntAd();
            return true;
        }
        // Back anywhere else finishes the activity; other keys are passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            thisAct.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
}
