/*
 * Shows a row of category tabs over a ViewPager, one page per category fetched from the network.
 * getTabLayout styles the tab indicator and creates indicatorViewPager, and the response in getNet
 * then names the tabs and installs MyAdapter. MyAdapter makes the first page a MoreFragment and
 * every other page a FightMoreFragment, each given its category id and tab index. It reads list,
 * which getNet replaces with the fetched categories before setting the adapter.
 */
package com.melnefen.Benelux.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.Api.BenelixShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.FragmentFightGroupsBinding;
import com.melnefen.Benelux.entity.Classify;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * A simple {@link Fragment} subclass.
 */
public class FightGroupsFragment extends BaseFragment {

    private FragmentFightGroupsBinding binding;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private int unSelectTextColor;
    /**
     * Categories in tab order; MyAdapter indexes it by page position, so it must match the names
     * given to the adapter.
     */
    private List<Classify> list;

    public FightGroupsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_fight_groups, container,false);
        binding.back.setOnClickListener(v -> getActivity().finish());
        getTabLayout();
        return binding.getRoot();
    }

    //tabLayout
    private void getTabLayout() {
        list=new ArrayList<Classify>();
        // The request starts before indicatorViewPager and inflate are assigned below; its success
        // callback uses both, so it relies on arriving after this method returns.
        getNet();
        binding.scrollIndicatorView.setBackgroundColor(Color.parseColor("#ffffff"));
        // The selected tab is marked by a drawable drawn behind it, centred and 12 dp smaller than
        // the tab in both width and height.
        binding.scrollIndicatorView.setScrollBar(new DrawableBar(getActivity(), R.drawable.round_border_white_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getHeight(int tabHeight) {
                return tabHeight - dipToPix(12);
            }

            @Override
            public int getWidth(int tabWidth) {
                return tabWidth - dipToPix(12);
            }
        });
        //颜色插值器
        unSelectTextColor = Color.parseColor("#808080");
        // As pages are swiped, tab text shifts between #f09100 for the selected tab and #808080
        // for the others.
        binding.scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#f09100"), unSelectTextColor));
        //缓存页面数量
        binding.viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(binding.scrollIndicatorView, binding.viewPager);
        inflate = LayoutInflater.from(getActivity());
    }

    //网络数据
    private void getNet() {
        Observable<Response<List<Classify>>> observable = RetrofitUtil.getInstance().getRetrofit().create(BenelixShopApi.class).getGoodsClassify("1");
        subscriptions.add(observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Classify>>() {
            @Override
            public void call(List<Classify> classifies) {
                // A null response leaves the pager without an adapter, so no tabs appear.
                if (classifies!=null)
                {
                    // list is replaced before the adapter is set, because getFragmentForPage reads
                    // it for category ids.
                    list=classifies;
                    String[] names;
                    names = new String[classifies.size()];
                    int size=names.length;
                    for (int i=0;i<classifies.size();i++)
                    {
                        names[i]=classifies.get(i).getName();
                    }
                    indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager(),names,size));

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures appear as a short toast, and no tabs are created.
                ToastUtil.showShortToast(getActivity(),throwable);
            }
        }
        ));
    }


    private int dipToPix(float dip) {
        // Converts dp to pixels with the screen density and truncates; at a density of 2.0, 12 dp
        // gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Supplies both the tab view and the page fragment for each category position.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] names;
        private int size;
        public MyAdapter(FragmentManager fragmentManager,String[] strings,int size) {
            super(fragmentManager);
            this.names=strings;
            this.size=size;
        }

        @Override
        public int getCount() {
            // size equals names.length as getNet builds them, so there is one tab and one page per
            // category.
            return size;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The cast below needs tab_top's root view to be a TextView; a recycled
                // convertView is reused as it is.
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The count equals names.length, so the modulo leaves position unchanged: position 3
            // of 5 names shows names[3].
            textView.setText(names[position % names.length]);
            int padding = dipToPix(10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            BaseFragment fragment=null;
            if (position==0)
            {
                fragment = new MoreFragment(list.get(position).getId());
                // The bundle is read back, not created, so the MoreFragment constructor must have
                // set one; the index is added next to the category id.
                Bundle bundle = fragment.getArguments();
                bundle.putInt("intent_int_index", position);
                fragment.setArguments(bundle);
            }else{
                fragment = new FightMoreFragment(list.get(position).getId());
                // The index joins the arguments that hold the category id.
                Bundle bundle = fragment.getArguments();
                bundle.putInt("intent_int_index", position);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        //防止adapter刷新，用于viewpager改变数量或者调用viewpaper。setAdapter()来刷新viewpager和indicator
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as removed when the data
            // set changes, so all pages are rebuilt.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

}
