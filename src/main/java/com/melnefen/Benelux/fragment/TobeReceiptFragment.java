/*
 * Shows the signed-in user's orders, fetched page by page from ShopApi.getBuyOrders with the
 * literal "5", in a RecyclerView with swipe-to-refresh, load-more and a confirm-receipt action.
 * onCreateView inflates the binding, and bindsView wires the adapter and listeners and then
 * requests the first page. Every fetch goes through getNet, and mPage is the shared cursor:
 * refresh and a confirmed receipt reset it to 1, and each non-null response advances it, so
 * load-more asks for the page after the last one received.
 */
package com.melnefen.Benelux.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.ToBeReceiptAdapter;
import com.melnefen.Benelux.databinding.FragmentTobeReceiptBinding;
import com.melnefen.Benelux.entity.Order;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TobeReceiptFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private FragmentTobeReceiptBinding binding;
    private ToBeReceiptAdapter adapter;
    /**
     * Number of the next page to request, starting at 1 and sent to the server as a string.
     */
    int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tobe_receipt, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        // The adapter starts with no data; the first response fills it through setNewData.
        adapter = new ToBeReceiptAdapter(R.layout.item_to_receopt, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // BaseQuickAdapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of being appended.
                mPage = 1;
                getNet(String.valueOf(mPage));
            }
        });
        // Confirm receipt of an order, then reload the list from the first page
        adapter.setOrder(orderId -> {
            Observable<com.melnefen.Benelux.net.Response> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getConfirmReceive(orderId);
            // applySchedulersForCode makes the subscriber receive an Integer, which is ignored;
            // only success matters here.
            observable.compose(RxJavaUtil.applySchedulersForCode()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    ToastUtil.showShortToast(getActivity(), "收货成功");
                    mPage = 1;
                    getNet(String.valueOf(mPage));
                }
            }, throwable -> ToastUtil.showShortToast(getActivity(), throwable));
        });
        // Initial load, with mPage still at 1.
        getNet(String.valueOf(mPage));
    }

    @Override
    public void onLoadMoreRequested() {
        getNet(String.valueOf(mPage));
    }

    private void getNet(String page) {
        PersonManager manager = new PersonManager();
        // The session id from PersonManager is passed as the user id argument of the request.
        String userId = manager.getSessionId(getActivity());
        Observable<com.melnefen.Benelux.net.Response<List<Order>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getBuyOrders(userId, page, "5");
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Order>>() {
            @Override
            public void call(List<Order> orders) {
                binding.refresh.setRefreshing(false);
                // A null list leaves both the adapter and mPage untouched, so the same page is
                // asked for again.
                if (orders != null) {
                    // Append or replace is chosen by mPage when the response arrives. For example,
                    // the first response sees mPage 1, replaces the list and sets mPage to 2; the
                    // next load-more sends "2" and appends.
                    if (mPage > 1) {
                        if (orders.size() > 0) {
                            adapter.addData(orders);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty later page ends load-more, but mPage is still advanced
                            // below.
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.setNewData(orders);
                    }
                    mPage++;
                }
            }
        }, throwable -> {
            // On failure mPage is left unchanged, so the next request, on a tap of the failed last row, repeats the same
            // page.
            binding.refresh.setRefreshing(false);
            adapter.loadMoreFail();
            ToastUtil.showShortToast(getActivity(), throwable);
        });
    }
}
