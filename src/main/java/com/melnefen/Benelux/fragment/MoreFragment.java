/*
 * Shows the goods of one group, identified by classifyId, in a single list without paging.
 * onCreateView takes classifyId from the arguments and reuses the inflated view held in a field.
 * bindsView then builds a fresh list and adapter on each call and issues the request in getNet. On
 * success the items are appended, and a click opens the details screen with the clicked item's id.
 */
package com.melnefen.Benelux.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.BenelixShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.MoreCommodityDetailsActivity;
import com.melnefen.Benelux.adapter.MoreAdapter;
import com.melnefen.Benelux.entity.More;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 描述： 更多的商品
 */

public class MoreFragment extends BaseFragment {

    public static final String INTENT_INT_INDEX = "intent_int_index";
    private RecyclerView recyclerView;
    private MoreAdapter adapter;
    private View view;
    private List<More> list;
    private String classifyId;

    public MoreFragment() {
    }

    /**
     * Stores classifyId in the arguments too, so a fragment recreated through the empty
     * constructor still finds it in onCreateView.
     */
    public MoreFragment(String classifyId) {
        this.classifyId = classifyId;
        Bundle bundle = new Bundle();
        bundle.putString("classifyId", classifyId);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        classifyId = getArguments().getString("classifyId");

        // The view is inflated only once per instance; later calls return the same view, though
        // bindsView still rebinds it and requests again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tabmain_item, container, false);
        }
        bindsView(view);
        return view;
    }

    private void bindsView(View view) {

        list = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new MoreAdapter(R.layout.item_more, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        getNet();
    }

    private void getNet() {
        Observable<Response<List<More>>> observable
                = RetrofitUtil.getInstance().getRetrofit().create(BenelixShopApi.class).getGroupGoods(classifyId);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe((List<More> classifies) -> {
                    if (classifies != null) {
                        // addData appends to what the adapter holds; because bindsView starts from
                        // an empty list, the rows are exactly this response's items.
                        adapter.addData(classifies);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                Intent intent = new Intent(getActivity(), MoreCommodityDetailsActivity.class);
                                // The position indexes the response list, which lines up with the
                                // adapter rows because the adapter held nothing before this
                                // addData.
                                intent.putExtra("goodsId", classifies.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    }
                }, (Throwable throwable) -> {
                    // Failures are shown as a short toast built from the throwable, and the list
                    // stays empty.
                    ToastUtil.showShortToast(getActivity(), throwable);
                });

    }


}
