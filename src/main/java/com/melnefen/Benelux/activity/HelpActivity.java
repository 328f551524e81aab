/*
 * Shows the bundled help.html asset in the shared titled web page from BannerActivity.page.
 */
package com.melnefen.Benelux.activity;

import android.os.Bundle;

/**
 * 使用帮助
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BannerActivity.page(this, "使用帮助").loadUrl("file:///android_asset/help.html");
    }
}
