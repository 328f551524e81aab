/*
 * Account-upgrade menu with three rows, each opening its own upgrade screen: salesman, super
 * consumer or operation center. The toolbar closes the menu. Each click builds a fresh explicit
 * Intent and retargets it with setClass before starting the activity.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.melnefen.Benelux.R;

public class UserUpDataActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar back;
    private LinearLayout yewuyan, chaojixiaofei, yunyingzhongx;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_up_data);
        bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);
        yewuyan = (LinearLayout) findViewById(R.id.yewuyan);
        chaojixiaofei = (LinearLayout) findViewById(R.id.chaojixiaofei);
        yunyingzhongx = (LinearLayout) findViewById(R.id.yunyingzhongx);
        back.setTitle("账户升级");
        back.setOnClickListener(this);
        yewuyan.setOnClickListener(this);
        chaojixiaofei.setOnClickListener(this);
        yunyingzhongx.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Built on every click, including back, where it goes unused. Each case sets its own
        // target class, and ids outside the switch start nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.yewuyan:
                intent.setClass(UserUpDataActivity.this, SalesmanActivity.class);
                startActivity(intent);
                break;
            case R.id.chaojixiaofei:
                intent.setClass(UserUpDataActivity.this, UpDataSupuerActivity.class);
                startActivity(intent);
                break;
            case R.id.yunyingzhongx:
                intent.setClass(UserUpDataActivity.this, UpServeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
