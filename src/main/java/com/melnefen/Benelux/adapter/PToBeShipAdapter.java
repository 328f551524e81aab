/*
 * Binds each order in a to-be-shipped list to one row: item count, remaining price, freight,
 * optional payment deadline, goods name, SKU, total price and the first product image. Complaint
 * and refund buttons are hidden on every bind but keep click listeners; complaint opens
 * ComplaintActivity with no extras, and refund opens RefundActivity carrying the order id and
 * total price.
 */
package com.melnefen.Benelux.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.ComplaintActivity;
import com.melnefen.Benelux.activity.RefundActivity;
import com.melnefen.Benelux.entity.G_order;
import com.melnefen.Benelux.tool.DateTime;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PToBeShipAdapter extends BaseQuickAdapter<G_order, BaseViewHolder> {
    public PToBeShipAdapter(int layoutResId, List<G_order> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, G_order item) {
        helper.setText(R.id.allShopCount,"共计"+item.getCount()+"商品");
        helper.setText(R.id.allMoney,"¥ "+item.getSurplusPrice());
        helper.setText(R.id.freight,"(含运费"+item.getExpensePrice()+")");
        // Rows are recycled, so when an order has no cutoff time the endTime view keeps whatever
        // text it held from an earlier bind.
        if (item.getCutoffTime()!=null) {
            helper.setText(R.id.endTime,"支付尾款截止时间:" + DateTime.getStrTime(item.getCutoffTime()));
        }
        helper.setText(R.id.name,item.getGoodsName());
        helper.setText(R.id.other,item.getSku());
        helper.setText(R.id.money,item.getTotalPrice());
        helper.setText(R.id.shopCount,"x"+item.getCount());
        // The image field holds ';'-separated URLs and only the first is loaded; a value without
        // ';' yields one element, the whole string.
        String[] temp = item.getImage().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
        final TextView complaint = helper.getView(R.id.complaint);
        // Hidden on every bind, yet the listener below is still attached, so the button works
        // again if it is made visible.
        complaint.setVisibility(View.GONE);
        complaint.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, ComplaintActivity.class));
        });
        final TextView retreat = helper.getView(R.id.retreat);
        retreat.setVisibility(View.GONE);
        retreat.setOnClickListener(v -> {
            final Intent intent = new Intent(mContext, RefundActivity.class);
            // RefundActivity reads these two extras; the price sent is the total price string, not
            // the remaining price shown in allMoney.
            intent.putExtra("orderId",item.getId());
            intent.putExtra("price",item.getTotalPrice());
            mContext.startActivity(intent);
        });
    }
}
