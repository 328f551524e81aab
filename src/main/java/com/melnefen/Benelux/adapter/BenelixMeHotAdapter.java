/*
 * Shows a hot shop's name and the first storefront picture in image_big.
 */
package com.melnefen.Benelux.adapter;

import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.HotShop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BenelixMeHotAdapter extends BaseQuickAdapter<HotShop, BaseViewHolder> {

    public BenelixMeHotAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotShop hot) {
        // shopFront holds semicolon-separated URLs and must be non-null. Only the first is loaded,
        // so "a.jpg;b.jpg" shows a.jpg.
        String temp[] = hot.getShopFront().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image_big));
        helper.setText(R.id.name, hot.getName());
    }
}
