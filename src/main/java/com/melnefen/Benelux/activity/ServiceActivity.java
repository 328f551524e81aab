/*
 * Service screen with three tappable rows: back closes it, the idea row opens CallServiceActivity,
 * and the phone row dials the number shown in its TextView once the call permission is held.
 */
package com.melnefen.Benelux.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnefen.Benelux.R;

public class ServiceActivity extends MyMainActivity implements View.OnClickListener {

    private LinearLayout back;
    private LinearLayout idea;
    private LinearLayout callPhone;
    private TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        bindsView();
    }

    @Override
    public void bindsView() {
        back = (LinearLayout) findViewById(R.id.back);
        idea = (LinearLayout) findViewById(R.id.idea);
        callPhone = (LinearLayout) findViewById(R.id.callPhone);
        phone = (TextView) findViewById(R.id.phone);
        back.setOnClickListener(this);
        idea.setOnClickListener(this);
        callPhone.setOnClickListener(this);
    }

    /**
     * requestPermissions on the activity exists only from Android M, hence the API annotations on
     * the whole handler.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        // Created for every click but used only by the idea row.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.idea:
                intent.setClass(ServiceActivity.this, CallServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.callPhone:
                // 进行权限请求
                if (ContextCompat.checkSelfPermission(ServiceActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission this only shows the system request with code 0 and
                    // does not dial. A later tap, made while the permission is granted, reaches
                    // the dial branch.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                } else {//授予权限
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in,
                    // taken from the TextView at the moment of the tap.
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone.getText().toString()));
                    startActivity(callIntent);
                }
                break;
        }
    }
}
