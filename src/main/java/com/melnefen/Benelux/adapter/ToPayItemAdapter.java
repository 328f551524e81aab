/*
 * Binds each OrderItem in the nested item lists of the to-pay, to-ship and to-receive order rows.
 * Each row shows the item's name, extra text, price, an x-prefixed count and its first image.
 */
package com.melnefen.Benelux.adapter;

import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.OrderItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToPayItemAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    public ToPayItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.other, item.getOther());
        helper.setText(R.id.money, item.getMoney());
        // A count of 2 is shown as x2.
        helper.setText(R.id.shopCount, "x" + item.getShopCount());
        // Only the first of the semicolon-separated image URLs is loaded. A single URL with no
        // semicolon is used as is.
        String[] temp = item.getImage().split(";");
        Glide.with(mContext)
                .load(temp[0])
                .into((ImageView) helper.getView(R.id.image));
    }
}
