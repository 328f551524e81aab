/*
 * Tag adapter for one SKU attribute's values, tracking a single selected index. setView marks the
 * matching TextView selected on every bind. isSelectedPosition gives FlowTagLayout the same index
 * as its starting choice.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.hhl.library.OnInitSelectedPosition;

import java.util.List;

public class DetailFlowAdapter extends AdapterBase<String, DetailFlowAdapter.Holder> implements OnInitSelectedPosition {
    /**
     * -1 means no tag is selected. Only setSelectIndex changes it.
     */
    private int selectIndex = -1;

    @Override
    public Holder bindViewHolder(int position, View view) {
        return new Holder(view);
    }

    class Holder extends ViewHolder {
        private TextView textView;

        public Holder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.search_hot);
        }
    }

    @Override
    public int getConvertView(int position) {
        return R.layout.detail_flow;
    }
    @Override
    public void setView(Holder h, int position, ViewGroup parent) {
        String t = getItem(position);
        h.textView.setText(t);
        // Set on every bind, true or false, so a recycled view loses any earlier highlight.
        h.textView.setSelected(position==selectIndex);
    }

    /**
     * 设置初始选中位置
     *
     * @param position
     * @return
     */
    @Override
    public boolean isSelectedPosition(int position) {
        // Tells FlowTagLayout that only the tag at selectIndex starts selected.
        return position == selectIndex;
    }
    /**
     * Copies the given strings into its own list, so a fixed-size input list is fine.
     */
    public void addList(List<String> arrayList) {
        list.addAll(arrayList);
        notifyDataSetChanged();
    }
    /**
     * Only stores the index. The caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectIndex(int selectIndex){
        this.selectIndex=selectIndex;
    }
}
