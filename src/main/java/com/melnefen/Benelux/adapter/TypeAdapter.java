/*
 * Lists Merchant entries through the AdapterBase scheme, showing each entry's category name in a
 * list_type row. Holder looks up the TextView once when the row is created, so setView can fill it
 * on each bind without another lookup.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Merchant;

import java.util.List;

public class TypeAdapter extends AdapterBase<Merchant, TypeAdapter.Holder> {

    @Override
    public Holder bindViewHolder(int position, View view) {
        return new Holder(view);
    }

    @Override
    public int getConvertView(int position) {
        // Every position uses the same row layout, so rows of any position can be reused for each
        // other.
        return R.layout.list_type;
    }

    @Override
    public void setView(Holder h, int position, ViewGroup parent) {
        Merchant merchant = getItem(position);
        h.type.setText(merchant.getCategoryName());
    }

    class Holder extends ViewHolder {
        private TextView type;

        public Holder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
        }
    }

    /**
     * Appends to the current list rather than replacing it, then refreshes the whole list. A
     * merchant present in both lists is shown twice.
     */
    public void addList(List<Merchant> arrayList) {
        list.addAll(arrayList);
        notifyDataSetChanged();
    }

}
