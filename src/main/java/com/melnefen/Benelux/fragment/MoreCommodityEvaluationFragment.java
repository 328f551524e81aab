/*
 * Lists the evaluations of one goods item page by page. onCreateView reads goodsId from the
 * arguments, then bindsView wires an adapter over a list to the recycler view, hooks up load-more
 * and swipe-to-refresh, and asks for page 1. Every request goes through getEvaluste, which shares
 * mPage with its callers: each non-null response advances it, refresh resets it to 1, and
 * load-more sends its current value.
 */
package com.melnefen.Benelux.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.EvaluationAdapter;
import com.melnefen.Benelux.databinding.FragmentCommodityEvaluationMoreBinding;
import com.melnefen.Benelux.entity.Ealuation;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MoreCommodityEvaluationFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private FragmentCommodityEvaluationMoreBinding binding;
    private EvaluationAdapter adapter;
    private List<Ealuation> list;
    /**
     * Next page to request; it starts at 1, so the first response takes the replace branch and
     * later ones are appended.
     */
    private int mPage = 1;
    private String goodsId;


    /**
     * Empty constructor for recreation by the system; goodsId then comes only from the arguments,
     * which onCreateView reads without a null check.
     */
    public MoreCommodityEvaluationFragment() {
    }

    /**
     * goodsId is kept from construction, also in the arguments for a recreated fragment, and sent with every page
     * request.
     */
    public MoreCommodityEvaluationFragment(String goodsId) {
        this.goodsId = goodsId;
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        goodsId = getArguments().getString("goodsId");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_commodity_evaluation_more, container, false);
        bindsView();

        return binding.getRoot();
    }

    private void bindsView() {
        list = new ArrayList<>();
        adapter = new EvaluationAdapter(R.layout.item_evaluation, list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(5);
        // Passing the recycler view lets the adapter call onLoadMoreRequested when the user
        // scrolls to the last row.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes its response take the replace branch rather
                // than the append branch.
                mPage = 1;

                getEvaluste(goodsId, String.valueOf(mPage));

            }
        });

        getEvaluste(goodsId, String.valueOf(mPage));
    }

    private void getEvaluste(String id, String page) {
        Observable<Response<List<Ealuation>>> observable
                = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getGoodAssess(id, page);
        // The composed stream hands the first callback the list from the response, not the
        // Response object itself.
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe((List<Ealuation> evaluates) -> {
                    binding.refresh.setRefreshing(false);
                    if (evaluates != null) {
                        // later pages are appended, the first page replaces the data
                        if (mPage > 1) {
                            if (evaluates.size() > 0) {

                                adapter.addData(evaluates);
                                adapter.loadMoreComplete();
                            } else {
                                // An empty later page marks the end of the list in the adapter
                                // instead of completing a load-more.
                                adapter.loadMoreEnd();
                            }

                        } else {
                            adapter.setNewData(evaluates);
                        }

                        for (int i = 0; i < evaluates.size(); i++) {
                            list.add(evaluates.get(i));
                        }

                        // Advances on any non-null response, empty ones included: after page 1
                        // loads, mPage is 2 and load-more sends "2"; an empty page 2 still moves
                        // it to 3.
                        mPage++;
                    }
                }, throwable -> {
                    // Failures are logged and the last row offers to ask again; the page number stays
                    // where it was.
                    binding.refresh.setRefreshing(false);
                    adapter.loadMoreFail();
                    Log.e("tag", "" + throwable);
                });

    }

    @Override
    public void onLoadMoreRequested() {


        // Sends the current mPage, which already points one past the last page received.
        getEvaluste(goodsId, String.valueOf(mPage));

    }
}
