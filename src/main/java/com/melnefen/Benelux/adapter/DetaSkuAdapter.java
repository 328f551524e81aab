/*
 * Product-detail SKU picker with one row per Sku attribute, each row holding a FlowTagLayout of
 * that attribute's values. Tapping a value highlights it in its row, records a name/value Sku in a
 * list shared by all rows, and passes that whole list to the OnClickPay callback. Taps are handled
 * only after setLookData has been called. The row adapters are rebuilt on every bind, so
 * highlights live only as long as a row stays bound, while recorded choices persist in the shared
 * list.
 */
package com.melnefen.Benelux.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Sku;
import com.google.gson.Gson;
import com.hhl.library.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetaSkuAdapter extends RecyclerView.Adapter<DetaSkuAdapter.MyViewHolder> {
    private Context context;
    private List<Sku> list;
    private OnTagClickListener mOnItemClickLitener;
    OnClickPay lookData;
    /**
     * Holds choices from every row for the adapter's whole lifetime and is handed to the callback
     * on each tap.
     */
    private List<Sku> lists = new ArrayList<>();
    private List<Sku> isLists=new ArrayList<>();
    public DetaSkuAdapter(Context context, List<Sku> lists) {
        this.context = context;
        this.list = lists;
    }

    public void setTagClickListener(OnTagClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.detail_sku_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // A new DetailFlowAdapter on each bind means a rebound row starts with no tag highlighted,
        // even though its earlier choice is still in lists.
        final DetailFlowAdapter detailFlowAdapter = new DetailFlowAdapter();
        holder.tv.setText(list.get(position).getSkuName());
        holder.flow.setAdapter(detailFlowAdapter);
        // Values are split on the full-width comma "，", so "红，蓝" gives two tags. ASCII commas do
        // not split.
        String[] sku = list.get(position).getSkuValue().split("，");
        // Arrays.asList gives a fixed-size view. DetailFlowAdapter copies its elements with
        // addAll, so that is enough here.
        final List<String> listsku=Arrays.asList(sku);
        detailFlowAdapter.addList(listsku);
        holder.flow.setOnTagClickListener(new com.hhl.library.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int positions) {
                // With no callback set, a tap neither highlights a tag nor records a choice.
                if (null != lookData) {
                    // The highlight needs both calls, as setSelectIndex only stores the index and
                    // does not redraw.
                    detailFlowAdapter.setSelectIndex(positions);
                    detailFlowAdapter.notifyDataSetChanged();
                    Sku sku=new Sku();
                    // position is the row, which is the attribute. positions is the tapped tag
                    // within that row.
                    sku.setSkuName(list.get(position).getSkuName());
                    sku.setSkuValue(listsku.get(positions));
                    Log.e("tag","2--------"+lists.size());
                    lists.add(sku);
                    // keep only the latest selection per sku name
                    for(int i=0;i<lists.size();i++){
                        for (int j=lists.size()-1;j>i;j--){
                            if (lists.get(i).getSkuName()==lists.get(j).getSkuName()){
                                lists.remove(i);

                            }
                        }

                    }

                    Log.e("tag","1--------"+new Gson().toJson(lists));
                    // The callback receives the adapter's own list, not a copy.
                    lookData.LookData(lists);
                }
            }
        });

    }

    public OnClickPay getLookData() {
        return lookData;
    }

    public void setLookData(OnClickPay lookData) {
        this.lookData = lookData;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        FlowTagLayout flow;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.skus);
            flow = (FlowTagLayout) view.findViewById(R.id.flow);
        }
    }

    public interface OnTagClickListener {
        void onItemClick(View view, List<Sku> skus);
    }
 public interface OnClickPay {
        void LookData( List<Sku> skus);
    }
}
