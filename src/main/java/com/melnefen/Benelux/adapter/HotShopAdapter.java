/*
 * Hot-shop row showing the name, moneyPay, the first storefront picture in image_big, and a badge
 * to the right of the name chosen by the shop's type.
 */
package com.melnefen.Benelux.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.HotShop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotShopAdapter extends BaseQuickAdapter<HotShop, BaseViewHolder> {

    public HotShopAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HotShop item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.moneyPay, item.getMoneyPay());
        // shopFront holds semicolon-separated URLs and must be non-null. Only the first is loaded.
        String temp[] = item.getShopFront().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image_big));
       TextView name=(TextView) helper.getView(R.id.name);
        // type must be non-null. "2" gets the ziying badge and "3" the pingpai badge. Other types
        // show none, also on a recycled row.
        name.setCompoundDrawables(null,null,null,null);
        if(item.getType().equals("2")){
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ziying);
            // A compound drawable is not drawn without bounds, so the intrinsic width and height
            // are used. The same applies to the pingpai branch.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            name.setCompoundDrawables(null,null,drawable,null);
        }else if(item.getType().equals("3")){
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.pingpai);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            name.setCompoundDrawables(null,null,drawable,null);
        }
    }
}
