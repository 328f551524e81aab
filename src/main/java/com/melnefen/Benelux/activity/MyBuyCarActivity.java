/*
 * Shows the user's shopping cart as an expandable list grouped by business, keeps a running total
 * of the selected goods, and passes the selection to the order screen. initData fetches the cart
 * for the session id and loads it into the adapter, and cal then recomputes the total and each
 * business's selected flag. The adapter reports single-item changes back through onSelectOne, and
 * the select-all checkbox goes through selectAll. Both cal and selectAll walk the adapter's carts
 * on a new thread and write the total into the bound ObservableDouble. commitOrder copies the
 * selected goods per business and sends them as JSON to CreateOrderActivity.
 */
package com.melnefen.Benelux.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableDouble;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.melnefen.Benelux.Api.BuyCarApi;
import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.ShoppingCartAdapter;
import com.melnefen.Benelux.databinding.ActivityMyBuyCarBinding;
import com.melnefen.Benelux.entity.ShopGoods;
import com.melnefen.Benelux.entity.ShoppingCart;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MyBuyCarActivity extends BaseActivity implements ShoppingCartAdapter.Presenter {
    /**
     * This is bound to the layout in onCreate, so setting it from cal or selectAll updates the
     * shown total without touching any views.
     */
    private ObservableDouble amount = new ObservableDouble(0);
    private ActivityMyBuyCarBinding binding;
    private ShoppingCartAdapter adapter;
    /**
     * Holds the number of selected goods counted by commitOrder. It is increased on each commit
     * pass and set back to zero only in onRestart.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_buy_car);
        binding.toolbar.setTitle("购物车");
        binding.toolbar.setOnClickListener(v -> finish());
        binding.setAmount(amount);
        adapter = getAdapter();
        adapter.setPresenter(this);
        binding.listView.setAdapter(adapter);
        binding.listView.setGroupIndicator(null);
        // Returning true consumes group clicks, so tapping a business header does nothing and the
        // groups stay expanded.
        binding.listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        initData();
    }

    public ShoppingCartAdapter getAdapter() {
        return new ShoppingCartAdapter();
    }

    private List<ShoppingCart> listCart = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        initData();
    }

    final void initData() {
        String userId = new PersonManager().getSessionId(MyBuyCarActivity.this);
        Observable<Response<List<ShoppingCart>>> observable = RetrofitUtil.getInstance().getRetrofit().create(BuyCarApi.class).getShoppingCart(userId);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe((Object o) -> {

                    // The emitted value is cast straight to the cart list, which replaces the
                    // adapter's data rather than being merged with it.
                    List<ShoppingCart> shoppingCarts = (List<ShoppingCart>) o;
                    adapter.setShoppingCarts(shoppingCarts);
                    adapter.notifyDataSetChanged();
                    cal();
                    // Collapsing and then expanding each group leaves every business group open
                    // after the data changes.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {

                        binding.listView.collapseGroup(i);
                        binding.listView.expandGroup(i);
                    }
                    // The listener is set again on every load so that it reads goods from this
                    // load's list. A tap on a child opens the delete prompt for that item's goods
                    // id.
                    binding.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            setDelectedShop(shoppingCarts.get(groupPosition).getGoodsList().get(childPosition).getGoodsId(), groupPosition, childPosition);
                            return false;
                        }
                    });
                }, (throwable) -> {
                    ToastUtil.showShortToast(MyBuyCarActivity.this, throwable);

                });
    }

    private void setDelectedShop(String goodsId, int groupPosition, int childPosition) {
        // The negative button only closes the dialog. The neutral button sends the delete request;
        // on success it reloads the cart and shows a toast, and on failure it only logs the error.
        new AlertDialog.Builder(MyBuyCarActivity.this).setMessage("是否删除该商品?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNeutralButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Observable<Response> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getDelShoppingCart(new PersonManager().getSessionId(MyBuyCarActivity.this), goodsId);
                observable.compose(RxJavaUtil.applySchedulersForCode()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        initData();
                        ToastUtil.showShortToast(MyBuyCarActivity.this, "删除成功!");
                    }
                }, (t) -> {
                    Log.e("tag", "1-" + t);
                });
            }
        }).create().show();


    }

    /**
     * 提交订单
     * 先获取所有的购物车对象
     * 遍历购物车对象，获取里面的商品，过滤掉未选中的商品，将商品id，商品名，商品数量，加入集合，
     * 创建新的购物车对象，将过滤过的商品值赋值给新的购物车对象。
     */
    protected void commitOrder() {
        // A business with no selected goods is still copied, with an empty goods list; with no goods
        // selected at all the 'select goods' prompt is shown instead.
        if (adapter.getShoppingCarts().size() == 0) {
            ToastUtil.showShortToast(this, "请选择商品");
        } else {
            // New cart and goods objects are built rather than reusing the adapter's, so only the
            // business id, the business name and the listed goods fields go into the JSON.
            List<ShoppingCart> shoppingCarts = new ArrayList<>();
            for (ShoppingCart shoppingCart : adapter.getShoppingCarts()) {
                //将获取的购物车对象的商家id和商家名插入到新的购物车对象里面
                ShoppingCart orderCart = new ShoppingCart();
                orderCart.setBusinessId(shoppingCart.getBusinessId());
                orderCart.setBusinessName(shoppingCart.getBusinessName());
                shoppingCarts.add(orderCart);
                ArrayList<ShopGoods> shopGoodses = new ArrayList<>();
                for (ShopGoods shopGoods : shoppingCart.getGoodsList()) {
                    ShopGoods orderGoods = new ShopGoods();
                    if (shopGoods.isSelected() == true) {
                        /**
                         * 将商品名、商品id、商品数量、商品url、商品价格加入到最后的实体类中
                         */
                        count++;
                        orderGoods.setName(shopGoods.getName());//商品名
                        orderGoods.setGoodsId(shopGoods.getGoodsId());//商品id
                        orderGoods.setImages(shopGoods.getImages());//商品url
                        orderGoods.setCount(shopGoods.getCount());//商品数量
                        orderGoods.setPrice(shopGoods.getPrice());//商品价格
                        shopGoodses.add(orderGoods);
                    }
                }
                //将过滤过的商品值赋值给新的购物车对象
                orderCart.setGoodsList(shopGoodses);
            }
            if (count == 0) {
                ToastUtil.showShortToast(this, "请选择商品");
                return;
            }
            Intent intent = new Intent(this, CreateOrderActivity.class);
            Gson gson = new Gson();
            // Both extras are strings, the carts serialized by Gson and the count converted with
            // String.valueOf, so the receiving screen has to parse them back.
            intent.putExtra("list", gson.toJson(shoppingCarts));//购物车类
            intent.putExtra("count", String.valueOf(count));//选中的商品数
            startActivity(intent);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Clearing count before reloading lets the next commit count from zero after the user
        // returns to this screen from another one.
        count = 0;
        initData();
    }

    public void onSelectAllClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        selectAll(checkBox.isChecked());
    }

    public void onEditClick(View view) {
        startActivity(new Intent(this, EditShoppingCartActivity.class));
    }


    /**
     * The adapter calls this when one item's checkbox changes. Redrawing first shows the new
     * state, and then cal recomputes the total and whether each business counts as fully selected.
     */
    @Override
    public void onSelectOne() {
        /**
         * 如果该商品没有被全选，那么子项全选按钮也不选。
         */
        adapter.notifyDataSetChanged();
        cal();
    }

    private void cal() {
        // This runs off the UI thread. The business flags are changed in place on the adapter's
        // cart objects, and only the total is written at the end.
        new Thread(() -> {
            double amt = 0;
            for (ShoppingCart shoppingCart : adapter.getShoppingCarts()) {
                List<ShopGoods> shopGoodses = shoppingCart.getGoodsList();
                int size = shopGoodses.size();
                int i = 0;
                int j = 0;
                // For example, goods priced 2.5 with count 4 that are selected, plus goods priced
                // 3.0 with count 1 that are not, give amt 10.0, i 1 and size 2, so the business
                // stays unselected. With both selected, amt is 13.0 and i equals size.
                for (ShopGoods shopGoods : shopGoodses) {
                    if (shopGoods.isSelected()) {
                        amt = amt + shopGoods.getPrice() * shopGoods.getCount();
                        i++;
                    } else {
                        shoppingCart.setSelected(false);
                        j++;
                    }
                }
                // A business with an empty goods list has i and size both at 0, so it is marked
                // selected.
                if (i == size) {
                    shoppingCart.setSelected(true);
                }
                //分店的选中状态，当分店中的货物被全选，该分店才能被全选
            }
            amount.set(amt);
        }).start();
    }

    public void selectAll(boolean selected) {
        // The checkbox state is applied to every business and every item. When unchecking, amt
        // stays 0, so the total becomes zero.
        new Thread(() -> {
            double amt = 0;
            //selected，传过来的是当前操作对象的checkbox的状态，选中了还是没选。
            for (ShoppingCart shoppingCart : adapter.getShoppingCarts()) {
                shoppingCart.setSelected(selected);
                List<ShopGoods> shopGoodses = shoppingCart.getGoodsList();
                for (ShopGoods shopGoods : shopGoodses) {
                    if (selected) {
                        /**
                         * 选中
                         * 如果选中，就是将金额累加
                         */
                        amt = amt + shopGoods.getPrice() * shopGoods.getCount();
                    }
                    shopGoods.setSelected(selected);
                }
            }
            amount.set(amt);
            // The adapter refresh has to run on the UI thread, so it is posted there after this
            // thread has changed the flags.
            runOnUiThread(adapter::notifyDataSetChanged);
        }).start();
    }

    public ActivityMyBuyCarBinding getBinding() {
        return binding;
    }

}
