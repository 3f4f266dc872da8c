/*
 * Builds a vertical browser widget from an inflated layout: a progress bar tracks page loading, a
 * WebView shows the page, and a controller bar drives back, forward and reload. The constructor
 * wires all listeners, so callers only call loadUrl and toggle the controller bar.
 */
package com.github.cytetec.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.cytetec.library.R;

/**
 * A web page with a loading bar on top and a back / forward / reload bar below it.
 */
public class BrowserLayout extends LinearLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private View mBrowserControllerView;

    public BrowserLayout(Context context) {
        this(context, null);
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view, so the ids looked up below must exist in
        // lib_browser_layout.
        inflate(context, R.layout.lib_browser_layout, this);
        mProgressBar = (ProgressBar) findViewById(R.id.lib_browser_progress);
        mWebView = (WebView) findViewById(R.id.lib_browser_web);
        mBrowserControllerView = findViewById(R.id.lib_browser_controller);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar shows while loading and disappears at 100; a new page load brings it
                // back below 100.
                mProgressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
        findViewById(R.id.lib_browser_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and forward do nothing when the history has no page in that direction.
                if (mWebView.canGoBack()) mWebView.goBack();
            }
        });
        findViewById(R.id.lib_browser_forward).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoForward()) mWebView.goForward();
            }
        });
        findViewById(R.id.lib_browser_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Only the visibility changes; the buttons stay wired either way.
     */
    public void showBrowserController() {
        mBrowserControllerView.setVisibility(VISIBLE);
    }

    public void hideBrowserController() {
        mBrowserControllerView.setVisibility(GONE);
    }
}
