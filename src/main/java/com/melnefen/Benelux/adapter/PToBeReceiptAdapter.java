/*
 * Binds each G_order row awaiting receipt with its goods name, count, remaining price, freight,
 * optional payment deadline, sku, total price, quantity and first image, and wires three actions.
 * Complaint opens ComplaintActivity with the store id. Retreat opens ReturnGoodsActivity with the
 * order id and the total price. Receipt passes the order id to an OnClickCanCelOrder callback,
 * whose ReceiptOrder method the host implements.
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

public class PToBeReceiptAdapter extends BaseQuickAdapter<G_order, BaseViewHolder> {

    public PToBeReceiptAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, G_order item) {
        helper.setText(R.id.name, item.getGoodsName());
        helper.setText(R.id.allShopCount, "共计" + item.getCount() + "商品");
        helper.setText(R.id.allMoney, "¥ " + item.getSurplusPrice());
        helper.setText(R.id.freight, "(含运费" + item.getExpensePrice() + ")");
        // Without a cutoff time, the deadline view keeps whatever text it already had.
        if(item.getCutoffTime()!=null){
            helper.setText(R.id.endTime,"支付尾款截止时间:"+ DateTime.getStrTime(item.getCutoffTime()));
        }
        helper.setText(R.id.other, item.getSku());
        helper.setText(R.id.money, item.getTotalPrice());

        // A count of 2 is shown as "x2".
        helper.setText(R.id.shopCount, "x"+item.getCount());
        // Only the first ";"-separated image is loaded.
        String[] temp = item.getImage().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));

        TextView complaint= helper.getView(R.id.complaint);
        complaint.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ComplaintActivity.class);
            // The store id is sent under the "merchantId" key.
            intent.putExtra("merchantId", item.getStoreId());
            mContext.startActivity(intent);
        });
        TextView retreat= helper.getView(R.id.retreat);
        retreat.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ReturnGoodsActivity.class);
            intent.putExtra("orderId",  item.getId());
            intent.putExtra("price",item.getTotalPrice());
            mContext.startActivity(intent);
        });
        TextView receipt= helper.getView(R.id.receipt);
        receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap.
                order.ReceiptOrder(item.getId());
            }
        });
    }
    /**
     * Host callback for the receipt action, set through setOrder; it stays null until then.
     */
    OnClickCanCelOrder order;

    public OnClickCanCelOrder getOrder() {
        return order;
    }

    public void setOrder(OnClickCanCelOrder order) {
        this.order = order;
    }
    /**
     * Its one method, ReceiptOrder, receives the id of the order whose receipt button was tapped.
     */
    public interface  OnClickCanCelOrder{
        public  void ReceiptOrder(String orderId);
    }
}
