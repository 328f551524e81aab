/*
 * Shows search results on two swipeable tabs, goods first and shops second. init builds a title
 * list and a fragment list in matching order and hands both to VpAdapter. It then links the
 * TabLayout to the ViewPager so that tab taps and swipes stay in step. The back icon just finishes
 * the activity.
 */
package com.melnefen.Benelux.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.fragment.HomeSearResulFragment;
import com.melnefen.Benelux.fragment.HomeSearShopFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品搜索后的结果
 */

public class HomeSearResultActivity extends BaseActivity {

    private TabLayout homseareTab;
    private ViewPager homsearePager;
    private ImageView back;
    /**
     * Titles and fragments must keep the same order. VpAdapter counts pages from the titles but
     * fetches pages from the fragment list, so the fragment list needs at least as many entries.
     */
    private List<String> listTitles;
    private List<Fragment> fragmentList;
    private HomeSearShopFragment shopResuFragment;//店铺
    private HomeSearResulFragment goodsResulFrag;//商品
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sear_result);
        init();
    }

    private void init() {
        homseareTab= (TabLayout) findViewById(R.id.homseare_tab);
        homsearePager= (ViewPager) findViewById(R.id.homseare_pager);
        back= (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listTitles=new ArrayList<>();
        fragmentList=new ArrayList<>();

        listTitles.add("商品");
        listTitles.add("店铺");
        goodsResulFrag=new HomeSearResulFragment();
        shopResuFragment=new HomeSearShopFragment();

        fragmentList.add(goodsResulFrag);
        fragmentList.add(shopResuFragment);
        // These tabs are added by hand, but after setupWithViewPager the TabLayout builds its tabs
        // from the adapter's page titles.
        homseareTab.addTab(homseareTab.newTab().setText(listTitles.get(0)));
        homseareTab.addTab(homseareTab.newTab().setText(listTitles.get(1)));

        VpAdapter adapter=new VpAdapter(getSupportFragmentManager(),fragmentList,listTitles);
        homsearePager.setAdapter(adapter);
        homseareTab.setupWithViewPager(homsearePager);
        homseareTab.setVerticalScrollbarPosition(1);
    }

    /**
     * Serves the fragments built in init by position, so getItem always returns those same
     * instances rather than creating new ones.
     */
    public class VpAdapter extends FragmentPagerAdapter {

        private List<Fragment> listFragment;
        private List<String> listTitles;

        public VpAdapter(FragmentManager fm, List<Fragment> listFragment, List<String> listTitles) {
            super(fm);
            this.listFragment = listFragment;
            this.listTitles = listTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the titles list, which init fills with two entries to match
            // the two fragments.
            return listTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps the position into the title list; with two titles, position 3 maps
            // to index 1.
            return listTitles.get(position % listTitles.size());
        }
    }

}
