package com.melnefen.Benelux.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.AllCommodity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Third-party store rows of the Benelux shop page: the store's name and first image.
 */
public class BeneluxShopBzAdapter extends BaseQuickAdapter<AllCommodity, BaseViewHolder> {

    public BeneluxShopBzAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommodity item) {
        helper.setText(R.id.name, item.getName());
        ImageView image = helper.getView(R.id.image);
        // images holds ';'-separated URLs and only the first is shown.
        if (!TextUtils.isEmpty(item.getImages())) {
            String[] temp = item.getImages().split(";");
            Glide.with(mContext).load(temp[0]).into(image);
        }
    }
}
