/*
 * Shows the goods the current user has collected and lets them remove one. onCreateView builds the
 * adapter over a shared list and calls getNet, which fetches the collections for the session id
 * and refills that list. A long press opens a confirm dialog whose confirm button calls
 * getDelCollection. On success that method toasts and calls getNet again, so the list is rebuilt
 * from the server. The click and long-click listeners are set again on every successful load and
 * read positions from the latest response.
 */
package com.melnefen.Benelux.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.adapter.MyCollectionAdapter;
import com.melnefen.Benelux.databinding.FragmentMyCollectionCommodityBinding;
import com.melnefen.Benelux.entity.Collections;
import com.melnefen.Benelux.entity.Goods;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 描述： 我的收藏的商品
 */

public class MyCollectionCommodityFragment extends BaseFragment {

    private FragmentMyCollectionCommodityBinding binding;
    MyCollectionAdapter adapter;
    /**
     * Owned here and handed to the adapter, so getNet edits it in place and then notifies the
     * adapter.
     */
    List<Goods> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_collection_commodity, container, false);

        list = new ArrayList<>();
        adapter = new MyCollectionAdapter(R.layout.item_all_shop_sc, list);
        adapter.openLoadAnimation(5);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        getNet();
        return binding.getRoot();
    }

    private void getNet() {

        // The session id is what is sent as the user id for the request.
        String userId = new PersonManager().getSessionId(getActivity());
        Observable<Response<Collections>> observable
                = RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getCollections(userId);
        // Errors from this load are swallowed, so the list keeps whatever it showed before.
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<Collections>() {
                    @Override
                    public void call(Collections collections) {

                        // Clearing first means a reload after a removal replaces the items instead
                        // of adding them twice. A null response or null goods list returns with
                        // the list left, and shown, empty.
                        list.clear();
                        if (collections == null || collections.getGoods() == null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        // The list receives the goods in order, so row positions match indexes in
                        // collections.getGoods(), which the listeners below rely on.
                        list.addAll(collections.getGoods());

                        adapter.notifyDataSetChanged();

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                                // Reads from the goods list of the response that set this
                                // listener; the next successful load replaces the listener along
                                // with the rows.
                                intent.putExtra("goodsId", collections.getGoods().get(position).getId());
                                startActivity(intent);


                            }
                        });

                        // long press asks whether to remove the item from the collection
                        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {


                                // Confirmation sits on the neutral button and the negative one
                                // only dismisses, so nothing is removed until confirm is pressed.
                                new AlertDialog
                                        .Builder(MyCollectionCommodityFragment.this.getActivity())
                                        .setMessage("是否取消收藏?")
                                        .setNegativeButton("取消", (DialogInterface dialog, int which) -> {
                                            dialog.dismiss();
                                        }).setNeutralButton("确认", (DialogInterface dialog, int which) -> {
                                    // The id is looked up when confirm is pressed, from the
                                    // response that set this listener.
                                    getDelCollection(collections.getGoods().get(position).getId());
                                }).create().show();
                                // The long press is consumed, so the item's click does not also open it.
                                return true;
                            }
                        });
                    }
                }, (Throwable throwable) -> {

                });
    }


    /**
     * Removes goodsid from the session user's collections and then reloads through getNet so the
     * removed row disappears; a failure only toasts and leaves the list unchanged.
     */
    final void getDelCollection(String goodsid) {
        String user = new PersonManager().getSessionId(getActivity());
        Observable<Response> observable
                = RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getDelCollection(user, goodsid, "");
        // applySchedulersForCode yields an Integer here. Its value is not read; only success or failure
        // matters.
        observable.compose(RxJavaUtil.applySchedulersForCode())
                .subscribe((Integer integer) -> {
                    ToastUtil.showShortToast(getActivity(), "取消成功");
                    // Reloads rather than removing the row locally, so the list matches what the
                    // server now holds.
                    getNet();

                }, (Throwable throwable) -> {
                    ToastUtil.showShortToast(getActivity(), throwable);
                });
    }
}
