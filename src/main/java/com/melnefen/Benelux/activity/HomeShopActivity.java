/*
 * Shows one store as a three-page tabbed screen: store home, all goods and new arrivals. Each
 * page's fragment is built with the store id from the launching intent. The layout is inflated
 * through data binding, and the ViewPager is given MyAdapter and linked to the TabLayout. The tab
 * indicator is adjusted after layout. A search label opens ShopSearchGoodsActivity for the same
 * store.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityHomeShopBinding;
import com.melnefen.Benelux.fragment.AllCommodityFragment;
import com.melnefen.Benelux.fragment.NewCommodityFragment;
import com.melnefen.Benelux.fragment.ShopHomeFragment;
import com.melnefen.Benelux.tool.TabLayoutIndicator;

public class HomeShopActivity extends BaseActivity{

    private ActivityHomeShopBinding binding;
    private MyAdapter adapter;
    /**
     * Read from the id extra after the adapter is attached; MyAdapter reads this field each time
     * getItem builds a fragment.
     */
    private String storeId;
    private TextView tosearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_home_shop);

        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MyAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Posted so the indicator is set once the TabLayout has been laid out and its tab views
        // exist.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutIndicator indicator = new TabLayoutIndicator();
                indicator.setIndicator(binding.tabLayout, 30,30);

            }
        });
        Intent intent = getIntent();
        storeId = intent.getStringExtra("id");
        tosearch = (TextView) findViewById(R.id.tosearch);
        tosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intents=new Intent(HomeShopActivity.this, ShopSearchGoodsActivity.class);
                // The store id is passed on under the key storeId.
                intents.putExtra("storeId",storeId);
                startActivity(intents);

            }
        });
    }

    private class MyAdapter extends FragmentPagerAdapter{
        /**
         * The array length sets the page count, and each entry is the tab title at the same index.
         */
        private String[] titles = {"店铺首页","全部商品","新品上架"};
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch(position){
                case 0:
                    fragment = new ShopHomeFragment(storeId);
                    break;
                case 1:
                    fragment = new AllCommodityFragment(storeId);
                    break;
                case 2:
                    fragment = new NewCommodityFragment(storeId);
                    break;
                default:
                    // Any position past 2 falls back to the store home page.
                    fragment = new ShopHomeFragment(storeId);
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
         * Replacing the titles changes the page count and tab labels, but getItem still picks
         * fragments only by position, so positions past 2 get the home fragment.
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }
}
