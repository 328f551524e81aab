/*
 * Shows the signed-in user's orders, fetched page by page from ShopApi.getBuyOrders with the
 * literal "4", in a RecyclerView with swipe-to-refresh and load-more. bindsView wires the adapter
 * and listeners and then loads the first page. Each fetch goes through getNet, and mPage is the
 * shared page cursor: refresh resets it to 1 and each non-null response advances it.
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
import com.melnefen.Benelux.adapter.ToBeShipAdapter;
import com.melnefen.Benelux.databinding.FragmentTobeShipBinding;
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

public class TobeShipFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private FragmentTobeShipBinding binding;
    private ToBeShipAdapter adapter;
    /**
     * Next page to request; it is reset only by a swipe refresh.
     */
    int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tobe_ship, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        adapter = new ToBeShipAdapter(R.layout.item_to_pay_ship, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // Registers this fragment so that scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the response replace the current list.
                mPage = 1;
                getNet(String.valueOf(mPage));
            }
        });
        getNet(String.valueOf(mPage));
    }



    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page mPage holds, which is one past the last page received.
        getNet(String.valueOf(mPage));
    }

    private void getNet(String page) {
        PersonManager manager = new PersonManager();
        String userId = manager.getSessionId(getActivity());
        Observable<com.melnefen.Benelux.net.Response<List<Order>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getBuyOrders(userId, page, "4");
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Order>>() {
            @Override
            public void call(List<Order> orders) {
                binding.refresh.setRefreshing(false);
                if (orders != null) {
                    // mPage is read when the response arrives: 1 means a fresh list, anything
                    // higher means a further page.
                    if (mPage > 1) {
                        if (orders.size() > 0) {
                            adapter.addData(orders);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty further page tells the adapter there is nothing more to
                            // load.
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.setNewData(orders);
                    }
                    // Advances the cursor after every non-null response, empty or not.
                    mPage++;
                }
            }
        }, throwable -> {
            // On failure only the spinner is stopped and a toast is shown; mPage is unchanged, so
            // the next request asks for the same page.
            binding.refresh.setRefreshing(false);
            ToastUtil.showShortToast(getActivity(), throwable);
        });
    }
}
