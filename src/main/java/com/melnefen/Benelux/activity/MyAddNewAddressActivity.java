/*
 * Collects a new delivery address and saves it for the current session user. OnClickAddNewAddress
 * opens an AddressPickTask picker, and its callback writes the chosen names both into the address
 * view and into provinceStr, cityStr and areaStr. onClickCityAddress checks the four input views,
 * posts the name, phone, picked region and detail text through AddressApi.getAddAddress, and
 * closes the screen on success.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMyAddNewAddressBinding;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.AddressPickTask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;

import rx.Observable;
import rx.functions.Action1;

public class MyAddNewAddressActivity extends BaseActivity {

    private ActivityMyAddNewAddressBinding binding;

    /**
     * Set only by the picker callback and null until then; the address view is filled at the same
     * moment, so its emptiness check also shows whether a region was picked.
     */
    private String provinceStr;
    private String cityStr;
    private String areaStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_add_new_address);
        binding.toolbar.setTitle("添加新地址");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void onClickCityAddress(View view) {
        // Only the first empty field is reported, in the order name, phone, region, detail.
        if (TextUtils.isEmpty(binding.name.getText().toString())) {
            ToastUtil.showShortToast(this, "收货人不能为空");
        } else if (TextUtils.isEmpty(binding.phone.getText().toString())) {
            ToastUtil.showShortToast(this, "收货人电话不能为空");
        } else if (TextUtils.isEmpty(binding.address.getText().toString())) {
            ToastUtil.showShortToast(this, "请选择省市区");
        } else if (TextUtils.isEmpty(binding.detalisAddress.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入详细地址");
        } else {
            //用户 的id
            String userId = new PersonManager().getSessionId(this);
            RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
            AddressApi addressApi = retrofitUtil.getRetrofit().create(AddressApi.class);
            Observable<Response> observable = addressApi.getAddAddress(
                    userId, binding.name.getText().toString(),
                    binding.phone.getText().toString(),
                    provinceStr,
                    cityStr,
                    areaStr,
                    binding.detalisAddress.getText().toString());
            // Any emitted code counts as success; failures reach the throwable action and the
            // screen stays open.
            observable.compose(RxJavaUtil.<Integer>applySchedulersForCode()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    ToastUtil.showShortToast(MyAddNewAddressActivity.this, "添加收货地址成功");
                    finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.showShortToast(MyAddNewAddressActivity.this, throwable);
                }
            });
        }
    }

    public void OnClickAddNewAddress(View view) {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        // Neither the province nor the county level is hidden, so the user picks all three levels.
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShortToast(MyAddNewAddressActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A missing county leaves it out of the shown text and sets areaStr to "" instead
                // of null.
                if (county == null) {
                    binding.address.setText(province.getAreaName() + city.getAreaName());
                } else {
                    binding.address.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
                provinceStr = province.getAreaName();
                cityStr = city.getAreaName();
                areaStr = county != null ? county.getAreaName() : "";
            }
        });
        task.execute("广东", "广州", "天河");

    }
}
