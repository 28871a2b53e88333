/*
 * Shows the bundled HTML manual from the app's assets in a WebView under a toolbar. onCreate sets
 * the WebView to fit the page to the screen width, with pinch zoom but no on-screen zoom buttons,
 * and then loads the asset URL. The back key simply finishes the activity, so it returns to the
 * screen that started it instead of navigating back inside the page.
 */
package com.quatenia.clipboard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Manual extends AppCompatActivity {
    public final String manualUrl = "file:///android_asset/manual.html";
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.manual_title);
        setSupportActionBar(toolbar);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webView.loadUrl(manualUrl);
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
