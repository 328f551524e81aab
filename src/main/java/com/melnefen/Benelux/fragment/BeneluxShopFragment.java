/*
 * Builds a shop screen from two lists fed by two network requests: a horizontal strip of up to
 * four recommended goods, set as the header of a vertical, paged list of stores. onCreateView
 * inflates the layout and calls bindsView, which wires both adapters and their click targets and
 * then starts both requests. Store pages arrive one at a time: mPage holds the next page to fetch,
 * getBzAdapter advances it after each non-null response, and onLoadMoreRequested asks for it when
 * the list nears its end. Clicks open the matching goods, store, search or more-stores screen.
 */
package com.melnefen.Benelux.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.BenelixShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.activity.HomeSearchActivity;
import com.melnefen.Benelux.activity.HomeShopActivity;
import com.melnefen.Benelux.activity.LookMoreShopActivity;
import com.melnefen.Benelux.activity.MoreCommodityDetailsActivity;
import com.melnefen.Benelux.adapter.BeneluxShopAdapter;
import com.melnefen.Benelux.adapter.BeneluxShopBzAdapter;
import com.melnefen.Benelux.databinding.FragmentBeneluxShopBinding;
import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as the load-more listener of the store adapter, so scrolling to the end of the store list
 * calls onLoadMoreRequested.
 */
public class BeneluxShopFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    private FragmentBeneluxShopBinding binding;
    private BeneluxShopAdapter adapter;
    /**
     * Backs the goods strip adapter when it is created; getNetTitleAdapter adds to the adapter
     * directly.
     */
    private List<AllCommodity> list;
    private BeneluxShopBzAdapter bzAdapter;
    /**
     * Mirrors every store fetched so far, in the order received; store clicks look stores up in it
     * by position.
     */
    private List<AllCommodity> bzList;
    /**
     * Next store page to request, 1-based; it rises only after a non-null response, so a failed or
     * null page is requested again.
     */
    int mPage=1;
    private RecyclerView recyclerView;

    public BeneluxShopFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_benelux_shop, container,false);
        binding.back.setOnClickListener(v -> getActivity().finish());
        bindsView();
        return binding.getRoot();
    }

    /**
     * Must run after binding is inflated, since it reads binding.beneluxsear and
     * binding.recyclerViewBz; both fetches start only at its end, after the adapters they fill
     * exist.
     */
    private void bindsView() {
        list=new ArrayList<>();
        bzList=new ArrayList<>();
        //本尼商城 第三方商品
        adapter=new BeneluxShopAdapter(R.layout.item_benelux_shop,list);
        //顶部的布局
        View recy_view = LayoutInflater.from(getActivity()).inflate(R.layout.item_benelux_shop_recy, null);
        //尾部的布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_benelux_shop, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LookMoreShopActivity.class));
            }
        });
        // The goods strip lives inside the header view, not the fragment layout, so it is looked
        // up in recy_view; that header is later added to the store adapter, so the strip scrolls
        // with the store list.
        recyclerView = (RecyclerView) recy_view.findViewById(R.id.recyclerView);
        //设置底部布局
        adapter.setFooterView(view);
        adapter.openLoadAnimation(5);
        adapter.bindToRecyclerView(recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //点击搜索框跳转搜索页面
        binding.beneluxsear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), HomeSearchActivity.class);
                //标记进入第三方商城搜索
                intent.putExtra("shoptype","2");
                startActivity(intent);
            }
        });

        //第三方商城 店铺
        bzAdapter=new BeneluxShopBzAdapter(R.layout.item_benelux_shop_bz,bzList);
        // The header is added before binding, so the goods strip sits above the stores in
        // recyclerViewBz.
        bzAdapter.addHeaderView(recy_view);
        bzAdapter.openLoadAnimation(5);
        bzAdapter.bindToRecyclerView(binding.recyclerViewBz);
        binding.recyclerViewBz.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerViewBz.setAdapter(bzAdapter);
        // Load-more only asks for later pages; the first page comes from the direct call at the
        // end of bindsView.
        bzAdapter.setOnLoadMoreListener(this, binding.recyclerViewBz);
        bzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(new Intent(getActivity(), HomeShopActivity.class));
                // The position indexes bzList, which gets pages in the same order the adapter
                // receives them, so it names the store that was tapped.
                intent.putExtra("id",bzList.get(position).getId());
                startActivity(intent);
            }
        });

        // Neither request waits for the other; each fills its own adapter, so they may complete in
        // either order.
        getNetTitleAdapter();
        getBzAdapter(String.valueOf(mPage));

    }

    //第三方商城 店铺  网络数据
    private void getBzAdapter(String page) {
        Observable<Response<List<AllCommodity>>> observable = RetrofitUtil.getInstance().getRetrofit().create(BenelixShopApi.class).getThridStores(page);
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<AllCommodity>>() {
                                                                       @Override
                                                                       public void call(List<AllCommodity> allCommodities) {
                                                                           // A null list leaves the adapter and mPage
                                                                           // untouched, so a later load-more asks for the same
                                                                           // page.
                                                                           if (allCommodities!=null)
                                                                           {
                                                                               if (mPage>1)
                                                                               {
                                                                                   if (allCommodities.size() > 0) {
                                                                                       bzAdapter.addData(allCommodities);
                                                                                       bzAdapter.loadMoreComplete();
                                                                                   } else {
                                                                                       // An empty later page tells the adapter there is
                                                                                       // nothing more to load; mPage still advances.
                                                                                       bzAdapter.loadMoreEnd();
                                                                                   }
                                                                               }else {
                                                                                   bzAdapter.setNewData(allCommodities);
                                                                               }
                                                                               // Every non-null page is also copied into bzList so
                                                                               // that clicks can look stores up by position.
                                                                               for (int i=0;i<allCommodities.size();i++)
                                                                               {
                                                                                   bzList.add(allCommodities.get(i));
                                                                               }
                                                                               // Example: after the first page mPage is 2, so the
                                                                               // next load-more requests "2".
                                                                               mPage++;
                                                                           }
                                                                       }
                                                                   }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("throwable","1--"+throwable);
                        // The adapter shows its load-more failure state; mPage is unchanged, so a
                        // retry requests the same page.
                        bzAdapter.loadMoreFail();
                    }
                }
        );

    }

    //第三方商城 本尼商品  网络数据
    private void getNetTitleAdapter() {
        // Asks for recommended goods with the fixed argument "1" and shows at most the first four
        // in the header strip.
        Observable<Response<List<AllCommodity>>> observable = RetrofitUtil.getInstance().getRetrofit().create(BenelixShopApi.class).getRecommonThirdGoods("1");
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<AllCommodity>>() {
            @Override
            public void call(List<AllCommodity> allCommodities) {
                if (allCommodities!=null)
                {
                    List<AllCommodity> list=new ArrayList<>();
                    for (int i=0;i<allCommodities.size();i++)
                    {
                        // Only indices 0 to 3 are kept: a response of 10 goods adds 4, and one of
                        // 2 adds both.
                        if (i<4)
                        {
                            list.add(allCommodities.get(i));
                        }
                    }
                    adapter.addData(list);
                    // The goods go in before the footer, which the strip showed first: show the goods.
                    recyclerView.scrollToPosition(0);
                    // The listener is set inside the callback so it can read allCommodities; the
                    // strip holds the first four items in order, so a strip position is also a
                    // valid index into allCommodities.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String type = allCommodities.get(position).getType();
                            // Type "1" opens CommodityDetailsActivity, type "2" opens
                            // MoreCommodityDetailsActivity, and any other type does nothing.
                            if (type.equals("1"))
                            {
                                Intent intent=new Intent(getActivity(), CommodityDetailsActivity.class);
                                intent.putExtra("goodsId",allCommodities.get(position).getId());
                                startActivity(intent);
                            }else if (type.equals("2"))
                            {
                                Intent intent=new Intent(getActivity(), MoreCommodityDetailsActivity.class);
                                intent.putExtra("goodsId",allCommodities.get(position).getId());
                                startActivity(intent);
                            }
                        }
                    });

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request is only logged; the strip keeps just its footer.
                Log.e("throwable","1--"+throwable);
            }
        }
        );
    }

    @Override
    public void onLoadMoreRequested() {
        getBzAdapter(String.valueOf(mPage));

    }

}
