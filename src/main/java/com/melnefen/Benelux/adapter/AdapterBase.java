/*
 * Backs ListView-style adapters that keep their rows in a list and reuse row views through a
 * holder stored in each view's tag. For a new view, getView inflates the subclass's layout and
 * builds the holder. For any view it then calls setView to fill the holder for the current
 * position, so subclasses only supply those three hooks. replaceList swaps the whole backing list
 * and redraws.
 */
package com.melnefen.Benelux.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T, V extends ViewHolder> extends BaseAdapter {
    protected List<T> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so positions are not told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V h;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getConvertView(position), null);
            h = bindViewHolder(position, convertView);
            convertView.setTag(h);
        } else {
            // A reused view carries the holder tagged on it when it was first inflated, so the
            // cast holds while views come from this adapter.
            h = (V) convertView.getTag();
        }
        setView(h, position, parent);
        return convertView;
    }

    public abstract V bindViewHolder(int position, View view);
    public abstract int getConvertView(int position);
    public abstract void setView(V h, int position, ViewGroup parent);

    /**
     * 更新数据
     *
     * @param list
     */
    public void replaceList(List<T> list) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show on
        // the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }
}
