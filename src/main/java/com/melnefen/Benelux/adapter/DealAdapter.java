/*
 * Fills list_money rows with Money entries: the type in the first TextView, then the formatted
 * create time and the return amount as given. Rows come from the inherited list through getItem.
 * Holder finds the three TextViews once for each inflated row.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Money;
import com.melnefen.Benelux.tool.DateTime;

import java.util.List;

/**
 * 收益交易明细
 */

public class DealAdapter extends AdapterBase<Money, DealAdapter.Holder> {

    @Override
    public Holder bindViewHolder(int position, View view) {
        return new Holder(view);
    }

    @Override
    public int getConvertView(int position) {
        return R.layout.list_money;
    }

    @Override
    public void setView(Holder h, int position, ViewGroup parent) {
        Money money = getItem(position);
        h.id.setText(money.getType());
        h.date.setText(DateTime.getStrTime(money.getCreateTime()));
        // Shown exactly as returned, without the .00 suffix that the buyer adapter adds.
        h.money.setText(money.getReturnMoney());
    }

    public void addList(List<Money> arrayList) {
        // Used for pages after the first; appending and then notifying makes the list show the new
        // rows under the old ones.
        list.addAll(arrayList);
        notifyDataSetChanged();
    }

    class Holder extends ViewHolder {

        private TextView id;
        private TextView date;
        private TextView money;

        public Holder(View view) {
            super(view);
            id = (TextView) view.findViewById(R.id.id);
            date = (TextView) view.findViewById(R.id.date);
            money = (TextView) view.findViewById(R.id.money);
        }
    }
}
