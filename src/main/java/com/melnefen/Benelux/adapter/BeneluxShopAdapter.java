/*
 * Product tile showing only an AllCommodity's money and its first picture.
 */
package com.melnefen.Benelux.adapter;

import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.AllCommodity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BeneluxShopAdapter extends BaseQuickAdapter<AllCommodity, BaseViewHolder> {

    public BeneluxShopAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommodity hot) {
        helper.setText(R.id.money, hot.getMoney());
        // images must be non-null. "a.jpg;b.jpg" loads a.jpg, and a value without ';' is used
        // whole as the single URL.
        String temp[] = hot.getImages().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
    }
}
