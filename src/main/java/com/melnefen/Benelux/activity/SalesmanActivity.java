/*
 * Shows the upgrade-to-agent page from a bundled HTML asset in a WebView. The toolbar closes the
 * screen, and a button opens a dialog built from the pull_serve layout. The activity handles both
 * clicks itself by switching on the view id.
 */
package com.melnefen.Benelux.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnefen.Benelux.R;

public class SalesmanActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private Toolbar back;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman);
        bindsView();
    }

    private void bindsView() {
        webView = (WebView) findViewById(R.id.webView);
        back = (Toolbar) findViewById(R.id.back);
        btn = (Button) findViewById(R.id.btn);

        back.setTitle("升级代理人");
        back.setOnClickListener(this);
        btn.setOnClickListener(this);

        // GBK is the default encoding used to decode the asset page's text.
        webView.getSettings().setDefaultTextEncodingName("GBK");
        webView.loadUrl("file:///android_asset/serve.html");
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar and button ids are handled. Any other view that reaches this listener
        // does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                setPullLayout();
                break;
        }
    }

    //弹出对话框
    private void setPullLayout() {
        // The layout is inflated without a parent and handed to the dialog as its custom view. The
        // true argument wraps it in a scroll view.
        View view = LayoutInflater.from(this).inflate(R.layout.pull_serve, null);
        new MaterialDialog.Builder(this)
                .customView(view, true)
                .show();
    }
}
