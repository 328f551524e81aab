/*
 * Shows the static festival-activity page from activity_festival, with a titled toolbar whose
 * navigation button closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityFestivalBinding;

/**
 * 节日活动
 */
public class FestivalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFestivalBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_festival);
        binding.toolbar.setTitle("节日活动");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }
}
