/*
 * Shows a paged list of point records for the user of the current session, with pull-to-refresh
 * and load-more. onCreate binds the layout and toolbar, then bindsView wires the adapter over the
 * shared list and requests page 1. getNet appends each fetched page to that list and notifies the
 * adapter. The count field is the page number: refresh resets it to 1 and clears the list,
 * load-more increments it, and a failed request steps it back so that page is requested again.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.TextView;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityIntegralBinding;
import com.melnefen.Benelux.entity.Integeral;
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

public class IntegralActivity extends BaseActivity {
    private ActivityIntegralBinding binding;
    private Context context = this;
    private IntegeralAdapter adapter;
    /**
     * Number of the last page requested, starting at 1; it is sent to the server as a string.
     */
    private int count=1;
    /**
     * Owned by the activity and handed to the adapter, so any change made here shows only after
     * notifyDataSetChanged.
     */
    private List<Integeral> list = new ArrayList<>();
    /**
     * Always prints two decimals with at least one integer digit, e.g. 5 becomes "5.00" and 12.5
     * becomes "12.50".
     */
    public static final DecimalFormat ALIPAY_PRICE = new DecimalFormat("######0.00");
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_integral);
        this.binding.toolbar.setTitle("全橙积分");
        // A click anywhere on the toolbar, not only its navigation icon, closes the screen.
        this.binding.toolbar.setOnClickListener(view -> finish());
        bindsView();
    }

    private void bindsView(){

        adapter = new IntegeralAdapter(R.layout.me_integeral_item, this.list);
        binding.recyclerView.setLinearLayout();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        getNet(String.valueOf(count));
    }
    public class IntegeralAdapter extends BaseQuickAdapter<Integeral,BaseViewHolder> {


        public IntegeralAdapter(@LayoutRes int layoutResId, @Nullable List<Integeral> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, Integeral item) {
            helper.setText(R.id.integeral_name,item.getType());
            helper.setText(R.id.integeral_time, DateTime.getStrTime(item.getCreateTime()));

            TextView money = helper.getView(R.id.integeral_money);
            if(item.getReturnMoney() > 0){
                helper.setText(R.id.integeral_money,"+ "+ALIPAY_PRICE.format(item.getReturnMoney()));
                money.setTextColor(getResources().getColor(R.color.cheng));
            }else if(item.getReturnMoney() < 0){
                helper.setText(R.id.integeral_money," "+ALIPAY_PRICE.format(item.getReturnMoney()));
                money.setTextColor(getResources().getColor(R.color.lu));
            }

        }
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            count=1;
            // Clearing and notifying before the request makes the old rows disappear at once
            // instead of mixing with page 1.
            list.clear();
            adapter.notifyDataSetChanged();
            getNet(String.valueOf(count));
        }

        @Override
        public void onLoadMore() {
            count+=1;
            getNet(String.valueOf(count));
        }
    }


    private void getNet(String count) {

        String userId = new PersonManager().getSessionId(this);
        Observable<Response<List<Integeral>>> observable = RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).
                getIntegeral(userId,count);
        // The Action1 receives a List rather than a Response, so the composed transformer must
        // unwrap the response body as well as set threads.
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Integeral>>() {
            @Override
            public void call(List<Integeral> recordses) {
                if(recordses!=null){
                    list.addAll(recordses);
                    adapter.notifyDataSetChanged();
                }
                // Stops the refresh or load-more spinner even when the page came back null.
                binding.recyclerView.setPullLoadMoreCompleted();

            }
        }, throwable -> {
            // The guard keeps the page at 1 or more; e.g. a failed page 3 sets count to 2, so the
            // next load-more asks for 3 again.
            if (this.count > 1) this.count--;//这一页没有取到, 下次再取
            binding.recyclerView.setPullLoadMoreCompleted();
            ToastUtil.showShortToast(this, throwable);
        });
    }

}
