/*
 * A bare Activity that hosts one WebView for its whole life. onCreate wires the top bar,
 * configures the view and loads the page. Back navigation is routed through the view's history,
 * and onDestroy tears the view down.
 */
package com.brasano.common.web.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brasano.common.R;

/**
 * Shows the page at the extra "web_url" in a WebView under the title "web_title" (opened by
 * BaseActivity/BaseFragment.openWebPage). Links open in the same view; back goes back through
 * them before closing.
 */
public class WebActivity extends Activity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView tvTitle = findViewById(R.id.tv_top_bar_title);
        tvTitle.setText(getIntent().getStringExtra("web_title"));
        // The top-bar arrow goes through onBackPressed, so it also steps back through page history
        // first.
        findViewById(R.id.iv_top_bar_left).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage gives pages localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient is what stops navigations being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy; webView must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
