/*
 * Shows a store's newest goods in a RecyclerView, with pull-to-refresh and load-more on scroll.
 * bindsView builds the adapter, wires both gestures and loads the first page. Every load goes
 * through getNet with the shared mPage counter. getNet either replaces or appends adapter data
 * depending on that counter. It also mirrors every received item into the list field, which the
 * click handler indexes to find the goods id to open.
 */
package com.melnefen.Benelux.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.adapter.AllCommodityAdapter;
import com.melnefen.Benelux.databinding.FragmentNewCommodityBinding;
import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class NewCommodityFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private FragmentNewCommodityBinding binding;
    private AllCommodityAdapter adapter;
    private String storeId;
    /**
     * Next page to request; refresh resets it to 1, and each successful response advances it by
     * one.
     */
    int mPage = 1;
    /**
     * A parallel copy of the adapter's rows, used only to look up the goods id of a clicked
     * position; it must stay in the same order as the adapter data.
     */
    private List<AllCommodity> list;


    public NewCommodityFragment() {
    }

    /**
     * Keeps the store id in the arguments bundle; onCreateView reads it from there, so the value
     * also survives recreation through the empty constructor.
     */
    public NewCommodityFragment(String storeId) {
        this.storeId = storeId;
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        storeId = getArguments().getString("storeId");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_commodity, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        list = new ArrayList<>();
        // The adapter starts without data; the first response fills it through setNewData.
        adapter = new AllCommodityAdapter(R.layout.item_all_shop, null);
        adapter.openLoadAnimation(5);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Registers this fragment as the load-more listener, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
            intent.putExtra("goodsId", list.get(position).getId());
            startActivity(intent);
        });

        binding.refresh.setOnRefreshListener(() -> {
            //设置请求的页数为1
            mPage = 1;
            getNet(storeId, "new", String.valueOf(mPage));
        });

        getNet(storeId, "new", String.valueOf(mPage));
    }

    /**
     * Requests one page of the store's goods with order "new". On success it updates the adapter
     * and the mirror list and then advances mPage. On failure it stops the refresh spinner and
     * marks load-more as failed.
     */
    private void getNet(String id, String order, String page) {
        Observable<Response<List<AllCommodity>>> get = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).
                getStoreGoods(id, order, null, page);
        get.compose(RxJavaUtil.applySchedulers())
                .subscribe(homes -> {
                    Log.e("tag", "1---------" + (homes != null ? homes.size() : null));
                    Log.e("tag", "12--------------" + page);
                    binding.refresh.setRefreshing(false);
                    if (homes != null) {
                        // When mPage is above 1 this is a load-more: rows are appended, or
                        // load-more is ended when the page is empty. When mPage is 1 it is a first
                        // load or refresh, so the mirror list is cleared and the adapter data
                        // replaced.
                        if (mPage > 1) {
                            if (homes.size() > 0) {
                                adapter.addData(homes);
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            list.clear();
                            adapter.setNewData(homes);
                        }
                        // Example: the first page returns 10 items, so the list holds 10 and mPage
                        // becomes 2. The next page returns 10 more, so the list holds 20 and mPage
                        // becomes 3. An empty page adds nothing but still advances mPage.
                        for (int i = 0; i < homes.size(); i++) {
                            list.add(homes.get(i));
                        }
                        mPage++;
                    }
                }, throwable -> {
                    binding.refresh.setRefreshing(false);
                    adapter.loadMoreFail();
                    ToastUtil.showShortToast(getActivity(), throwable);
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for whatever page mPage currently holds, which getNet has already advanced past the
        // last page loaded.
        getNet(storeId, "new", String.valueOf(mPage));
    }
}
