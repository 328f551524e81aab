/*
 * Shows a titled web page. The static page helper sets the banner layout, titles its toolbar and
 * returns its WebView. onCreate then loads either the "url" extra or, when that is empty, the
 * "content" extra as HTML. HelpActivity and MessageDetailsActivity reuse the same helper for their
 * own pages.
 */
package com.melnefen.Benelux.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnefen.Benelux.R;

/**
 * 广告详情: 有 "url" 时打开网页, 否则显示 "content", 标题为 "title"
 */
public class BannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = page(this, getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // With a WebViewClient set, links followed inside the page load in this WebView
            // instead of being handed to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
        }
    }

    //标题栏和下面的网页
    static WebView page(final Activity activity, String title) {
        activity.setContentView(R.layout.activity_banner);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(v -> activity.finish());
        return (WebView) activity.findViewById(R.id.webView);
    }
}
