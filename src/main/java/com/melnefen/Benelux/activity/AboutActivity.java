/*
 * Shows the static About page from activity_about through its binding. It titles the toolbar, and
 * the toolbar's navigation button closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityAboutBinding;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.toolbar.setTitle("关于我们");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }
}
