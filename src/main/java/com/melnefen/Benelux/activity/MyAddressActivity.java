/*
 * Shows the signed-in user's delivery addresses, fetched from the address API with the session id
 * as key and loaded on create and again on every restart. When the activity is started with a
 * "type" extra equal to "1", tapping a row turns that Address into JSON with Gson and hands it
 * back as the "address" result extra, then closes the screen. The edit button opens
 * MyAddressEditActivity, and coming back from it runs onRestart, so the list shows any changes.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.MyAddressAdapter;
import com.melnefen.Benelux.databinding.ActivityMyAddressBinding;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/*包名：com.melnefen.Benelux.activity
 *功能：我的收货地址界面
 */
public class MyAddressActivity extends BaseActivity {

    private ActivityMyAddressBinding binding;
    private MyAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and binds it; getNet reads the binding's views, so this has to run
        // before getNet.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_address);
        binding.toolbar.setTitle("收货地址管理");
        // The listener sits on the whole toolbar, so a tap anywhere on it closes the screen.
        binding.toolbar.setOnClickListener(v -> finish());
        //获取地址信息
        getNet();
    }

    /**
     * Runs when the stopped screen comes back, for example after the edit screen, so the list is
     * loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //获取地址信息
        getNet();
    }

    private void getNet() {
        // Every load builds a new adapter with no data, so a click listener set up by an earlier
        // load does not carry over.
        adapter = new MyAddressAdapter(R.layout.item_address, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.openLoadAnimation(5);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // The session id is the only key sent to getUserAddress.
        String key = new PersonManager().getSessionId(MyAddressActivity.this);
        Observable<Response<List<Address>>> observable = RetrofitUtil.getInstance().getRetrofit().create(AddressApi.class).getUserAddress(key);
        // The subscriber takes a bare List<Address>, so applySchedulers must turn the Response
        // stream into its result list; errors go to the throwable handler, which shows a toast.
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Address>>() {
            @Override
            public void call(List<Address> addresses) {
                //设置数据
                adapter.setNewData(addresses);
                //type为"1"时，点击条目返回所选地址
                Intent intent = getIntent();
                // getStringExtra returns null when the extra is missing, and TextUtils.isEmpty
                // catches that before equals is called.
                String type = intent.getStringExtra("type");
                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                    //点击事件
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //点击的对象
                            Address address = addresses.get(position);
                            // The address goes back as a JSON string, so the caller has to parse
                            // it with Gson.
                            String result = new Gson().toJson(address);
                            Intent intent = new Intent();
                            intent.putExtra("address", result);
                            // The caller gets RESULT_OK and the extra only if it started this
                            // screen for a result.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        }, throwable -> ToastUtil.showShortToast(MyAddressActivity.this, throwable));
    }

    /**
     * 编辑地址点击事件
     *
     * @param view
     */
    public void onClickEdit(View view) {
        // The public method with a View parameter is the form android:onClick expects.
        Intent intent = new Intent(this, MyAddressEditActivity.class);
        startActivity(intent);
    }
}
