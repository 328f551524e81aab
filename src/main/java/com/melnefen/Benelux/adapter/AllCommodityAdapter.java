/*
 * Fills a product card from an AllCommodity with its name, money, payer count, contribution figure
 * and first picture. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.melnefen.Benelux.adapter;

import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.tool.Decimal;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllCommodityAdapter extends BaseQuickAdapter<AllCommodity, BaseViewHolder> {

    public AllCommodityAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommodity item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.money, item.getMoney());
        // monthPay 12 gives "12人付款".
        helper.setText(R.id.peopleNumber, item.getMonthPay() + "人付款");
        helper.setText(R.id.stroce, "可获得贡献数:" + Decimal.setFormat(item.getBackPercent()));
        if (item.getImages() != null) {
            // images holds semicolon-separated URLs, and only the first is loaded: "a.jpg;b.jpg"
            // loads a.jpg. With null images no load is started.
            String temp[] = item.getImages().split(";");
            Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
        }
    }
}
