/*
 * Hosts the home and me fragments in one container and switches between them by showing one and
 * hiding the other; the mall tab opens a separate screen instead. A missing session id sends the
 * user to LoginActivity and finishes this screen, both at creation and when a new intent arrives.
 * The two fragments are added once with the tags "home" and "me", and are found again by those
 * tags after recreation.
 */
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
 * 主界面: 首页、商城、我的; 未登录时先打开登录. 两个页面启动时都加上, 我的页面先加载并保存用户的积分、贡献值和余额, 下单页面要用
 */
public class MainActivity extends BaseActivity {

    private TextView tabHome, tabMe;
    private Fragment home, me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView because the screen is already finishing, so no views or
        // fragments are set up.
        if (toLogin()) {
            return;
        }
        setContentView(R.layout.activity_main);
        tabHome = (TextView) findViewById(R.id.tabHome);
        tabMe = (TextView) findViewById(R.id.tabMe);
        // Fragments are added only on a fresh start. After recreation the fragment manager already
        // holds them and restores which one is hidden, so they are looked up by tag rather than
        // added twice.
        if (savedInstanceState == null) {
            home = new HomeFragment();
            me = new MeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, home, "home").add(R.id.content, me, "me").commit();
            OnClickHome(tabHome);
        } else {
            home = getSupportFragmentManager().findFragmentByTag("home");
            me = getSupportFragmentManager().findFragmentByTag("me");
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
        show(home, me, tabHome);
    }

    //商城
    public void OnClickMall(View view) {
        startActivity(new Intent(this, BeneluxShopActivity.class));
    }

    //我的
    public void OnClickMe(View view) {
        show(me, home, tabMe);
    }

    private void show(Fragment fragment, Fragment hidden, TextView tab) {
        getSupportFragmentManager().beginTransaction().show(fragment).hide(hidden).commit();
        // Both tabs are recoloured on every switch, so exactly one of them carries the selected
        // colour.
        tabHome.setTextColor(tab == tabHome ? 0xFFFF6600 : 0xFF666666);
        tabMe.setTextColor(tab == tabMe ? 0xFFFF6600 : 0xFF666666);
    }
}
