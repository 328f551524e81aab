package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.fragment.HomeFragment;
import com.melnefen.Benelux.fragment.MeFragment;
import com.melnefen.Benelux.tool.PersonManager;

/**
 * 主界面: 首页、商城、我的; 未登录时先打开登录
 */
public class MainActivity extends BaseActivity {

    private TextView tabHome, tabMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toLogin()) {
            return;
        }
        setContentView(R.layout.activity_main);
        tabHome = (TextView) findViewById(R.id.tabHome);
        tabMe = (TextView) findViewById(R.id.tabMe);
        if (savedInstanceState == null) {
            OnClickHome(tabHome);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        toLogin();
    }

    //没有登录时打开登录界面
    private boolean toLogin() {
        if (TextUtils.isEmpty(new PersonManager().getSessionId(this))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return false;
    }

    //首页
    public void OnClickHome(View view) {
        show(new HomeFragment(), tabHome);
    }

    //商城
    public void OnClickMall(View view) {
        startActivity(new Intent(this, BeneluxShopActivity.class));
    }

    //我的
    public void OnClickMe(View view) {
        show(new MeFragment(), tabMe);
    }

    private void show(Fragment fragment, TextView tab) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        tabHome.setTextColor(tab == tabHome ? 0xFFFF6600 : 0xFF666666);
        tabMe.setTextColor(tab == tabMe ? 0xFFFF6600 : 0xFF666666);
    }
}
