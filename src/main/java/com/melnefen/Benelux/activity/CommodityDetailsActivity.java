/*
 * Shows a goods item as two swipeable tabs, its details and its reviews, both built for the
 * "goodsId" extra. onCreate asks the overridable pages method for the fragments. It hands them,
 * with the tab titles, to the Pages adapter, whose titles then feed the TabLayout. Subclasses
 * change only pages, and Pages is also reused by other tabbed screens.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityCommodityDetailsBinding;
import com.melnefen.Benelux.fragment.CommodityDetailsFragment;
import com.melnefen.Benelux.fragment.CommodityEvaluationFragment;

/**
 * 商品详情: 商品和评价两页, 商品 id 由 "goodsId" 传入
 */
public class CommodityDetailsActivity extends BaseActivity {

    private ActivityCommodityDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_commodity_details);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // After recreation, FragmentPagerAdapter finds the fragments it added before by their tags
        // and does not call getItem for them. So the restored fragments are shown rather than the
        // ones built here.
        binding.viewPager.setAdapter(new Pages(getSupportFragmentManager(), new String[]{"商品", "评价"},
                pages(getIntent().getStringExtra("goodsId"))));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    //商品页和评价页
    protected Fragment[] pages(String goodsId) {
        return new Fragment[]{new CommodityDetailsFragment(goodsId), new CommodityEvaluationFragment(goodsId)};
    }

    /**
     * 分页: 每页一个标题
     */
    static class Pages extends FragmentPagerAdapter {

        /**
         * Titles and fragments are paired by index, and getCount comes from fragments. So titles
         * needs at least as many entries as fragments, or getPageTitle reads past its end.
         */
        private final String[] titles;
        private final Fragment[] fragments;

        Pages(FragmentManager fm, String[] titles, Fragment... fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
