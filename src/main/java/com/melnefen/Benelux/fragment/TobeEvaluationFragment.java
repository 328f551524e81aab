/*
 * Shows a paged, pull-to-refresh list of the user's orders fetched with filter "6", using the same
 * `mPage` scheme as the to-pay list. Refresh resets to page 1 and load-more requests the current
 * page. Each non-null response sets or appends data and advances the page. After a successful
 * load, tapping an item's evaluation control opens the evaluation screen with the order serialized
 * as JSON and an id supplied by the adapter. A failed request also marks load-more as failed on
 * the adapter.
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
import com.melnefen.Benelux.activity.EvaluationShopActivity;
import com.melnefen.Benelux.adapter.ToBeEavtionAdapter;
import com.melnefen.Benelux.databinding.FragmentTobeEvaluationBinding;
import com.melnefen.Benelux.entity.Order;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * A simple {@link Fragment} subclass.
 */
public class TobeEvaluationFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private FragmentTobeEvaluationBinding binding;
    private ToBeEavtionAdapter adapter;
    /**
     * Next page to request. Refresh resets it to 1, and each non-null response increments it.
     */
    int mPage = 1;

    public TobeEvaluationFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tobe_evaluation, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        adapter = new ToBeEavtionAdapter(R.layout.item_to_evalution, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // Registered before the first load, so scrolling to the end calls `onLoadMoreRequested`.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);

        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the callback replaces the list through `setNewData`.
                mPage = 1;
                getNet(String.valueOf(mPage));
            }
        });
        getNet(String.valueOf(mPage));
    }



    @Override
    public void onLoadMoreRequested() {
        // Requests the page already advanced by the last successful response.
        getNet(String.valueOf(mPage));
    }

    private void getNet(String page) {
        String id = new PersonManager().getSessionId(getActivity());
        // The filter argument "6" is the only request difference from the to-pay list, which
        // passes "1".
        Observable<Response<List<Order>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getBuyOrders(id,page,"6");
        observable.compose(RxJavaUtil.<List<Order>>applySchedulers()).subscribe(new Action1<List<Order>>() {
            @Override
            public void call(List<Order> orders) {
                binding.refresh.setRefreshing(false);
                // A null list skips the list update, the page increment and the listener setup.
                if (orders != null) {

                    if (mPage > 1) {
                        if (orders.size() > 0) {
                            adapter.addData(orders);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.setNewData(orders);
                    }
                    // Increments even when an empty page ends loading.
                    mPage++;
                    // The click listener is set only after a non-null response, and each response
                    // replaces it with an equivalent one.
                    adapter.setOnClickEavtionListener(new ToBeEavtionAdapter.OnClickEavtionListener() {
                        @Override
                        public void OnClickEavtion(Order order, String id) {
                            Gson gson = new Gson();
                            // Passes the order as Gson JSON along with the id given by the
                            // adapter.
                            getActivity().startActivity(EvaluationShopActivity.makeIntent(getActivity(),gson.toJson(order),id));
                        }
                    });

                }


            }
        }, throwable -> {
            binding.refresh.setRefreshing(false);
            // Unlike the to-pay list, a failure here also puts load-more into its failed state.
            adapter.loadMoreFail();
            ToastUtil.showShortToast(getActivity(), throwable);
        });
    }
}
