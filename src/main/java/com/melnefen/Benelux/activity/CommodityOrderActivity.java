/*
 * Shows the user's commodity orders split into four status tabs (to pay, to ship, to receive, to
 * evaluate) in a ViewPager linked to a TabLayout. onCreate sets the toolbar title, makes a toolbar
 * click close the screen, attaches an adapter that builds one fresh fragment per position, and
 * posts an indicator-margin adjustment that runs once the tabs exist. The pager keeps four pages
 * off-screen, so every tab's fragment stays alive after it is first created.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityCommodityOrderBinding;
import com.melnefen.Benelux.fragment.ToPayFragment;
import com.melnefen.Benelux.fragment.TobeEvaluationFragment;
import com.melnefen.Benelux.fragment.TobeReceiptFragment;
import com.melnefen.Benelux.fragment.TobeShipFragment;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.tool.TabLayoutIndicator;

public class CommodityOrderActivity extends BaseActivity{

    private ActivityCommodityOrderBinding binding;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_commodity_order);
        binding.toolbar.setTitle("商品订单");
        // The listener is on the whole toolbar, so a tap anywhere on it, not only the navigation
        // icon, finishes the activity.
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MyAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Posted so the tabs exist before TabLayoutIndicator narrows the indicator, here with 10
        // on each side.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //调整指示器左右边距
                TabLayoutIndicator tabLayoutIndicator = new TabLayoutIndicator();
                tabLayoutIndicator.setIndicator(binding.tabLayout,10,10);
            }
        });
        //缓存4个界面
        binding.viewPager.setOffscreenPageLimit(4);
    }

    /**
     * getCount and getPageTitle both read titles, so with four titles the pager asks only for
     * positions 0 to 3, each mapped to its own status fragment.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        //适配器标题设置
        private String[] titles = {"待付款","待发货","待收货","待评价"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position){
                case 0:
                    fragment = new ToPayFragment();
                    break;
                case 1:
                    fragment = new TobeShipFragment();
                    break;
                case 2:
                    fragment = new TobeReceiptFragment();
                    break;
                case 3:
                    fragment = new TobeEvaluationFragment();
                    break;
                // Only reached if setTitles supplies more than four titles; the extra pages then
                // show the to-pay fragment again.
                default:
                    fragment = new ToPayFragment();
                    break;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly; getCount uses the same array's length, so positions stay in
            // range.
            return titles[position];
        }

        /**
         * Swapping the array also changes getCount, because both read this field.
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }
}
