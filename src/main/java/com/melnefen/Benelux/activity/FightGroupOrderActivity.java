/*
 * Lists group-buy orders in four tabs: to pay, to ship, to receive and to review, one fragment
 * each. CommodityDetailsActivity.Pages pairs the titles with the fragments, and the TabLayout
 * shows them.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityFightGroupOrderBinding;
import com.melnefen.Benelux.fragment.PToPayFragment;
import com.melnefen.Benelux.fragment.PTobeEvaluationFragment;
import com.melnefen.Benelux.fragment.PTobeReceiptFragment;
import com.melnefen.Benelux.fragment.PTobeShipFragment;

/**
 * 拼团订单: 待付款、待发货、待收货、待评价四页
 */
public class FightGroupOrderActivity extends BaseActivity {

    private ActivityFightGroupOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fight_group_order);
        binding.toolbar.setTitle("拼团订单");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.viewPager.setAdapter(new CommodityDetailsActivity.Pages(getSupportFragmentManager(),
                new String[]{"待付款", "待发货", "待收货", "待评价"},
                new PToPayFragment(), new PTobeShipFragment(), new PTobeReceiptFragment(), new PTobeEvaluationFragment()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        //缓存4个界面
        binding.viewPager.setOffscreenPageLimit(4);
    }
}
