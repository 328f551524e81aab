/*
 * Shows three shop pages in a ViewPager that is linked to a TabLayout. onCreate inflates the
 * data-binding layout, attaches an adapter that builds a fresh fragment for each page position,
 * and lets the tabs take their labels from the adapter. The indicator-margin adjustment is posted
 * to the tab strip so it runs after the tabs exist.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityBeneluxShopBinding;
import com.melnefen.Benelux.fragment.BenelixMeFragment;
import com.melnefen.Benelux.fragment.BeneluxShopFragment;
import com.melnefen.Benelux.fragment.FightGroupsFragment;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.tool.TabLayoutIndicator;

public class BeneluxShopActivity extends BaseActivity{

    private ActivityBeneluxShopBinding binding;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_benelux_shop);
        adapter = new MyAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Posted instead of run directly so the TabLayout has been laid out and filled with tabs
        // before TabLayoutIndicator changes its indicator margins (30 on each side here).
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //调整指示器左右边距
                TabLayoutIndicator tabLayoutIndicator = new TabLayoutIndicator();
                tabLayoutIndicator.setIndicator(binding.tabLayout,30,30);
            }
        });
        //缓存3个界面
        binding.viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Both the page count and the tab labels come from titles, so getItem must cover every index
     * below titles.length; with three titles, positions 0 to 2 each get their own fragment type.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        //适配器标题设置
        private String[] titles = {"全橙自营","全橙购物","全橙拼团"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position){
                case 0:
                    fragment = new BenelixMeFragment();
                    break;
                case 1:
                    fragment = new BeneluxShopFragment();
                    break;
                case 2:
                    fragment = new FightGroupsFragment();
                    break;
                // Any position past 2 reuses the group-buy fragment type, which only happens if
                // setTitles supplies more than three titles.
                default:
                    fragment = new FightGroupsFragment();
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
            // Indexes titles directly; getCount returns the same array's length, so the pager only
            // asks for positions that exist.
            return titles[position];
        }

        /**
         * Replacing the array also changes what getCount reports, because both read the same
         * field.
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }

}
