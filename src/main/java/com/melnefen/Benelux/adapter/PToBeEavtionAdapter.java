/*
 * Binds each G_order row with its goods name, count, remaining price, freight, final-payment
 * deadline, product name, sku, total price, quantity and image, and wires three actions. Complaint
 * opens ComplaintActivity with the store id as "merchantId". Retreat opens ReturnGoodsActivity
 * with the order id and the total price. Evaluation forwards the order to an
 * OnClickEavtionListener that the host sets.
 */
package com.melnefen.Benelux.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.ComplaintActivity;
import com.melnefen.Benelux.activity.ReturnGoodsActivity;
import com.melnefen.Benelux.entity.G_order;
import com.melnefen.Benelux.tool.DateTime;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PToBeEavtionAdapter extends BaseQuickAdapter<G_order, BaseViewHolder> {

    public PToBeEavtionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final G_order item) {
        helper.setText(R.id.nameBz, item.getGoodsName());
        helper.setText(R.id.allShopCount, "共计" + item.getCount() + "商品");
        helper.setText(R.id.allMoney, "¥ " + item.getSurplusPrice());
        helper.setText(R.id.freight, "(含运费" + item.getExpensePrice() + ")");
        // getCutoffTime is passed to DateTime.getStrTime as it is, with no null check here.
        helper.setText(R.id.endTime, "支付尾款截止时间:" + DateTime.getStrTime(item.getCutoffTime()));


        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.other, item.getSku());
        helper.setText(R.id.money, item.getTotalPrice());

        helper.setText(R.id.shopCount, item.getCount());
        // The image value is loaded as a whole and is not split on ";".
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.image));

        TextView complaint = helper.getView(R.id.complaint);
        complaint.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ComplaintActivity.class);
            intent.putExtra("merchantId", item.getStoreId());
            mContext.startActivity(intent);
        });

        TextView retreat = helper.getView(R.id.retreat);
        retreat.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ReturnGoodsActivity.class);
            intent.putExtra("orderId", item.getId());
            intent.putExtra("price", item.getTotalPrice());
            mContext.startActivity(intent);
        });

        TextView evaluation = helper.getView(R.id.evaluation);
        evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the listener stored by setOnClickEavtionListener, which must be set before
                // any tap; it passes both the whole order and its id.
                eavtion.OnClickEavtion(item, item.getId());
            }
        });
    }

    /**
     * Host callback for the evaluation action; it stays null until setOnClickEavtionListener is
     * called.
     */
    OnClickEavtionListener eavtion;

    public OnClickEavtionListener getOnClickEavtion() {
        return eavtion;
    }

    public void setOnClickEavtionListener(OnClickEavtionListener eavtion) {
        this.eavtion = eavtion;
    }

    public interface OnClickEavtionListener {
        public void OnClickEavtion(G_order OrderBean, String orderId);
    }
}
