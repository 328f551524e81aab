/*
 * Binds each Order row in the list of orders awaiting receipt, with the same header fields and
 * nested item list as the other order-list adapters. Complaint starts ComplaintActivity with the
 * store id, and return starts ReturnGoodsActivity with the order id and total. The receipt button
 * passes only the order id to the OnClickCanCelOrder set through setOrder. Confirming receipt is
 * left to that listener; the adapter changes no data itself.
 */
package com.melnefen.Benelux.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.ComplaintActivity;
import com.melnefen.Benelux.activity.ReturnGoodsActivity;
import com.melnefen.Benelux.entity.Order;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToBeReceiptAdapter extends BaseQuickAdapter<Order,BaseViewHolder>{
    OnClickCanCelOrder order;
    public ToBeReceiptAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.nameBz,item.getNameBz());
        helper.setText(R.id.allShopCount,"共计"+item.getList().size()+"商品");
        helper.setText(R.id.allMoney,"¥ "+item.getAllMoney());
        helper.setText(R.id.freight,"(含运费"+item.getFreight()+")");
        // Items use the plain item adapter, which shows counts with an x prefix.
        ToPayItemAdapter adapter=new ToPayItemAdapter(R.layout.item_to_pay_cell,item.getList());
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        adapter.bindToRecyclerView(recyclerView);
        // The layout manager and adapter are set again on every bind, so a recycled row never
        // keeps the item list of the order it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        TextView complaint=helper.getView(R.id.complaint);
        complaint.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ComplaintActivity.class);
            intent.putExtra("merchantId", item.getStoreId());
            mContext.startActivity(intent);
        });
        //退货
        TextView  retreat=helper.getView(R.id.retreat);
        retreat.setOnClickListener(v -> {
            Intent intent = new Intent(new Intent(mContext, ReturnGoodsActivity.class));
            intent.putExtra("orderId",item.getId());
            intent.putExtra("price",item.getAllMoney());
            mContext.startActivity(intent);
        });
        TextView receipt=helper.getView(R.id.receipt);
        receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order field is read at tap time, so the listener may be set after binding.
                // Only the id is passed, not the row position.
                order.ReceiptOrder(item.getId());
            }
        });
    }

    public OnClickCanCelOrder getOrder() {
        return order;
    }

    public void setOrder(OnClickCanCelOrder order) {
        this.order = order;
    }

    /**
     * Callback with the single action this adapter reports: confirming receipt of the order with
     * the given id.
     */
    public interface OnClickCanCelOrder {
        void ReceiptOrder(String orderId);
    }
}
