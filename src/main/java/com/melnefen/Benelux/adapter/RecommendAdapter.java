/*
 * Lists Recommend entries as name and phone through AdapterBase's hooks: item_recommend supplies
 * the layout, Holder caches the two TextViews, and setView fills them for a position. addList
 * appends more entries and redraws.
 */
package com.melnefen.Benelux.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Recommend;

import java.util.List;

public class RecommendAdapter extends AdapterBase<Recommend,RecommendAdapter.Holder> {
    @Override
    public Holder bindViewHolder(int position, View view) {
        return new Holder(view);
    }

    @Override
    public int getConvertView(int position) {
        return R.layout.item_recommend;
    }

    @Override
    public void setView(Holder h, int position, ViewGroup parent) {
        Recommend recommend = getItem(position);
        // TextUtils.isEmpty treats null and "" alike, so either shows the unverified-user
        // placeholder instead of a blank name.
        if (TextUtils.isEmpty(recommend.getRealName())) {
            h.name.setText("用户未实名");
        }else{
            h.name.setText(recommend.getRealName());
        }
        h.phone.setText(recommend.getPhone());
    }

    /**
     * Looks up both TextViews once per inflated view so setView only sets text.
     */
    class Holder extends ViewHolder{
        private TextView name;
        private TextView phone;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
        }
    }

    /**
     * Appends to the inherited list without clearing or removing duplicates, then redraws every
     * row.
     */
    public void addList(List<Recommend> arrayList) {
        list.addAll(arrayList);
        notifyDataSetChanged();
    }
}
