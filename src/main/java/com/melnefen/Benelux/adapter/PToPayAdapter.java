/*
 * Binds each unpaid order to a row showing name, item count, remaining price, freight, optional
 * deadline, SKU, total price and first image. The pay and cancel taps do no work here: they are
 * forwarded to the OnClickPay and OnClickCanCelOrder callbacks that the owner sets through
 * setLookData and setOrder. Those setters must be called before a user can tap a row, because the
 * listeners call the fields directly. The cancel button is hidden on every bind, so its callback
 * only fires if the view is shown again.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.G_order;
import com.melnefen.Benelux.tool.DateTime;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PToPayAdapter extends BaseQuickAdapter<G_order, BaseViewHolder> {
    public PToPayAdapter(int layoutResId, List<G_order> data) {
        super(layoutResId, data);
    }
    /**
     * Null until setLookData is called; a pay tap before then dereferences null.
     */
    OnClickPay lookData;
    OnClickCanCelOrder order;

    @Override
    protected void convert(BaseViewHolder helper,final G_order item) {
        helper.setText(R.id.name,item.getGoodsName());
        helper.setText(R.id.allShopCount,"共计"+item.getCount()+"商品");
        helper.setText(R.id.allMoney,"¥ "+item.getSurplusPrice());
        helper.setText(R.id.freight,"(含运费"+item.getExpensePrice()+")");
        // As in the shipping list, a recycled row whose order has no cutoff time keeps the old
        // deadline text.
        if (item.getCutoffTime()!=null) {
            helper.setText(R.id.endTime,"支付尾款截止时间:" + DateTime.getStrTime(item.getCutoffTime()));
        }
        helper.setText(R.id.other,item.getSku());
        helper.setText(R.id.money,item.getTotalPrice());
        helper.setText(R.id.shopCount,"x"+item.getCount());
        // Only the first ';'-separated image URL is shown.
        String[] temp = item.getImage().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
        final TextView pay = helper.getView(R.id.pay);
        final TextView cancel = helper.getView(R.id.cancel);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel passes the order number, while pay below passes the order id, so the two
                // callbacks receive different identifiers for the same order.
                order.CancelOrder(item.getOrderNum());
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookData.LookData(item.getId());
            }
        });
    }

    /**
     * Receives the id of the order whose pay button was tapped.
     */
    public interface OnClickPay {
        void LookData(String id);
    }

    public OnClickPay getLookData() {
        return lookData;
    }

    public void setLookData(OnClickPay lookData) {
        this.lookData = lookData;
    }

    public OnClickCanCelOrder getOrder() {
        return order;
    }

    public void setOrder(OnClickCanCelOrder order) {
        this.order = order;
    }

    /**
     * Receives the order number of the order whose cancel button was tapped.
     */
    public interface OnClickCanCelOrder {
        void CancelOrder(String orderNum);
    }
}
