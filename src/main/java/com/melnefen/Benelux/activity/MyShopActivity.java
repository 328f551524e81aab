/*
 * Shows the signed-in user's shop: its name, phone and concession percentage, with a tap that
 * opens HomeShopActivity for that shop. onCreate wires the back button and the shop tap, then
 * calls getMyshop. getMyshop fetches the shop by the stored session id, fills the views and keeps
 * the shop id in a field. The tap handler later reads that field, so the tap depends on the
 * request having finished.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMyShopBinding;
import com.melnefen.Benelux.entity.MyShop;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;

import rx.Observable;
import rx.functions.Action1;

public class MyShopActivity extends BaseActivity {


    private ActivityMyShopBinding binding;

    private Context context = this;
    /**
     * Stays null until a non-null shop arrives, so a tap before then, or after a failed request,
     * starts HomeShopActivity with a null "id" extra.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_shop);
        binding.toolbar.setTitle("我的店铺");
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivity(new Intent(MyShopActivity.this,HomeShopActivity.class).putExtra("id",id));
            }
        });
        getMyshop();

    }

    private void getMyshop() {
        // The session id from PersonManager is what the shop request sends as the user id.
        String uid = new PersonManager().getSessionId(context);
        Observable<Response<MyShop>> observable = RetrofitUtil.getInstance().getRetrofit()
                .create(MeApi.class)
                .getMyShop(uid);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<MyShop>() {
                    @Override
                    public void call(MyShop myShop) {
                        if (myShop!=null){
                          binding.shopname.setText(myShop.getBusinessName());
                          binding.zhangaho.setText(myShop.getPhone());
                          // The concession value is shown with a percent sign appended, so 5 is
                          // shown as "5%".
                          binding.rangli.setText(myShop.getInterestConcessions()+"%");
                          id =  myShop.getId();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only shows the error message; the views keep their
                        // layout defaults and id stays null.
                        Toast.makeText(context,throwable.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
