/*
 * Shows shopping carts in an expandable list, one group row per shop cart and one child row per
 * goods item, through data-binding layouts. Clicking a shop box sets every item in that shop to
 * one state, and clicking an item box flips that item; both then refresh every row and call the
 * presenter's onSelectOne. The static shopAmount binding adapter works out a cart's total for its
 * selected goods and writes both the total and an all-selected flag back onto the cart. The pay
 * button copies the shop's selected goods into a new cart and opens CreateOrderActivity with it.
 * Call setShoppingCarts before the list is shown and setPresenter before any box is clicked, since
 * the click handlers call the presenter without a null check.
 */
package com.melnefen.Benelux.adapter;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.CreateOrderActivity;
import com.melnefen.Benelux.databinding.ItemShopcatGroupBinding;
import com.melnefen.Benelux.databinding.ItemShopcatProductBinding;
import com.melnefen.Benelux.entity.ShopGoods;
import com.melnefen.Benelux.entity.ShoppingCart;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShoppingCartAdapter  extends BaseExpandableListAdapter{
    /**
     * Each cart is a group, and its goods list supplies that group's children.
     */
    private List<ShoppingCart> shoppingCarts;
    /**
     * Holds whichever group row was built last, because every getGroupView call overwrites it.
     */
    private ItemShopcatGroupBinding binding = null;
    private Presenter presenter;

    @Override
    public int getGroupCount() {
        // A null list and an empty list both give zero groups. The other lookups index
        // shoppingCarts with no such check.
        return shoppingCarts == null || shoppingCarts.size() == 0 ? 0 : shoppingCarts.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A null goods list counts as zero children, the same as an empty one.
        return shoppingCarts.get(groupPosition).getGoodsList() == null || shoppingCarts.get(groupPosition).getGoodsList().size() == 0 ? 0 : shoppingCarts.get(groupPosition).getGoodsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shoppingCarts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shoppingCarts.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is zero, so hasStableIds returns false and the list does not rely on ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shopcat_group, null, false);
        } else {
            // A recycled row was inflated by this adapter, so its binding can be fetched back
            // instead of inflating again.
            binding = DataBindingUtil.getBinding(convertView);
        }
        final ShoppingCart shoppingCart = (ShoppingCart) getGroup(groupPosition);

        binding.setShop(shoppingCart);
        binding.storeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected flag is read as the current state, and its inverse goes on
                // the cart. selectAll then pushes the same value to every item in the shop.
                shoppingCart.setSelected(!v.isSelected());
                selectAll(shoppingCart.getGoodsList(), shoppingCart.isSelected());
            }
        });
        return binding.getRoot();
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final ItemShopcatProductBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shopcat_product, null, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        final ShoppingCart shoppingCart = (ShoppingCart) getGroup(groupPosition);
        binding.setShoppingCart(shoppingCart);
        final ShopGoods goods = (ShopGoods) getChild(groupPosition, childPosition);
        binding.setGoods(goods);

        if (shoppingCarts != null) {
            // the pay bar is shown only under the last item of a shop
            if (childPosition + 1 == shoppingCarts.get(groupPosition).getGoodsList().size()) {
                binding.pay.setVisibility(View.VISIBLE);
            } else {
                binding.pay.setVisibility(View.GONE);
            }

            binding.goodsSize.setText(shoppingCart.getGoodsList().get(childPosition).getSku());
            // Images holds semicolon-separated entries, and only the first is loaded. For example,
            // "a.jpg;b.jpg" loads "a.jpg", and a value with no semicolon is loaded whole.
            String[] temp = shoppingCarts.get(groupPosition).getGoodsList().get(childPosition).getImages().split(";");
            Glide.with(parent.getContext()).load(temp[0]).into(binding.goodsImage);
            // The quantity is shown with an "x" prefix, so a count of 3 displays as "x3".
            binding.goodsBuyNum.setText("x" + shoppingCarts.get(groupPosition).getGoodsList().get(childPosition).getCount());
            binding.singleCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The refresh rebinds every row, so shop totals and boxes reflect this change; the
                    // presenter recomputes the cart's total.
                    goods.setSelected(!v.isSelected());
                    notifyDataSetChanged();
                    presenter.onSelectOne();
                }
            });
            binding.goPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // No scheduler is given, so the filter and toList run synchronously on the
                    // click thread before the subscriber decides what to do.
                    Observable.from(shoppingCart.getGoodsList()).filter(new Func1<ShopGoods, Boolean>() {
                        @Override
                        public Boolean call(ShopGoods shopGoods) {
                            return shopGoods.isSelected();
                        }
                    }).toList().subscribe(new Action1<List<ShopGoods>>() {
                        @Override
                        public void call(List<ShopGoods> shopGoodses) {

                            if(shopGoodses != null && !shopGoodses.isEmpty()) {
                                final Intent intent = new Intent(parent.getContext(), CreateOrderActivity.class);
                                // The new cart holds only the selected goods but copies the shop's
                                // amount, id and name. That amount is whatever calAmount last
                                // stored, which already counts only selected goods.
                                ShoppingCart selectedCart = new ShoppingCart();
                                selectedCart.setAmount(shoppingCart.getAmount());
                                selectedCart.setGoodsList((ArrayList<ShopGoods>) shopGoodses);

                                selectedCart.setBusinessId(shoppingCart.getBusinessId());
                                selectedCart.setBusinessName(shoppingCart.getBusinessName());
                                // The cart travels as an intent extra under the key
                                // "shoppingCart", so the receiving activity must read that key.
                                intent.putExtra("shoppingCart", selectedCart);
                                parent.getContext().startActivity(intent);
                            }else{
                                // With nothing selected in this shop, a short toast is shown and
                                // the order screen is not opened.
                                ToastUtil.showShortToast(parent.getContext(),"请选择商品");
                            }


                        }
                    });


                }
            });
        }


        // Runs after every child bind. It does nothing here, so a subclass can override
        // onChildItem to add per-item binding.
        onChildItem(binding, goods);
        return binding.getRoot();
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void onChildItem(ItemShopcatProductBinding binding, ShopGoods goods) {

    }

    public void setShoppingCarts(List<ShoppingCart> shoppingCarts) {
        this.shoppingCarts = shoppingCarts;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    public List<ShoppingCart> getShoppingCarts() {
        return shoppingCarts;
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets each item to the same state, then refreshes all rows so the boxes and the shop totals
     * re-render, and tells the presenter.
     */
    private void selectAll(List<ShopGoods> goodses,final boolean selected) {
        for (ShopGoods shopGoods : goodses)
            shopGoods.setSelected(selected);
        notifyDataSetChanged();
        presenter.onSelectOne();
    }

    /**
     * Bound to the "shopAmount" layout attribute. Example: one selected item at price 2.5 with
     * count 2 and one unselected item at price 4 give amount 5.0; i is 1 and size is 2, so the
     * cart is marked unselected. An empty list gives 0.0 and marks the cart selected, because 0 ==
     * 0.
     */
    @BindingAdapter("shopAmount")
    public static void calAmount(final TextView textView, final ShoppingCart shoppingCart) {
        Observable<Double> observable = Observable.create(new Observable.OnSubscribe<Double>() {

            @Override
            public void call(Subscriber<? super Double> subscriber) {
                List<ShopGoods> shopGoodsList = shoppingCart.getGoodsList();
                double amount = 0;
                int i = 0;
                for (ShopGoods shopGoods : shopGoodsList)
                    if (shopGoods.isSelected()) {
                        amount = amount + shopGoods.getPrice() * shopGoods.getCount();
                        i++;
                    }
                // The shop counts as selected only when every item is selected. This flag is
                // recomputed on each bind, after item clicks have changed the selection.
                if (i == shopGoodsList.size())
                    shoppingCart.setSelected(true);
                else
                    shoppingCart.setSelected(false);
                shoppingCart.setAmount(amount);
                subscriber.onNext(amount);
            }
        });
        // The sum runs on the io scheduler and the text is set on the main thread. Any error
        // reaches the empty handler, so the text keeps its old value.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Double>() {
            @Override
            public void call(Double amount) {
                textView.setText(String.valueOf(amount));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });


    }

    /**
     * Implemented by the adapter's owner, which gets onSelectOne after every selection change in
     * any shop.
     */
    public interface Presenter {
        void onSelectOne();

    }
}
