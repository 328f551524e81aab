/*
 * List adapter over ShopGoods built on the imkit BaseAdapter. newView inflates an item_shop_goods
 * data-binding row. bindView attaches the goods item to that row and fills in its quantity and SKU
 * text.
 */
package com.melnefen.Benelux.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ItemShopGoodsBinding;
import com.melnefen.Benelux.entity.ShopGoods;

import io.rong.imkit.widget.adapter.BaseAdapter;

public class ShoppingCommotCartAdapter extends BaseAdapter<ShopGoods> {

    public ShoppingCommotCartAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int i, ViewGroup viewGroup) {
        ItemShopGoodsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_shop_goods, null, false);
        return binding.getRoot();
    }

    @Override
    protected void bindView(View view, int i, ShopGoods shopGoods) {
        // Binds the row's view, which newView inflated from a binding layout, so recycled rows can
        // be rebound with a new item.
        ItemShopGoodsBinding binding = DataBindingUtil.bind(view);
        binding.setGoods(shopGoods);
        // The quantity shows with an "x" prefix, so a count of 2 reads "x2".
        binding.count.setText("x"+shopGoods.getCount());
        binding.sku.setText(shopGoods.getSku());
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }
}
