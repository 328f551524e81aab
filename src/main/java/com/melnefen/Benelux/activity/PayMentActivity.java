/*
 * Shows the signed-in user's payment records as a paged list with pull-to-refresh. bindsView
 * attaches a BaseQuickAdapter to the shared list and loads page 1. After that,
 * PullLoadMoreListener either clears the list and reloads page 1 or moves the page counter
 * forward. getNet appends each fetched page to the same list the adapter renders, so count and
 * list are the state shared between the listener and getNet.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityPayMentBinding;
import com.melnefen.Benelux.entity.Payment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.DateTime;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class PayMentActivity extends BaseActivity {
    private ActivityPayMentBinding binding;
    private Context context = this;
    private PayMentAdapter adapter;
    /**
     * Page number sent to the server. It starts at 1, is reset to 1 on refresh and grows by one
     * per load-more, so after two load-mores the request asks for page 3.
     */
    private int count = 1;
    /**
     * The adapter is given this same instance, so getNet and onRefresh change what is shown by
     * mutating it and then notifying the adapter.
     */
    private List<Payment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_ment);
        binding.toolbar.setTitle("货款");
        // The listener is on the whole toolbar, so a tap anywhere on it closes the screen.
        binding.toolbar.setOnClickListener(v -> finish());
        bindsView();
    }

    private void bindsView() {
        adapter = new PayMentAdapter(R.layout.me_payment_item, list);
        binding.recyclerView.setLinearLayout();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Initial load only; every later page is requested through PullLoadMoreListener.
        getNet(String.valueOf(count));
    }

    private void getNet(String page) {
        String userId = new PersonManager().getSessionId(this);
        // The session id from PersonManager identifies the user to the server, and the page number
        // is sent as a string.
        Observable<Response<List<Payment>>> observable = RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getPayment(userId, page);
        // applySchedulers also turns the Response wrapper into its list payload, as the
        // subscriber's List<Payment> type shows.
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Payment>>() {
            @Override
            public void call(List<Payment> recordses) {
                // A null payload adds no rows but still falls through to stop the indicator below.
                if (recordses != null) {
                    list.addAll(recordses);
                    adapter.notifyDataSetChanged();
                }
                // Called on both success and error; without it the pull or load-more indicator
                // would stay visible.
                binding.recyclerView.setPullLoadMoreCompleted();
            }
        }, throwable -> {
            binding.recyclerView.setPullLoadMoreCompleted();
            ToastUtil.showShortToast(this, throwable);
        });
    }

    public class PayMentAdapter extends BaseQuickAdapter<Payment, BaseViewHolder> {
        public PayMentAdapter(int layoutResId, List<Payment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Payment item) {
            helper.setText(R.id.paymentNumber, "订单编号: " + item.getPaymentNumber());
            helper.setText(R.id.userId, "消费者ID :" + item.getId());
            helper.setText(R.id.goldPercentage, "打折比例: " + item.getGoldPercentage());
            helper.setText(R.id.realPayMoney, "实收现金:¥ " + item.getReturnMoney());
            // The pay time is set only when the server sent a non-empty value, which
            // DateTime.getStrTime then formats.
            if (!TextUtils.isEmpty(item.getPayTime())) {
                helper.setText(R.id.payTime, DateTime.getStrTime(item.getPayTime()));
            }
        }
    }
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // The page is reset and the list cleared before fetching, so the reload starts at page
            // 1 and already-loaded rows are not added a second time.
            count =1;
            list.clear();
            getNet(String.valueOf(count));
        }

        @Override
        public void onLoadMore() {
            count = count + 1;
            getNet(String.valueOf(count));
        }
    }
}
