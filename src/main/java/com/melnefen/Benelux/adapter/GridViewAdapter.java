package com.melnefen.Benelux.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Merchant;

import java.util.List;

/**
 * One page of the merchant category grid: the cells of page {@code page} (from 0) when the whole
 * list is cut into pages of {@code pageSize}. With 10 categories and a page size of 8, page 0 shows
 * categories 0-7 and page 1 shows 8-9.
 */
public class GridViewAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Merchant> list;
    private final int page;
    private final int pageSize;

    public GridViewAdapter(Context context, List<Merchant> list, int page, int pageSize) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // A full page, or what is left of the list on the last page.
        int left = list.size() - page * pageSize;
        return Math.max(0, Math.min(pageSize, left));
    }

    /**
     * Position is within this page; the item comes from the whole list.
     */
    @Override
    public Merchant getItem(int position) {
        return list.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_type, parent, false);
            h = new Holder(convertView);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        h.type.setText(getItem(position).getCategoryName());
        return convertView;
    }

    class Holder extends ViewHolder {
        private TextView type;

        public Holder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
        }
    }
}
