package com.melnefen.Benelux.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Ealuation;
import com.melnefen.Benelux.tool.DateTime;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Review rows with avatar, name, date, sku, content and an optional reply.
 */
public class EvaluationAdapter  extends BaseQuickAdapter<Ealuation, BaseViewHolder> {


    public EvaluationAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Ealuation ealuation) {
        String image=ealuation.getHeadImage();
        ImageView imageView=(ImageView)helper.getView(R.id.header);
        TextView user=(TextView)helper.getView(R.id.user);
        // A null or empty head image falls back to the man_big drawable, set as the background,
        // and drops the head an earlier review loaded into this recycled row.
        if(TextUtils.isEmpty(image)){
            Glide.clear(imageView);
            imageView.setBackgroundResource(R.mipmap.man_big);
        }else{
            Glide.with(mContext).load(image).into(imageView);
        }
        String name=ealuation.getRealName();
        // A null or empty real name is shown as "匿名".
        if(TextUtils.isEmpty(name)){
            user.setText("匿名");
        }else{
            user.setText(name);
        }

        helper.setText(R.id.date, DateTime.getStrTime(ealuation.getCreateTime()));
        helper.setText(R.id.remarks, ealuation.getSku());
        helper.setText(R.id.content, ealuation.getContent());
      TextView evaluation=(TextView) helper.getView(R.id.evaluation);
        // The reply view is shown when there is reply text and hidden otherwise, as rows are
        // recycled.
        if(!TextUtils.isEmpty(ealuation.getReply())){
            evaluation.setVisibility(View.VISIBLE);
            helper.setText(R.id.evaluation, ealuation.getReply());
        }else{
            evaluation.setVisibility(View.GONE);
        }
    }
}
