/*
 * Home product card showing the name, price, payer count, two-decimal contribution figure and
 * first image. A null item leaves the row as it was.
 */
package com.melnefen.Benelux.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Home;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Home, BaseViewHolder> {

    public HomeAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Home item) {
        if(item!=null){
            DecimalFormat df = new DecimalFormat("######0.00");
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.price, item.getPrice());
        // buyNumber 30 gives "30付款".
        helper.setText(R.id.buyNumber, item.getBuyNumber()+"付款");
        // A null or empty backPercent skips the contribution line. Otherwise it must parse as a
        // double: "2" gives "2.00".
        if(!TextUtils.isEmpty(item.getBackPercent())){
            helper.setText(R.id.stroce, "可获得贡献数:" + df.format(Double.valueOf(item.getBackPercent())));
        }
        // images must be non-null. Only the first semicolon-separated URL is loaded.
        String temp[] = item.getImages().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
        }

    }
}
