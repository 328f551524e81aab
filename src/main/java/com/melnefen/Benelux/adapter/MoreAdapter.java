/*
 * Binds each More row in the BaseQuickAdapter convert callback, which is called for each row as it
 * is bound. It sets the name, discount price, formatted back percent, sale count, end time and
 * first image, and draws the original price struck through beside the discounted one.
 */
package com.melnefen.Benelux.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.More;
import com.melnefen.Benelux.tool.DateTime;
import com.melnefen.Benelux.tool.Decimal;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<More, BaseViewHolder> {

    public MoreAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, More item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.money, "¥"+ item.getDiscountPrice());

        helper.setText(R.id.stroce, "可获得贡献数:" + Decimal.setFormat(item.getBackPercent()));
        helper.setText(R.id.moneyCount, "已拼" + item.getSaleCount()+"件");
        helper.setText(R.id.date, "截止时间:"+DateTime.getStrTime(item.getEndTime()));
        // Only the first entry of the ";"-separated image list is shown.
        String[] temp = item.getImages().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
        TextView oldText = helper.getView(R.id.oldMoney);
        // Striking through the original price makes it read as the price before the discount, next
        // to the ¥ discount price shown above it.
        oldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldText.setText("¥ " +  item.getPrice());

    }
}
