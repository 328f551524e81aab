/*
 * Shows the user's saved items in two swipeable tabs, one for saved products and one for saved
 * shops. onCreate inflates the bound layout and makes the toolbar close the screen. It then gives
 * the ViewPager a pager adapter and links the TabLayout to it, so the tab labels come from the
 * adapter's page titles.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMyCollectionBinding;
import com.melnefen.Benelux.fragment.MyCollectionCommodityFragment;
import com.melnefen.Benelux.fragment.MyCollectionShopFragment;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.tool.TabLayoutIndicator;

public class MyCollectionActivity extends BaseActivity{

    private ActivityMyCollectionBinding binding;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collection);
        binding.toolbar.setTitle("我的收藏");

        binding.toolbar.setOnClickListener(v -> finish());

        adapter = new MyAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The indicator change is posted to the tab layout's queue so it runs after
        // setupWithViewPager has created the tabs. The two 30 values are passed to
        // TabLayoutIndicator as they are.
        binding.tabLayout.post(() -> {
            TabLayoutIndicator indicator = new TabLayoutIndicator();
            indicator.setIndicator(binding.tabLayout, 30, 30);
        });

    }

    /**
     * Creates a fresh fragment for each page index. The page count is the length of titles, so
     * titles and the switch in getItem must stay in step.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            titles = new String[]{"收藏商品","收藏店铺"};
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MyCollectionCommodityFragment();
                    break;
                case 1:
                    fragment = new MyCollectionShopFragment();
                    break;
                // Any index other than 0 or 1 falls back to the product list. For example, if
                // titles held three entries, the third page would show products again.
                default:
                    fragment = new MyCollectionCommodityFragment();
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

        /**
         * Replaces the labels, and getCount follows the new array's length.
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }
}
