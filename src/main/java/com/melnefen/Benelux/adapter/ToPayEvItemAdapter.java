/*
 * Binds each OrderItem of an order in the evaluation list, showing its name, extra text, price,
 * count and first image. It keeps the parent order id given at construction. Every row hides its
 * per-item evaluation button.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.OrderItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToPayEvItemAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder>{
    private String orderId;
    public ToPayEvItemAdapter(int layoutResId, List data,String orderId) {
        super(layoutResId, data);
        // The order id is fixed per adapter instance, which is why the parent adapter builds a new
        // one for each order row.
        this.orderId=orderId;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.other,item.getOther());
        helper.setText(R.id.money,item.getMoney());
        // The count is shown as given, without the x prefix that ToPayItemAdapter adds.
        helper.setText(R.id.shopCount,item.getShopCount());
        // The image field holds URLs joined by semicolons and only the first is loaded, so
        // "a.jpg;b.jpg" loads a.jpg. A value with no semicolon comes back whole as temp[0].
        String[] temp=item.getImage().split(";");
        Glide.with(mContext)
                .load(temp[0])
                .into((ImageView) helper.getView(R.id.image));
        TextView  evaluation=helper.getView(R.id.evaluation);
            evaluation.setVisibility(View.GONE);
            evaluation.setOnClickListener(v -> {
            });
    }


}
