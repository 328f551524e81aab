/*
 * Shows a paged list of group orders requested with status "6" and opens an evaluation screen for
 * a chosen order. Refresh and load-more both call getNet, which shares the mPage counter: page 1
 * replaces the list, later pages append, and each non-null response advances the counter. After
 * each such response the item click listener is set again. It passes the order to
 * PEvaluationShopActivity as Gson JSON together with the id given by the adapter.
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
import com.melnefen.Benelux.activity.PEvaluationShopActivity;
import com.melnefen.Benelux.adapter.PToBeEavtionAdapter;
import com.melnefen.Benelux.databinding.FragmentPtobeEvaluationBinding;
import com.melnefen.Benelux.entity.G_order;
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

// 待评价
public class PTobeEvaluationFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private FragmentPtobeEvaluationBinding binding;
    private PToBeEavtionAdapter adapter;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each non-null response.
     */
    int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ptobe_evaluation, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        // The adapter starts with no data; the first getNet call fills it.
        adapter = new PToBeEavtionAdapter(R.layout.item_to_evalution_p, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // Reaching the end of the list calls onLoadMoreRequested, which fetches page mPage.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes getNet replace the list instead of appending.
                mPage = 1;

                getNet(String.valueOf(mPage));
            }
        });
        // Initial load of page 1 when the view is built.
        getNet(String.valueOf(mPage));
    }

    @Override
    public void onLoadMoreRequested() {
        // The page to fetch is whatever getNet's last success left in mPage.
        getNet(String.valueOf(mPage));
    }

    /*待评价数据*/
    private void getNet(String page) {
        String userId = new PersonManager().getSessionId(getActivity());
        Observable<Response<List<G_order>>> observable = RetrofitUtil.getInstance().getRetrofit()
                .create(ShopApi.class)
                .getGroupOrders(userId, page, "6");
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<G_order>>() {
                    @Override
                    public void call(List<G_order> g_orders) {
                        // The spinner is stopped on both paths so a refresh ends even on error.
                        binding.refresh.setRefreshing(false);
                        if (g_orders != null) {
                            // Example: with mPage 3, a non-empty page is appended and mPage
                            // becomes 4; an empty page ends load-more and mPage still becomes 4.
                            if (mPage > 1) {
                                if (g_orders.size() > 0) {
                                    adapter.addData(g_orders);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.setNewData(g_orders);
                            }
                            mPage++;

                            // The listener is set again after each non-null response; a null list
                            // or a failed first load leaves items without it.
                            adapter.setOnClickEavtionListener(new PToBeEavtionAdapter.OnClickEavtionListener() {
                                @Override
                                public void OnClickEavtion(G_order order, String id) {
                                    // The whole order is passed as a JSON string so the next
                                    // activity can rebuild it from the intent.
                                    Gson gson = new Gson();
                                    getActivity().startActivity(PEvaluationShopActivity
                                            .makeIntent(getActivity(), gson.toJson(order), id));
                                }
                            });
                        }
                    }
                }, throwable -> {
                    binding.refresh.setRefreshing(false);
                    ToastUtil.showShortToast(getActivity(), throwable);
                });
    }
}
