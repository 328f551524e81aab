/*
 * Binds each AllCommodity row of a BaseQuickAdapter list: the back percent after a contribution
 * label, the money text, and the first image URL loaded through Glide.
 */
package com.melnefen.Benelux.adapter;

import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.AllCommodity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LookMoreAdapter extends BaseQuickAdapter<AllCommodity, BaseViewHolder> {

    public LookMoreAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommodity item) {
        helper.setText(R.id.stroce, "可获得贡献数:" + item.getBackPercent());
        helper.setText(R.id.money, item.getMoney());
        // Images is a ";"-joined list, so "a.jpg;b.jpg" shows "a.jpg", and a value with no ";" is
        // used whole.
        String[] temp = item.getImages().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
    }
}
