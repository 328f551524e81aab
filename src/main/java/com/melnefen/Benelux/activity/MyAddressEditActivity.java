/*
 * Lists the user's addresses for editing, and lets the user delete one after a confirmation dialog
 * or open the add-address screen. getNet builds the adapter, registers the delete callback, and
 * then calls getNetAddress for the data. A confirmed delete calls getDelectAddress, which shows a
 * toast on success and calls getNetAddress again without rebuilding the adapter. onRestart runs
 * getNet again, so returning from the add screen shows the new address, and any new intent sent to
 * this existing instance closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.MyAddressEditAdapter;
import com.melnefen.Benelux.databinding.ActivityMyAddressEditBinding;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/*包名：com.melnefen.Benelux.activity
 *功能：我的收货地址
 */
public class MyAddressEditActivity extends BaseActivity {

    private ActivityMyAddressEditBinding binding;
    private MyAddressEditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before getNet, because getNet uses its recyclerView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_address_edit);
        binding.toolbar.setTitle("编辑地址");
        binding.toolbar.setOnClickListener(v -> finish());
        //获取地址信息
        getNet();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the adapter and reloads when the user comes back, for example from the
        // add-address screen.
        getNet();
    }

    private void getNet() {
        // Each call replaces the adapter with an empty one, so the delete callback below has to be
        // registered again every time.
        adapter = new MyAddressEditAdapter(R.layout.item_address_edit, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(MyAddressEditActivity.this));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // The adapter calls this callback with the address id of the row whose delete control was
        // pressed.
        adapter.setDelectAddress(new MyAddressEditAdapter.OnClickDelectAddress() {
            // The delete runs only from the neutral "confirm" button; the negative "cancel" button
            // just dismisses the dialog.
            @Override
            public void DelectAddress(String addressId) {
                //删除地址点击的事件
                //删除地址
                new AlertDialog.Builder(MyAddressEditActivity.this).setMessage("是否删除当前地址?").setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setNeutralButton("确认", (dialog, which) -> getDelectAddress(addressId)).create().show();
            }
        });
        // Fetched after the callback is registered, so rows shown from this data can already
        // trigger a delete.
        getNetAddress();
    }

    /**
     * Kept apart from getNet so that a delete can refresh the list into the existing adapter.
     */
    private void getNetAddress() {
        String key = new PersonManager().getSessionId(MyAddressEditActivity.this);
        Observable<Response<List<Address>>> observable = RetrofitUtil.getInstance().getRetrofit().create(AddressApi.class).getUserAddress(key);
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Address>>() {
            @Override
            public void call(List<Address> addresses) {
                //设置数据
                adapter.setNewData(addresses);
            }
        }, throwable -> ToastUtil.showShortToast(MyAddressEditActivity.this, throwable));
    }

    final void getDelectAddress(String addressId) {
        //删除地址的具体实现
        Observable<Response> observable = RetrofitUtil.getInstance().getRetrofit().create(AddressApi.class).getDelAddress(addressId);
        // The subscriber type shows that applySchedulersForCode turns the Response into an
        // Integer. That value is not read: reaching onNext alone counts as success.
        observable.compose(RxJavaUtil.applySchedulersForCode()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                ToastUtil.showShortToast(MyAddressEditActivity.this, "删除成功");
                // Reloads from the server rather than removing the row locally, so the list
                // matches what the server now has.
                getNetAddress();
            }
        }, throwable -> ToastUtil.showShortToast(MyAddressEditActivity.this, throwable));
    }

    /**
     * When a new intent reaches this existing instance, the screen closes instead of handling it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    /**
     * 新增地址点击事件
     *
     * @param view
     */
    public void OnClickAddNewAddress(View view) {
        // Coming back from the add screen triggers onRestart, which reloads the list.
        startActivity(new Intent(MyAddressEditActivity.this, MyAddNewAddressActivity.class));
    }

}
