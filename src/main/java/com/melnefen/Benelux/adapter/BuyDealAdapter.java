/*
 * Fills list_money rows with Bill entries for a buyer's deals: the name, the formatted pay time
 * and the total. Rows come from the inherited list through getItem. Holder keeps the three
 * TextViews, so each inflated row is searched only once.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Bill;
import com.melnefen.Benelux.tool.DateTime;

import java.util.List;

/**
 * 买家交易明细
 */

public class BuyDealAdapter extends AdapterBase<Bill, BuyDealAdapter.Holder> {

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
        Bill money = getItem(position);
        h.id.setText(money.getName());
        h.date.setText(DateTime.getStrTime(money.getPayTime()));
        // The total is shown with .00 appended to its text, so a total of 25 reads 25.00.
        h.money.setText(money.getTotalMoney() + ".00");
    }

    public void addList(List<Bill> arrayList) {
        // Appends a later page to the inherited list and notifies the view, so the new rows appear
        // below the existing ones.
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
