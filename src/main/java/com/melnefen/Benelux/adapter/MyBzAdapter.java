/*
 * Binds each Business row with its name, the first header image when a header is present, and a
 * badge image chosen by its type.
 */
package com.melnefen.Benelux.adapter;

import android.widget.ImageView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Business;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBzAdapter extends BaseQuickAdapter<Business, BaseViewHolder> {

    public MyBzAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Business item) {
        helper.setText(R.id.name, item.getName());
        // A null header leaves the image view unloaded; otherwise the first ";"-separated entry is
        // used.
        if (item.getHeander() != null) {
            String[] temp = item.getHeander().split(";");
            Glide.with(mContext).load(temp[0]).into((ImageView) helper.getView(R.id.image));
        }
        ImageView imageType = helper.getView(R.id.type);
        String type = item.getType();
        // Type "2" shows the ziying badge and "3" shows the pingpai badge; any other type leaves
        // the background unchanged.
        if(type.equals("2")){
            imageType.setBackgroundResource(R.mipmap.ziying);
        }else  if(type.equals("3")){
            imageType.setBackgroundResource(R.mipmap.pingpai);
        }
    }
}
