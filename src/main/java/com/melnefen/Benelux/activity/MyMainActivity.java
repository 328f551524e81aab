package com.melnefen.Benelux.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 旧版本页面的基类, 子类在 onCreate 中调用 bindsView
 */
public abstract class MyMainActivity extends AppCompatActivity {

    public abstract void bindsView();
}
