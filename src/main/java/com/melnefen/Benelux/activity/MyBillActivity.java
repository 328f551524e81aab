/*
 * Shows a bill screen with three tabbed pages. onCreate binds the layout, titles the toolbar and
 * makes a tap on it close the screen, then gives the view pager its adapter and links the tab
 * layout to it so the tab labels come from the adapter's page titles. The tab indicator is
 * adjusted only after the tabs have been laid out.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMyBillBinding;
import com.melnefen.Benelux.fragment.EedDeliveredFragment;
import com.melnefen.Benelux.fragment.StratDelieredFragment;
import com.melnefen.Benelux.fragment.ToBeDeliveredFragment;
import com.melnefen.Benelux.tool.TabLayoutIndicator;

public class MyBillActivity extends BaseActivity {
    private ActivityMyBillBinding binding;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_bill);
        adapter = new MyAdapter(getSupportFragmentManager());
        binding.toolbar.setTitle("我的账单");
        binding.toolbar.setOnClickListener(v -> finish());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Posting defers the indicator change to a later pass of the UI thread's queue, after the
        // tabs set up on the previous line exist.
        binding.tabLayout.post(() -> {
            TabLayoutIndicator tabLayoutIndicator = new TabLayoutIndicator();
            tabLayoutIndicator.setIndicator(binding.tabLayout, 30, 30);
        });
    }

    private class MyAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the page count, and each entry labels the tab at the same index.
         */
        private String[] titles = new String[]{"待发货", "处理中", "已成交"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Positions 0, 1 and 2 map to the three page fragments. Any other position falls back
            // to the first page's fragment type, which can happen if setTitles supplies more than
            // three titles.
            switch (position) {
                case 0:
                    fragment = new ToBeDeliveredFragment();
                    break;
                case 1:
                    fragment = new StratDelieredFragment();
                    break;
                case 2:
                    fragment = new EedDeliveredFragment();
                    break;
                default:
                    fragment = new ToBeDeliveredFragment();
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
            return titles[position];
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }
}
