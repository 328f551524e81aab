/*
 * Shows the user's contribution records in a paged pull-to-refresh list. One list instance is
 * shared by the adapter and the network callbacks: getNet appends each page to it and notifies the
 * adapter. Refresh clears the list and restarts at page 1, and load-more advances the page counter
 * before fetching. On failure the counter is rolled back, so the same page is asked for again next
 * time.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityContributionBinding;
import com.melnefen.Benelux.entity.Contribution;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.DateTime;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ContributionActivity extends BaseActivity {

    /**
     * The pattern forces at least one integer digit and exactly two decimals, so 3.5 prints as
     * "3.50" and 0 as "0.00".
     */
    public static final DecimalFormat ALIPAY_PRICE = new DecimalFormat("######0.00");
    private ActivityContributionBinding binding;
    private Context context = this;

    /**
     * This list is the adapter's backing data. It is changed in place, never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<Contribution> list = new ArrayList<>();

    private ContribAdapter adapter;

    /**
     * Number of the most recently requested page; it starts at 1.
     */
    private int count = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contribution);
        binding.toolbar.setTitle("我的贡献");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        bindsView();
    }

    private void bindsView() {
        adapter = new ContribAdapter(R.layout.me_contribution_item, list);
        binding.recyclerView.setLinearLayout();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The first load asks for page 1 with an empty list.
        getNet(String.valueOf(count));
    }

    private void getNet(String page) {
        String userId = new PersonManager().getSessionId(this);
        Observable<Response<List<Contribution>>> observable =
            RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getContribut(userId, page);
        observable.compose(RxJavaUtil.applySchedulers())
            .subscribe(new Action1<List<Contribution>>() {
                @Override public void call(List<Contribution> recordses) {
                    if (recordses != null) {
                        // Results are appended, not swapped in; a refresh has already cleared the
                        // list, so page 1 lands in an empty list. A null result leaves the rows
                        // unchanged but still stops the loading indicator.
                        list.addAll(recordses);
                        adapter.notifyDataSetChanged();
                    }
                    binding.recyclerView.setPullLoadMoreCompleted();
                }
            }, new Action1<Throwable>() {
                // Example: load-more raised count to 3 and the request failed, so count drops back
                // to 2 and the next load-more requests 3 again. The guard keeps count from
                // dropping below 1.
                @Override public void call(Throwable throwable) {
                    if (count > 1) count--;//这一页没有取到, 下次再取
                    binding.recyclerView.setPullLoadMoreCompleted();
                    ToastUtil.showShortToast(ContributionActivity.this, throwable);
                }
            });
    }

    public class ContribAdapter extends BaseQuickAdapter<Contribution, BaseViewHolder> {

        public ContribAdapter(int layoutResId, List<Contribution> data) {
            super(layoutResId, data);
        }

        @Override protected void convert(BaseViewHolder helper, Contribution item) {
            // The label and the amount column both read getReturnDevote. The label shows the raw
            // value, while the amount uses ALIPAY_PRICE with a leading plus sign, e.g. 12 becomes
            // "+ 12.00".
            helper.setText(R.id.contri_name, "贡献数：" + item.getReturnDevote());
            helper.setText(R.id.contri_time, DateTime.getStrTime(item.getCreateTime()));
            helper.setText(R.id.contri_money, "+ " + ALIPAY_PRICE.format(item.getReturnDevote()));
        }
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override public void onRefresh() {
            count = 1;
            // Clearing and notifying before the request removes stale rows at once, so the
            // response appends to an empty list.
            list.clear();
            adapter.notifyDataSetChanged();
            getNet(String.valueOf(count));
        }

        @Override public void onLoadMore() {
            // The counter is raised before the request is sent; the error callback undoes this if
            // the page fails.
            count = count + 1;
            getNet(String.valueOf(count));
        }
    }
}
