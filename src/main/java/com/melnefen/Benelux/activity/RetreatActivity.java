/*
 * Lets the user choose between a refund and a full return for one order. It forwards the orderId
 * and price extras it was started with, unchanged, to RefundActivity or ReturnGoodsActivity.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityRetreatBinding;

public class RetreatActivity extends BaseActivity {
    private ActivityRetreatBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_retreat);
        binding.toolbar.setTitle("退换货");

        // Tapping anywhere on the toolbar closes the screen.
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The outMoeny view opens the refund form. Both extras are copied so that screen can show
        // the price and submit for the same order.
        binding.outMoeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RetreatActivity.this,RefundActivity.class);
                intent.putExtra("orderId",getIntent().getStringExtra("orderId"));
                intent.putExtra("price",getIntent().getStringExtra("price"));
                startActivity(intent);
            }
        });
        // The outAll view opens the return form with the same two copied extras.
        binding.outAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RetreatActivity.this,ReturnGoodsActivity.class);
                intent.putExtra("orderId",getIntent().getStringExtra("orderId"));
                intent.putExtra("price",getIntent().getStringExtra("price"));
                startActivity(intent);

            }
        });
    }
}
