/*
 * Binds each Order row in the list of orders awaiting evaluation. Each row gets header text for
 * the store name, item count, total and freight, a nested list of the order's items, and three
 * action buttons. The evaluate button hands the order and its id to the listener registered
 * through setOnClickEavtionListener, so the host must register one before rows are tapped. The
 * complaint and return buttons start activities directly: complaint passes the store id, and
 * return passes the order id and total.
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

public class ToBeEavtionAdapter extends BaseQuickAdapter<Order,BaseViewHolder>{
    OnClickEavtionListener eavtion;
    public ToBeEavtionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.nameBz,item.getNameBz());
        // The count is the size of the order's item list, so three items shows 共计3商品. Money values
        // are shown as the strings the Order returns, prefixed with ¥.
        helper.setText(R.id.allShopCount,"共计"+item.getList().size()+"商品");
        helper.setText(R.id.allMoney,"¥ "+item.getAllMoney());
        helper.setText(R.id.freight,"(含运费"+item.getFreight()+")");
        // A fresh inner adapter is built on every bind because a recycled row may now show a
        // different order. Passing the order id keeps each item row tied to its parent order.
        ToPayEvItemAdapter adapter=new ToPayEvItemAdapter(R.layout.item_to_pay_cell_ev,item.getList(),item.getId());
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        //投诉
        TextView complaint=helper.getView(R.id.complaint);
        //评价
        TextView evaluation=helper.getView(R.id.evaluation);
        // The listener field is read when the button is tapped, not when the row is bound, so a
        // listener set after the list appears still takes effect.
        evaluation.setOnClickListener(v -> {
             eavtion.OnClickEavtion(item,item.getId());
        });
        complaint.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ComplaintActivity.class);
            intent.putExtra("merchantId", item.getStoreId());
            mContext.startActivity(intent);
        });
        //退货
        TextView  retreat=helper.getView(R.id.retreat);
        retreat.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ReturnGoodsActivity.class);
            intent.putExtra("orderId",item.getId());
            intent.putExtra("price",item.getAllMoney());
            mContext.startActivity(intent);
        });
    }

    public OnClickEavtionListener getOnClickEavtion() {
        return eavtion;
    }

    public void setOnClickEavtionListener(OnClickEavtionListener eavtion) {
        this.eavtion = eavtion;
    }

    /**
     * Callback through which the host handles the evaluate action. It receives both the Order and
     * its id.
     */
    public interface OnClickEavtionListener {
        void OnClickEavtion(Order order,String orderId);
    }

}
