/*
 * Lists the signed-in user's group orders from ShopApi.getGroupOrders, called with the fixed third
 * argument "4", paged into a RecyclerView with pull-to-refresh and load-more. bindsView wires the
 * adapter and the refresh listener, then loads page 1. Every load goes through getNet, which
 * shares the mPage field with both listeners. The reply handler reads mPage when the reply arrives
 * to choose between replacing the rows (page 1) and appending them, then advances it.
 */
package com.melnefen.Benelux.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.PToBeShipAdapter;
import com.melnefen.Benelux.databinding.FragmentPtobeShipBinding;
import com.melnefen.Benelux.entity.G_order;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class PTobeShipFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private FragmentPtobeShipBinding binding;
    private PToBeShipAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh, and is incremented after
     * each non-null reply, including an empty one.
     */
    int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ptobe_ship, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        // Starts without data; rows come only from getNet's reply.
        adapter = new PToBeShipAdapter(R.layout.item_to_pay_ship_p, null);

        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the end of the list is reached.
        adapter.setOnLoadMoreListener(this,binding.recyclerView);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the reply take the setNewData branch and replace all rows.
                mPage = 1;
                getNet(String.valueOf(mPage));
            }
        });
        getNet(String.valueOf(mPage));
    }

    @Override
    public void onLoadMoreRequested() {
        getNet(String.valueOf(mPage));
    }
    private void getNet(String page){
        // The session id is read fresh on every request.
        String sessionId = new PersonManager().getSessionId(getActivity());
        Observable<Response<List<G_order>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getGroupOrders(sessionId,page,"4");
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<G_order>>() {
                    @Override
                    public void call(List<G_order> g_orders) {
                        // Stops the spinner for any successful reply, including one that came from
                        // load-more.
                        binding.refresh.setRefreshing(false);
                        if (g_orders != null) {
                            // With mPage 2 and three orders returned, the orders are appended and
                            // load-more completes. With mPage 2 and none returned, loadMoreEnd is
                            // called and mPage still moves to 3.
                            if (mPage>1){
                                if (g_orders.size()>0) {
                                    adapter.addData(g_orders);
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            }else {
                                adapter.setNewData(g_orders);
                            }
                            mPage++;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure keeps mPage, so the next load-more retries the same page.
                        binding.refresh.setRefreshing(false);
                        ToastUtil.showShortToast(getActivity(), throwable);
                    }
                });
    }

}
