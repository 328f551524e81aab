/*
 * Binds each Order row in the list of orders awaiting shipment. Each row gets header text, a
 * nested item list built with ToPayItemAdapter, a complaint button and a refund button. The row's
 * refund state decides whether the refund button or a status label is shown. This adapter takes no
 * listener: both buttons start activities directly, complaint with the store id and refund with
 * the order id and total.
 */
package com.melnefen.Benelux.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.ComplaintActivity;
import com.melnefen.Benelux.activity.RefundActivity;
import com.melnefen.Benelux.entity.Order;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToBeShipAdapter extends BaseQuickAdapter<Order,BaseViewHolder>{
    public ToBeShipAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.nameBz,item.getNameBz());
        helper.setText(R.id.allShopCount,"共计"+item.getList().size()+"商品");
        helper.setText(R.id.allMoney,"¥ "+item.getAllMoney());
        // Freight is embedded as given, so a freight of 5.00 shows (含运费5.00).
        helper.setText(R.id.freight,"(含运费"+item.getFreight()+")");
        // A new item adapter is created per bind so recycled rows show the current order's items.
        ToPayItemAdapter adapter=new ToPayItemAdapter(R.layout.item_to_pay_cell,item.getList());
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        //退款
        TextView buff=helper.getView(R.id.buff);
        //投诉
        TextView complaint=helper.getView(R.id.complaint);
        complaint.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ComplaintActivity.class);
            intent.putExtra("merchantId", item.getStoreId());
            mContext.startActivity(intent);
        });
        //退货
        TextView  retreat=helper.getView(R.id.retreat);
        // Only refund state "A2" swaps the return button for the refund-in-progress label. Any
        // other state shows the button and hides the label. Both branches set both views because
        // rows are recycled.
        if(!TextUtils.isEmpty(item.getRefundState()) && item.getRefundState().equals("A2")){
            retreat.setVisibility(View.GONE);
            buff.setVisibility(View.VISIBLE);
            buff.setText("退款处理中");
        }else {
            retreat.setVisibility(View.VISIBLE);
            buff.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden. A GONE view receives no taps,
        // so it only fires in the non-A2 case.
        retreat.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RefundActivity.class);
            intent.putExtra("orderId",item.getId());
            intent.putExtra("price",item.getAllMoney());
            mContext.startActivity(intent);
        });
    }
}
