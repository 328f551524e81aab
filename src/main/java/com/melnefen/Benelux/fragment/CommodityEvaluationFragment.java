/*
 * Shows the reviews of one product in a paged list with pull-to-refresh. The product id comes from
 * the fragment arguments, read in onCreateView, and each request sends it together with mPage, the
 * next page to fetch. Page 1, on first load or after a refresh, replaces the list. Later pages,
 * requested when the list nears its end, are appended until an empty page ends loading.
 */
package com.melnefen.Benelux.fragment;

import android.annotation.SuppressLint;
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
import com.melnefen.Benelux.databinding.FragmentCommodityEvaluationBinding;
import com.melnefen.Benelux.entity.Ealuation;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CommodityEvaluationFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    private FragmentCommodityEvaluationBinding binding;
    private List<Ealuation> list;
    private String goodsId;
    private EvaluationAdapter adapter;
    /**
     * Next review page to request, 1-based; it advances only after a non-null response.
     */
    int mPage=1;
    public CommodityEvaluationFragment() {

    }

    /**
     * goodsId is also kept in the arguments, from which a fragment the system recreates reads it
     * back.
     */
    @SuppressLint("ValidFragment")
    public CommodityEvaluationFragment(String goodsId) {
        this.goodsId=goodsId;
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // goodsId is read again from the arguments, so the fragment needs a "goodsId" argument, as
        // the one-argument constructor sets.
        goodsId = getArguments().getString("goodsId");
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_commodity_evaluation, container,false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        list=new ArrayList<>();
        //下拉刷新
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of adding to it.
                mPage=1;
                getEvaluste(goodsId,String.valueOf(mPage));
            }
        });

        adapter=new EvaluationAdapter(R.layout.item_evaluation,list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(5);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        getEvaluste(goodsId,String.valueOf(mPage));
    }

    //商品评价数据
    private void getEvaluste(String goodsId,String page) {
        Observable<Response<List<Ealuation>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getGoodAssess(goodsId,page);
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Ealuation>>() {
            @Override
            public void call(List<Ealuation> evaluates) {
                // The refresh spinner is stopped on every response, whether refresh or load-more
                // made the request, and also on failure.
                binding.refresh.setRefreshing(false);
                if(evaluates!=null)
                {
                    if (mPage>1)
                    {
                        // An empty later page tells the adapter there is no more to load; mPage
                        // still advances.
                        if (evaluates.size() > 0) {
                            adapter.addData(evaluates);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }else {
                        adapter.setNewData(evaluates);
                    }
                    for (int i=0;i<evaluates.size();i++)
                    {
                        list.add(evaluates.get(i));
                    }

                    // Example: the first response moves mPage to 2, which the next load-more then
                    // requests.
                    mPage++;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                binding.refresh.setRefreshing(false);
                Log.e("throwable","1--"+throwable);
                // mPage is unchanged on failure, so the next load-more retries the same page.
                adapter.loadMoreFail();
            }
        }
        );
    }

    @Override
    public void onLoadMoreRequested() {
        getEvaluste(goodsId,String.valueOf(mPage));
    }
}
