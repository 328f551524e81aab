/*
 * Lets the user write a review of one item from a goods order. makeIntent packs the order as JSON
 * together with an id. onCreate rebuilds the order from that JSON, shows its name and first image,
 * and sends the review through getNet when the commit view is tapped. getNet checks that the text
 * is not empty, posts it with the session id, the id, the goods id and the SKU, and closes the
 * screen on success.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityPevaluationShopBinding;
import com.melnefen.Benelux.entity.G_order;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.functions.Action1;

public class PEvaluationShopActivity extends BaseActivity {

    private static final String EXTRA_ORDER = "order";
    private static final String EXTRA_ID = "ID";

    private ActivityPevaluationShopBinding binding;
    private G_order order;

    /**
     * The order argument must be a G_order serialised as JSON, because onCreate reads fields from
     * it at once; id is sent as the second argument of the review request.
     */
    public static Intent makeIntent(Context context, String order, String id) {
        return new Intent(context, PEvaluationShopActivity.class)
                .putExtra(EXTRA_ORDER, order)
                .putExtra(EXTRA_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pevaluation_shop);
        binding.toolbar.setTitle("发布评价");
        // The order extra must hold G_order JSON, because the name and image are read from the
        // result on the next lines.
        order = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ORDER), new TypeToken<G_order>() {
        }.getType());
        binding.name.setText(order.getName());
        // Image holds semicolon-separated URLs and only the first is loaded: "a.jpg;b.jpg" shows
        // a.jpg, and a value without a semicolon is used whole.
        String[] images = order.getImage().split(";");
        Glide.with(this).load(images[0]).into(binding.image);

        findViewById(R.id.commit).setOnClickListener(v -> getNet());
    }

    private void getNet() {
        // Only empty text is rejected; a review of spaces alone passes this check and is sent.
        if (TextUtils.isEmpty(binding.content.getText().toString())) {
            ToastUtil.showShortToast(this, "评价内容不能为空");
            return;
        }

        // The request is built from the session id, the id passed to makeIntent, and the order's
        // goods id and SKU, with the review text read again from the input field.
        Observable<Response<String>> goodsOrderComment = RetrofitUtil.getInstance()
                .getRetrofit()
                .create(ShopApi.class)
                .getAccessGoods(new PersonManager().getSessionId(this),
                        getIntent().getStringExtra(EXTRA_ID),
                        order.getGoodsId(), order.getSku(),
                        binding.content.getText().toString());

        goodsOrderComment.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The reply string is ignored; any success closes the screen.
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the screen stays open with the typed text, so the user can
                        // tap commit again.
                        ToastUtil.showShortToast(PEvaluationShopActivity.this, throwable);
                    }
                });
    }
}
