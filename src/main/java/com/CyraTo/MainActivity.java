/*
 * Shows the start page from the app assets in a WebView that has the Android JavaScript bridge. It
 * then fetches a promoted-app entry in the background and passes its image URL and package name to
 * the page's SetNewImg function. Navigation goes through AppWebViewClient with this activity as
 * curGlobAct, and the back key walks the WebView history.
 */
package com.CyraTo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.example.webreq.ItemNewReq;
import com.example.webreq.WebRqst;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    String startUrl = "file:///android_asset/index.html";
    WebView myWebView = null;
    private MainActivity thisAct = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // createWebView must run first, because the background thread in addNewImg posts to
        // myWebView.
        createWebView();
        addNewImg();
    }

    void addNewImg() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs off the UI thread because it does network I/O. A null or empty
                    // list makes get(0) throw; the catch below only prints the error, so the page
                    // is left unchanged.
                    final ItemNewReq itemNewReq = WebRqst.GetUrlOfNew(thisAct).get(0);
                    // post moves the JavaScript call back onto the WebView's UI thread, where
                    // loadUrl has to be called.
                    myWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Escape remote values before placing them in a JS string literal.
                                String img = itemNewReq.imgUrl.replace("\\", "\\\\").replace("'", "\\'");
                                String pck = itemNewReq.pckName.replace("\\", "\\\\").replace("'", "\\'");
                                myWebView.loadUrl("javascript:SetNewImg('" + img + "','" + pck + "')");
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    void createWebView() {
        myWebView = findViewById(R.id.webview);
        myWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(startUrl);
        AppWebViewClient appWebViewClient = new AppWebViewClient();
        appWebViewClient.curGlobAct = this;
        myWebView.setWebViewClient(appWebViewClient);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history to go back to. Otherwise the default
        // handling runs and closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private AdView mAdView;
}
