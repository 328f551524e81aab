/*
 * Lists past deals on AdapterBase with the list_item_deal_old layout, showing the bank name,
 * formatted creation time and amount. addList appends rows and replaceList swaps them.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.BeanOld;
import com.melnefen.Benelux.tool.DateTime;

import java.util.List;

public class DealOldAdapter  extends AdapterBase<BeanOld, DealOldAdapter.Holder> {


    /**
     * Nothing to set up, since rows live in the list field inherited from AdapterBase.
     */
    public DealOldAdapter() {

    }

    @Override
    public DealOldAdapter.Holder bindViewHolder(int position, View view) {
        return new DealOldAdapter.Holder(view);
    }

    class Holder extends ViewHolder {
        private TextView name;
        private TextView date;
        private TextView money;

        public Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            date = (TextView) view.findViewById(R.id.date);
            money = (TextView) view.findViewById(R.id.money);
        }
    }

    @Override
    public int getConvertView(int position) {
        return R.layout.list_item_deal_old;
    }

    @Override
    public void setView(DealOldAdapter.Holder h, int position, ViewGroup parent) {
        final BeanOld bean = getItem(position);
        h.name.setText(bean.getBankName());
        h.date.setText(DateTime.getStrTime(bean.getCreateTime()));
        // ".00" is joined onto the amount as text: 100 gives "100.00".
        h.money.setText(bean.getMoney()+".00");
    }

    /**
     * Appends to the rows already shown, then redraws the list.
     */
    public void addList(List<BeanOld> arrayList) {
        list.addAll(arrayList);
        notifyDataSetChanged();
    }
}
