/*
 * Collects a refund reason for one order and submits it to the shop API, using the order id and
 * price from the launching Intent's extras. onCreate binds the layout and shows the price.
 * onClickCommit checks the reason, sends the request through Retrofit and RxJava, and closes the
 * screen on success.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityRefundBinding;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;

import rx.Observable;
import rx.functions.Action1;

public class RefundActivity extends BaseActivity {
    private ActivityRefundBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refund);
        binding.toolbar.setTitle("退款");
        binding.toolbar.setOnClickListener(v -> finish());
        // The price extra is shown after a yuan sign exactly as passed; if the extra is absent,
        // getStringExtra returns null and concatenation shows "¥null".
        binding.price.setText("¥" + getIntent().getStringExtra("price"));

    }

    public void onClickCommit(View view) {
        // Only zero-length text is rejected here, so a reason made only of spaces still gets sent.
        if (TextUtils.isEmpty(binding.content.getText().toString())) {
            ToastUtil.showShortToast(this, "退货原因不能为空");
        } else {
            Observable<Response> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class)
                    .getApplyRefund(getIntent().getStringExtra("orderId"),
                            binding.content.getText().toString(), getIntent().getStringExtra("price"));
            observable
                    .compose(RxJavaUtil.applySchedulersForCode())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            ToastUtil.showShortToast(RefundActivity.this, "提交成功");
                            finish();
                        }
                    }, throwable -> ToastUtil.showShortToast(this, throwable));
        }
    }
}
