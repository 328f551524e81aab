/*
 * Shows the operation-center upgrade page. A WebView renders a bundled HTML asset, and the button
 * opens a dialog built from the pull_serve layout. The toolbar closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnefen.Benelux.R;

public class UpServeActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar back;
    private WebView webView;
    private Button btn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_serve);
        bindsView();
    }

    private void bindsView() {
        webView = (WebView) findViewById(R.id.webView);
        back = (Toolbar) findViewById(R.id.back);
        btn = (Button) findViewById(R.id.btn);
        back.setTitle("升级运营中心");
        back.setOnClickListener(this);
        btn.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        // WebView uses this encoding for pages that declare no charset of their own, which applies
        // here to the asset loaded next.
        webSettings.setDefaultTextEncodingName("GBK");
        webView.loadUrl("file:///android_asset/three.html");
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                setPullLayout();
                break;
        }

    }

    private void setPullLayout() {
        // Inflated without a parent because the dialog hosts the view. The true flag passed to
        // customView makes MaterialDialog wrap the view in a scroll view.
        View view = LayoutInflater.from(this).inflate(R.layout.pull_serve, null);
        new MaterialDialog.Builder(this)
                .customView(view, true)
                .show();
    }
}
