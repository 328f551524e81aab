/*
 * Shows a paged list of recommended goods with pull-to-refresh and load-more. getNetTitleAdapter
 * requests page mPage through BenelixShopApi. Page 1 replaces the adapter data; later pages append
 * their items, or end load-more when empty. Every non-null result advances mPage. The list field
 * keeps the loaded items so a click can read the type and id at its position and open one of two
 * detail screens.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnefen.Benelux.Api.BenelixShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.LookMoreAdapter;
import com.melnefen.Benelux.databinding.ActivityLookMoreShopBinding;
import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class LookMoreShopActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{


    private ActivityLookMoreShopBinding binding;

    private LookMoreAdapter adapter;
    /**
     * Holds the loaded items for click lookups; after page 1 it is cleared and refilled from the
     * response, and later pages are appended to it.
     */
    private List<AllCommodity> list;
    /**
     * The next page to request; refresh resets it to 1, and each non-null response increments it
     * even when the page was empty.
     */
    int mPage = 1;//手动设置起始页，默认为1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_look_more_shop);
        binding.toolbar.setTitle("热门推荐");
        binding.toolbar.setOnClickListener(v-> {
            finish();
        });
        bindsView();
    }

    private void bindsView() {
        list=new ArrayList<>();
        adapter=new LookMoreAdapter(R.layout.item_look_more,list);
        binding.recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnLoadMoreListener(this,binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response take the replace branch instead of appending.
                mPage = 1;

                getNetTitleAdapter(String.valueOf(mPage));
            }
        });
        getNetTitleAdapter(String.valueOf(mPage));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" opens CommodityDetailsActivity and "2" opens
                // MoreCommodityDetailsActivity, both with the item id; any other type does
                // nothing.
                String type=  list.get(position).getType();
             if(type.equals("1")){
                 Intent intent=new Intent(LookMoreShopActivity.this, CommodityDetailsActivity.class);
                 intent.putExtra("goodsId",list.get(position).getId());
                 startActivity(intent);
             }else if(type.equals("2")){
                 Intent intent=new Intent(LookMoreShopActivity.this, MoreCommodityDetailsActivity.class);
                 intent.putExtra("goodsId",list.get(position).getId());
                 startActivity(intent);
             }
            }
        });
    }

    /**
     * 通过接口获取列表
     */
    private void getNetTitleAdapter(String position) {
        BenelixShopApi api = RetrofitUtil.getInstance().getRetrofit().create(BenelixShopApi.class);
        Observable<Response<List<AllCommodity>>> observable = api.getRecommonThirdGoods(position);

        // compose changes each element from Response to its result list, as the subscriber's type
        // shows, and applies the schedulers used by the UI callbacks.
        observable
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(
                        new Action1<List<AllCommodity>>() {
                            @Override
                            public void call(List<AllCommodity> result) {
                                // The refresh spinner is stopped in both the success and error
                                // paths.
                                binding.refresh.setRefreshing(false);

                                if (result != null) {

                                    // A value above 1 means this is a load-more response; for
                                    // example, after the first load mPage is 2, so load-more asks
                                    // for "2", and an empty reply calls loadMoreEnd while mPage
                                    // still becomes 3.
                                    if (mPage > 1) {
                                        //判断是否还有分页
                                        if (result.size() > 0) {
                                            adapter.addData(result);
                                            adapter.loadMoreComplete();
                                        } else {
                                            adapter.loadMoreEnd();
                                        }
                                    } else {
                                        adapter.setNewData(result);
                                        // 第一页重新加载时丢弃旧条目，保持与列表显示一致
                                        list.clear();
                                    }
                                    // Mirrors the response into list so item clicks index the same
                                    // items.
                                    for(int i=0;i<result.size();i++){
                                    list.add(result.get(i));
                                    }
                                    mPage++;
                                }
                            }
                        },
                        throwable -> {
                             // On failure mPage is left unchanged, so the next load-more asks for
                             // the same page again.
                             binding.refresh.setRefreshing(false);
                            ToastUtil.showShortToast(this, throwable);
                            adapter.loadMoreFail();
                        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses the current mPage, which the previous response already advanced to the next page.
        getNetTitleAdapter(String.valueOf(mPage));
    }
}
