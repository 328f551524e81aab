/*
 * Shows the signed-in user's saved businesses in a vertical list and lets the user open one or
 * remove it from the saved set. onCreateView sets up an empty list shared with the adapter and
 * calls getNet. getNet fetches the saved businesses for the session id and refills that shared
 * list in place. A long press opens a confirmation dialog whose confirm button calls
 * getDelCollection. That call reloads the list through getNet after a successful removal.
 */
package com.melnefen.Benelux.fragment;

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
import com.melnefen.Benelux.activity.HomeShopActivity;
import com.melnefen.Benelux.adapter.MyBzAdapter;
import com.melnefen.Benelux.databinding.FragmentMyCollectionShopBinding;
import com.melnefen.Benelux.entity.Business;
import com.melnefen.Benelux.entity.Collections;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyCollectionShopFragment extends BaseFragment {
    private FragmentMyCollectionShopBinding binding;
    /**
     * The adapter is built on this same instance, so getNet clears and refills it in place and
     * then notifies the adapter, rather than replacing the list.
     */
    List<Business> list;
    MyBzAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_collection_shop, container, false);
        list = new ArrayList<>();
        adapter = new MyBzAdapter(R.layout.item_shop_bz, list);
        adapter.openLoadAnimation(5);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Ties the adapter to the RecyclerView so its load animation and item click callbacks work
        // on this view.
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        getNet();
        return binding.getRoot();
    }


    /**
     * Requests the saved businesses for the current session id; the scheduler transformer hands
     * the subscriber the unwrapped Collections rather than the Response wrapper.
     */
    private void getNet() {
        String userId = new PersonManager().getSessionId(getActivity());
        Observable<Response<Collections>> observable = RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getCollections(userId);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(collections -> {
                    // The list is cleared first so a reload after a removal never leaves stale
                    // rows; a null result or null business list ends as an empty list.
                    list.clear();
                    if (collections != null && collections.getBusiness() != null) {
                        list.addAll(collections.getBusiness());
                        adapter.notifyDataSetChanged();
                        // Both listeners capture this response's business list and index it by
                        // adapter position, which matches because the shared list was filled from
                        // that same list in the same order.
                        adapter.setOnItemClickListener((adapter, view, position) -> {
                            Intent intent = new Intent(getActivity(), HomeShopActivity.class);
                            intent.putExtra("id", collections.getBusiness().get(position).getId());
                            startActivity(intent);
                        });
                        adapter.setOnItemLongClickListener((adapter, view, position) -> {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("是否取消收藏?")
                                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                    .setNeutralButton("确认", (dialog, which)
                                            -> getDelCollection(collections.getBusiness().get(position).getId()))
                                    .create()
                                    .show();
                            // Returning true marks the long press as handled, so the normal click
                            // does not also open the shop.
                            return true;
                        });
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                });
    }

    /**
     * Sends the removal with the session id, an empty second argument and the business id; on
     * success it toasts and calls getNet again so the list drops the removed row, and on failure
     * it toasts the error.
     */
    final void getDelCollection(String id) {
        String user = new PersonManager().getSessionId(getActivity());
        Observable<Response> observable = RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).
                getDelCollection(user, "", id);
        observable.compose(RxJavaUtil.applySchedulersForCode()).subscribe(integer -> {
            ToastUtil.showShortToast(getActivity(), "取消成功");
            getNet();
        }, throwable -> ToastUtil.showShortToast(getActivity(), throwable));
    }

}
