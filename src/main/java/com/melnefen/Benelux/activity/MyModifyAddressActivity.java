/*
 * Edits an existing delivery address. The address arrives as JSON in the "address" extra and is
 * parsed with Gson; it pre-fills the shared add-address layout, and its province, city and area
 * are copied into three fields. The region picker overwrites those fields. onClickCityAddress
 * sends them, with the form text, to AddressApi.getUpdateAddress, and on success returns to the
 * address list.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMyAddNewAddressBinding;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.AddressPickTask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.functions.Action1;

public class MyModifyAddressActivity extends BaseActivity {

    private ActivityMyAddNewAddressBinding binding;
    /**
     * Region parts are kept apart from the displayed text, because binding.address shows them
     * joined with no separator and cannot be split back.
     */
    private String provinceStr;
    private String cityStr;
    private String areaStr;
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_my_add_new_address);


        binding.toolbar.setTitle("修改地址");
        binding.toolbar.setOnClickListener(v -> finish());

        // The TypeToken gives Gson Address as the target type for the JSON string.
        address = new Gson().fromJson(getIntent().getStringExtra("address"), new TypeToken<Address>(){}.getType());

        Log.e("tag1","+1----"+ new Gson().toJson(address));
        binding.name.setText(address.getLinkMan());
        binding.phone.setText(address.getLinkTel());
        // The three parts are joined directly, with no spaces or separators, into one run of text.
        binding.address.setText( address.getProvince()+ address.getCity()+ address.getArea());
        binding.detalisAddress.setText(address.getAddress());
        provinceStr = address.getProvince();
        cityStr = address.getCity();
        areaStr = address.getArea();
    }

    /**
     * Sends the address id with the current form values. Name, phone and detail are read from the
     * views at click time, while the region comes from the stored fields, so an untouched region
     * resends the original values.
     */
    public void onClickCityAddress(View view) {
        String userId = new PersonManager().getSessionId(MyModifyAddressActivity.this);

        Observable<Response> observable =
                RetrofitUtil.getInstance().getRetrofit().create(AddressApi.class)
                        .getUpdateAddress(address.getId(),userId,
                                binding.name.getText().toString(),
                                binding.phone.getText().toString(),
                                provinceStr,
                                cityStr,
                                areaStr,
                                binding.detalisAddress.getText().toString()
                        );

        // applySchedulersForCode turns the Response stream into one whose success action receives
        // an Integer. Errors go to the second lambda and are shown as a toast.
        observable.compose(RxJavaUtil.applySchedulersForCode())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        ToastUtil.showShortToast(MyModifyAddressActivity.this, "修改地址成功");
                        // CLEAR_TOP with SINGLE_TOP returns to an existing MyAddressEditActivity
                        // in the back stack and removes the screens above it instead of stacking a
                        // new copy. finish then removes this one.
                        startActivity(new Intent(MyModifyAddressActivity.this, MyAddressEditActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                       finish();
                    }
                },throwable -> {
                    ToastUtil.showShortToast(this,throwable);
                });
    }


    /**
     * Opens the region picker with all three levels shown, starting on the given default province,
     * city and district.
     */
    public void OnClickAddNewAddress(View view) {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShortToast(MyModifyAddressActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // When the picker returns no county, the display shows only province and city, and
                // areaStr becomes an empty string, so a later update sends an empty area.
                if (county == null) {
                    binding.address.setText(province.getAreaName() + city.getAreaName());
                } else {
                    binding.address.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }

                provinceStr = province.getAreaName();
                cityStr = city.getAreaName();
                areaStr = county == null ? "" : county.getAreaName();
            }
        });
        task.execute("广东","广州","天河");

    }

}
