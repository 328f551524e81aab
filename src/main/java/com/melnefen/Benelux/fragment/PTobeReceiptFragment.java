/*
 * Lists the signed-in user's group orders and pages them into a RecyclerView. The orders come from
 * ShopApi.getGroupOrders, called with the fixed third argument "5", and the user can confirm
 * receipt of any order. onCreateView inflates the layout and calls bindsView, which wires the
 * adapter, pull-to-refresh and the adapter's receipt callback, then loads page 1. Every load goes
 * through getNet, which reads the shared mPage field twice: once to build the request, and again
 * when the reply arrives, to choose between replacing and appending rows. Refresh and a confirmed
 * receipt both reset mPage to 1 before reloading.
 */
package com.melnefen.Benelux.fragment;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.PToBeReceiptAdapter;
import com.melnefen.Benelux.databinding.FragmentPtobeReceiptBinding;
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

public class PTobeReceiptFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private FragmentPtobeReceiptBinding binding;
    private PToBeReceiptAdapter adapter;
    /**
     * Next page to request, starting at 1. getNet's success path increments it after each non-null
     * reply, and refresh or a confirmed receipt set it back to 1. Because it is a field and not
     * the request argument, it is what the reply handler checks to tell a first page from a later
     * one.
     */
    int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ptobe_receipt, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        // Created with no data; rows arrive later only through setNewData or addData in getNet.
        adapter = new PToBeReceiptAdapter(R.layout.item_to_receopt_p, null);

        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // The adapter calls this fragment's onLoadMoreRequested when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(this,binding.recyclerView);
        adapter.setOrder(new PToBeReceiptAdapter.OnClickCanCelOrder() {
            @Override
            public void ReceiptOrder(String orderId) {
                // The negative button only closes the dialog; only the neutral button sends the
                // confirm request for this orderId.
                new AlertDialog.Builder(getActivity())
                        .setMessage("是否确认收货")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // On success the list restarts from page 1, so the confirmed
                                // order's new state is reloaded. A failure only shows the
                                // throwable in a toast and leaves the list and mPage as they were.
                                RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getConfirmReceive(orderId)
                                        .compose(RxJavaUtil.applySchedulersForCode()).subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer integer) {
                                        ToastUtil.showShortToast(getActivity(), "收货成功");
                                        mPage = 1;
                                        getNet(String.valueOf(mPage));
                                    }
                                }, throwable -> ToastUtil.showShortToast(getActivity(), throwable));
                            }
                        }).create().show();
            }
        });
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the call makes the reply take the setNewData branch, so rows
                // are replaced rather than appended.
                mPage = 1;
                getNet(String.valueOf(mPage));
            }
        });
        getNet(String.valueOf(mPage));
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page mPage currently holds, for example "2" after the first successful
        // load.
        getNet(String.valueOf(mPage));
    }
    private void getNet(String page){
        // The session id is read from PersonManager on each call, so every request uses the
        // session current at that moment.
        String sessionId = new PersonManager().getSessionId(getActivity());
        Observable<Response<List<G_order>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getGroupOrders(sessionId,page,"5");
        // The applySchedulers transformer turns the Response into its List<G_order>, so the
        // subscriber below receives the list itself.
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<G_order>>() {
                    @Override
                    public void call(List<G_order> g_orders) {
                        // The spinner is stopped on success and on error alike, whether the load
                        // came from refresh, load-more or the first load.
                        binding.refresh.setRefreshing(false);
                        // A null list changes nothing: rows, load-more state and mPage all stay as
                        // they were.
                        if (g_orders != null) {
                            // Trace: the first load with mPage 1 calls setNewData, and mPage
                            // becomes 2. A later non-empty page is appended, load-more is marked
                            // complete, and mPage becomes 3. An empty page calls loadMoreEnd, and
                            // mPage still increments.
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
                        // mPage is left unchanged, so the next load-more asks for the same page
                        // again.
                        binding.refresh.setRefreshing(false);
                        ToastUtil.showShortToast(getActivity(), throwable);
                    }
                });
    }
}
