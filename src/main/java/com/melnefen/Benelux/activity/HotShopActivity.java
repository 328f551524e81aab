/*
 * Lists popular stores in a RecyclerView that loads more pages as the user scrolls. bindsView
 * builds HotShopAdapter over an empty list, registers the activity as the load-more listener and
 * requests the first page. Each later page is requested from onLoadMoreRequested with the current
 * mPage. getNet fetches a page through Retrofit, then replaces or appends the adapter data, copies
 * the items into list and advances mPage. Tapping a row opens HomeShopActivity with that store's
 * id.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.HotShopAdapter;
import com.melnefen.Benelux.databinding.ActivityHotShopBinding;
import com.melnefen.Benelux.entity.HotShop;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HotShopActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private ActivityHotShopBinding binding;
    private HotShopAdapter adapter;
    /**
     * Holds every loaded store in load order, so a clicked position maps to its id.
     */
    private List<HotShop> list;

    /**
     * Next page to request. It starts at 1 and advances only after a non-null result, so a failed
     * request is retried with the same page.
     */
    int mPage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this , R.layout.activity_hot_shop);
        binding.toolbar.setTitle("热门店铺");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bindsView();
    }

    private void bindsView() {
        list = new ArrayList<>();
        adapter = new HotShopAdapter(R.layout.hot_shop_item ,list);
        adapter.openLoadAnimation(5);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this , binding.recyclerView);

        getNet(String.valueOf(mPage));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HotShopActivity.this , HomeShopActivity.class);
                // The store id goes out under the key id, which HomeShopActivity reads as its
                // storeId.
                intent.putExtra("id" , list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getNet(String page) {
        Observable<Response<List<HotShop>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).
                getHotStore(page);

        // compose changes the stream type, so the success handler receives a List of HotShop
        // rather than the Response.
        observable.compose(RxJavaUtil.applySchedulers()).
                subscribe(new Action1<List<HotShop>>() {
                    @Override
                    public void call(List<HotShop> hotShops) {
                        if (hotShops!=null){
                            // Page 1 replaces the adapter data; later pages append, and an empty
                            // later page ends load-more. For example, a first reply of 10 stores
                            // shows them, grows list to 10 and sets mPage to 2, so the next scroll
                            // requests page 2.
                            if (mPage>1){
                                if (hotShops.size()>0){
                                    adapter.addData(hotShops);
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            }else {
                                adapter.setNewData(hotShops);
                            }
                            for (int i = 0; i < hotShops.size(); i++){
                                list.add(hotShops.get(i));
                            }
                            // mPage also advances after an empty page.
                            mPage ++ ;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShortToast(HotShopActivity.this , throwable);
                        // A failure marks the load-more row as failed without changing mPage.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getNet(String.valueOf(mPage));
    }
}
