/*
 * Posts one review text for every goods item in an order. makeIntent packs the order JSON and the
 * order id. onCreate parses the JSON into the order field and shows the item names and a picture.
 * OnClickCommit then sends one review request per item from that same field, one after another,
 * and closes the screen once the last one succeeds.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityEvaluationShopBinding;
import com.melnefen.Benelux.entity.Order;
import com.melnefen.Benelux.entity.OrderItem;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import rx.Observable;

/**
 * 评价商品订单: 同一段评价发给订单里的每件商品
 */
public class EvaluationShopActivity extends BaseActivity {

    private static final String EXTRA_ORDER = "order";
    private static final String EXTRA_ID = "ID";

    private ActivityEvaluationShopBinding binding;
    private Order order;

    /**
     * "order" 是订单 (Order) 的 JSON, "ID" 是订单 id
     */
    public static Intent makeIntent(Context context, String order, String id) {
        return new Intent(context, EvaluationShopActivity.class)
                .putExtra(EXTRA_ORDER, order)
                .putExtra(EXTRA_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluation_shop);
        binding.toolbar.setTitle("发布评价");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        order = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ORDER), Order.class);
        StringBuilder names = new StringBuilder();
        // Names are joined with line breaks, so items A and B give "A\nB". The break depends on
        // the builder's length, so an empty first name adds no break before the second.
        for (OrderItem item : order.getList()) {
            names.append(names.length() > 0 ? "\n" : "").append(item.getName());
        }
        binding.name.setText(names);
        //只显示第一件商品的第一张图
        Glide.with(this).load(order.getList().get(0).getImage().split(";")[0]).into(binding.image);
    }

    //提交评价
    public void OnClickCommit(View view) {
        final String content = binding.content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(this, "评价内容不能为空");
            return;
        }
        final String userId = new PersonManager().getSessionId(this);
        final String orderId = getIntent().getStringExtra(EXTRA_ID);
        final ShopApi api = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class);
        // concatMap starts each item's request only after the previous one completes, and last()
        // keeps just the final reply. With three items, three requests run in order and a single
        // success toast follows. A failed request ends the chain with a toast, the screen stays
        // open, and items sent before it stay reviewed. An empty order makes last() end in an
        // error.
        Observable.from(order.getList())
                .concatMap(item -> api.getAccessGoods(userId, orderId, item.getGoodsId(), item.getSku(), content))
                .compose(RxJavaUtil.applySchedulers())
                .last()
                .subscribe(s -> {
                    ToastUtil.showShortToast(this, "评价成功");
                    finish();
                }, throwable -> ToastUtil.showShortToast(this, throwable));
    }
}
