/*
 * Binds each Order row in the list of unpaid orders: header text, a nested item list, and cancel
 * and pay buttons. Neither button acts on its own. Cancel passes the order id to the
 * OnClickCanCelOrder set through setOrder. Pay passes the whole Order to the OnClickPay set
 * through setLookData. The host registers both listeners, and each is read only when its button is
 * tapped.
 */
package com.melnefen.Benelux.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Order;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToPayAdapter extends BaseQuickAdapter<Order,BaseViewHolder>{
    OnClickPay lookData;
    OnClickCanCelOrder order;

    public ToPayAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.nameBz,item.getNameBz());
        helper.setText(R.id.allShopCount,"共计"+item.getList().size()+"商品");
        helper.setText(R.id.allMoney,"¥ "+item.getAllMoney());
        helper.setText(R.id.freight,"(含运费"+item.getFreight()+")");
        ToPayItemAdapter adapter=new ToPayItemAdapter(R.layout.item_to_pay_cell,item.getList());
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        TextView nameBz=helper.getView(R.id.nameBz);
        TextView pay=helper.getView(R.id.pay);
        TextView cancel=helper.getView(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // Cancel needs only the order id, so only the id is handed on.
                   order.CancelOrder(item.getId());
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay passes the whole Order rather than its id, so the listener receives the same
                // totals and items shown in the row.
                lookData.LookData(item);
            }
        });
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
     * Callback for the pay action, receiving the full Order.
     */
    public interface OnClickPay {
        void LookData(Order order);
    }

    /**
     * Callback for the cancel action, receiving the order id.
     */
    public interface OnClickCanCelOrder {
        void CancelOrder(String orderId);
    }
}
