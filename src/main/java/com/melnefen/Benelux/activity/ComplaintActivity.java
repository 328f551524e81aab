/*
 * Lets the user file a complaint against a merchant through the shop API. onClickCommit checks the
 * name, phone and content fields in that order. Only when all three are non-empty does it send
 * them, together with the session user id and the "merchantId" intent extra. The request runs
 * through RxJavaUtil's code schedulers, and both outcomes are reported only as a toast, so the
 * screen stays open after a successful submit.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityComplaintBinding;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;

import rx.Observable;
import rx.functions.Action1;

public class ComplaintActivity extends BaseActivity {

    private ActivityComplaintBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint);
        // A click anywhere on the toolbar finishes the activity, so the whole bar acts as a back
        // button.
        binding.toolbar.setTitle("投诉商家");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The checks stop at the first empty field, so one tap shows at most one toast. Only emptiness
     * is tested, so a field holding just spaces counts as filled.
     */
    public void onClickCommit(View view) {
        if (TextUtils.isEmpty(binding.name.getText().toString())) {
            ToastUtil.showShortToast(this, "姓名不能为空");
        } else if (TextUtils.isEmpty(binding.phone.getText().toString())) {
            ToastUtil.showShortToast(this, "电话不能为空");
        } else if (TextUtils.isEmpty(binding.content.getText().toString())) {
            ToastUtil.showShortToast(this, "内容不能为空");
        } else {
            // The session id is sent as the user id parameter of the complaint request.
            String userId = new PersonManager().getSessionId(this);
            Observable<Response> observable = RetrofitUtil.getInstance()
                .getRetrofit()
                .create(ShopApi.class)
                .getComplainMerchant(userId, getIntent().getStringExtra("merchantId"), binding.name.getText().toString(),
                    binding.phone.getText().toString(), binding.content.getText().toString());
            // The success callback takes an Integer, so applySchedulersForCode turns the Response
            // into an integer code. That value is ignored here; any success just shows a toast.
            observable.compose(RxJavaUtil.applySchedulersForCode())
                .subscribe(new Action1<Integer>() {
                    @Override public void call(Integer integer) {
                        ToastUtil.showShortToast(ComplaintActivity.this, "投诉成功");
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // Every failure, whether network or server, ends in a toast built from the
                        // throwable, and the form keeps its contents.
                        ToastUtil.showShortToast(ComplaintActivity.this, throwable);
                    }
                });

        }

    }
}
