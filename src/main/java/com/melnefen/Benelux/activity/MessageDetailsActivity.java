/*
 * Shows the "content" extra as HTML in the shared titled web page from BannerActivity.page.
 */
package com.melnefen.Benelux.activity;

import android.os.Bundle;

/**
 * 消息详情: 显示 "content"
 */
public class MessageDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BannerActivity.page(this, "消息详情").loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }
}
