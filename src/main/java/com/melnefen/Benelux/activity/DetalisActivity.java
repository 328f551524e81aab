/*
 * Shows a static index-details screen from a data-bound layout. It sets the toolbar title and
 * closes when the toolbar is tapped.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityDetalisBinding;

public class DetalisActivity extends BaseActivity {

    private ActivityDetalisBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detalis);
        binding.toolbar.setTitle("指数详情");
        // A tap anywhere on the toolbar finishes the activity.
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }
}
