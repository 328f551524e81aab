/*
 * Renders a Home product with its name, price, two-decimal contribution value and first image,
 * plus a badge by the name chosen from the type. The badge is an ImageSpan over the first of five
 * leading spaces, so the picture sits before the name without covering any of its letters. Types
 * outside the two badge cases keep the plain name.
 */
package com.melnefen.Benelux.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Home;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class BenelixMeAdapter extends BaseQuickAdapter<Home, BaseViewHolder> {

    public BenelixMeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Home item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.price, item.getPrice());
        // Always two decimals: "3.5" gives "3.50" and ".5" gives "0.50". backPercent must parse as
        // a double, or Double.valueOf throws.
        DecimalFormat df = new DecimalFormat("######0.00");
        helper.setText(R.id.stroce, "可获得贡献数:" + df.format(Double.valueOf(item.getBackPercent())));
        // images must be non-null. Only the first URL in the semicolon list is loaded.
        String[] temp = item.getImages().split(";");
        Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
        TextView name = (TextView) helper.getView(R.id.name);
        // The five leading spaces give room. The span at index 0 to 1 replaces one of them with
        // the badge.
        SpannableString msp = new SpannableString("     " + item.getName());
        String type = item.getType();
        // A recycled cell drops the badge a self-run good drew at the right.
        name.setCompoundDrawables(null, null, null, null);
        // type must be non-null. Any type containing 自 gets ziying both inline and as a right-hand
        // drawable. A type equal to exactly 品 gets pingpai inline only. Any other type keeps the
        // text set at the top of convert.
        if (type.contains("自")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ziying);
            // ImageSpan and compound drawables draw nothing without bounds, so the intrinsic size
            // is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            msp.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(msp);
            name.setMovementMethod(LinkMovementMethod.getInstance());
            name.setCompoundDrawables(null, null, drawable, null);
        } else if (type.equals("品")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.pingpai);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            msp.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(msp);
            name.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
