/*
 * Lists the user's accumulated reward records using the adapter's built-in load-more. mPage holds
 * the next page to request. The first response replaces the adapter data, later responses append,
 * and an empty later page tells the adapter there is no more data. mPage only advances after a
 * non-null response, so a failed request leaves it unchanged and the next load-more retries the
 * same page.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.CumulatveAdapter;
import com.melnefen.Benelux.databinding.ActivityCumulativeBinding;
import com.melnefen.Benelux.entity.Records;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CumulativeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private ActivityCumulativeBinding binding;
    private CumulatveAdapter adapter;
    /**
     * Next page to fetch; it starts at 1 and rises after each non-null response.
     */
    int mPage = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cumulative);
        binding.toolbar.setTitle("累计奖励");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        bindsView();
    }

    private void bindsView() {
        // The adapter starts with null data; the page-1 response supplies its rows through
        // setNewData.
        adapter = new CumulatveAdapter(R.layout.item_cumulative, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(5);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        getNet(String.valueOf(mPage));
    }

    private void getNet(String page) {
        String userId = new PersonManager().getSessionId(this);
        Observable<Response<List<Records>>> observable =
            RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getReturnMoneyRecords(userId, page);

        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Records>>() {
            @Override public void call(List<Records> recordses) {
                if (recordses != null) {
                    // mPage tells the first load apart from load-more. Example: the first response
                    // arrives with mPage 1, so setNewData runs and mPage becomes 2. A later
                    // response with 0 items calls loadMoreEnd, and mPage still rises to 3.
                    if (mPage > 1) {
                        if (recordses.size() > 0) {
                            adapter.addData(recordses);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.setNewData(recordses);
                    }
                    mPage++;
                }
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                ToastUtil.showShortToast(CumulativeActivity.this, throwable);
                // loadMoreFail lets the user retry, and since mPage was not advanced, the retry
                // requests the same page.
                adapter.loadMoreFail();
            }
        });
    }

    @Override public void onLoadMoreRequested() {
        getNet(String.valueOf(mPage));
    }
}
