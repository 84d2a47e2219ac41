/*
 * Sets up a top bar and a WebView with JavaScript and DOM storage on, then loads the url extra.
 * Two callbacks share the title extra: onReceivedTitle copies each page title into the bar only
 * when the extra is 无. shouldOverrideUrlLoading catches hint addresses and login addresses before
 * the WebView loads them.
 */
package com.telroria.jixiangbao.acticvity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.util.JXBUtils;
import com.telroria.jixiangbao.view.TopBar;

/**
 * 网页：shows the page of extra "url" under the title of extra "title" ("无": the page's own).
 * A page that returns to a hint address closes the screen; one that asks for login opens login,
 * which comes back here.
 */
public class WebActivity extends BaseActivity {

    private TopBar topBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        topBar = (TopBar) findViewById(R.id.topbar);
        webView = (WebView) findViewById(R.id.webview);
        // The value is final so the chrome client below can read it; a missing extra gives null,
        // which is not 无, and so null is passed to setTitle.
        final String title = getIntent().getStringExtra("title");
        if (!"无".equals(title)) {
            topBar.setTitle(title);
        }
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This test runs before the login test, so a url that matches both closes the
                // screen; returning true stops the WebView from loading it.
                if (JXBUtils.isHint(url)) {
                    finish();
                    return true;
                }
                // A prefix match on Constant.LOGIN sets the static webLogin flag and opens
                // LoginActivity on top, leaving this screen underneath.
                if (url.startsWith(Constant.LOGIN)) {
                    Constant.webLogin = true;
                    startActivity(new Intent(WebActivity.this, LoginActivity.class));
                    return true;
                }
                // Returning false lets the WebView load every other url itself.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if ("无".equals(title)) {
                    topBar.setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
