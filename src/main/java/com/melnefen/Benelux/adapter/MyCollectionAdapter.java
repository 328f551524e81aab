package com.melnefen.Benelux.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Goods;
import com.melnefen.Benelux.tool.Decimal;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Collected goods rows: name, price, number sold, contribution and first image.
 */
public class MyCollectionAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public MyCollectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.money, "¥ " + item.getPrice());
        helper.setText(R.id.peopleNumber, item.getSaleCount() + "人付款");
        // A backPercent of "2" shows "2.00"; a missing one shows "0".
        helper.setText(R.id.stroce, "可获得贡献数:" + Decimal.setFormat(item.getBackPercent()));
        ImageView image = helper.getView(R.id.image);
        // images holds ';'-separated URLs and only the first is shown. Without images the row's
        // earlier picture is cleared, so a recycled row never shows another item's image.
        if (!TextUtils.isEmpty(item.getImages())) {
            String[] temp = item.getImages().split(";");
            Glide.with(mContext).load(temp[0]).into(image);
        } else {
            Glide.clear(image);
        }
    }
}
