/*
 * Settings screen. Tapping the toolbar closes it. Each public method that takes a View opens one
 * related screen: address, help, login password, payment password, usage help or about.
 * OnClickAbout does nothing.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivitySetBinding;

//设置页

public class SetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_set, giving typed access to views such as toolbar.
     */
    private ActivitySetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the binding in one step, in place of a plain
        // setContentView.
        binding = DataBindingUtil.setContentView(SetActivity.this, R.layout.activity_set);
        binding.toolbar.setTitle("设置");
        // A tap anywhere on the toolbar closes the screen, not only on a navigation icon.
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 家庭住址
     */

    public void OnClickAddress(View view) {
        startActivity(new Intent(SetActivity.this, MyAddressActivity.class));
    }

    /**
     * 意见反馈
     */
    public void OnClickHelp(View view) {
        startActivity(new Intent(this, CallServiceActivity.class));
    }

    /**
     * 修改登录密码
     */
    public void OnClickModifyLoginPasswd(View view) {
        startActivity(new Intent(this, ModifyPsswdActivity.class));
    }

    /**
     * 关于
     */
    public void OnClickAbout(View view) {
    }

    /**
     * 使用帮助
     */
    public void OnClickUserHelp(View view) {
        startActivity(new Intent(this, HelpActivity.class));
    }

    /**
     * 修改支付密码
     */
    public void OnClickPayPasswd(View view) {
        startActivity(new Intent(this, ModifyPayActivity.class));
    }

    /**
     * 关于我们
     */
    public void OnClickAboutMe(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Only the back id is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
