/*
 * Shows each Records entry as a row: its type as the name, its creation time through
 * DateTime.getStrTime, and returnMoney with a plus sign.
 */
package com.melnefen.Benelux.adapter;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Records;
import com.melnefen.Benelux.tool.DateTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CumulatveAdapter extends BaseQuickAdapter<Records, BaseViewHolder>
{
    public CumulatveAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Records item) {
        helper.setText(R.id.name, item.getType());
        helper.setText(R.id.date, DateTime.getStrTime(item.getCreateTime()));
        // returnMoney 5.2 shows as "+ 5.2". The value is joined as it is, with no number
        // formatting.
        helper.setText(R.id.money, "+ " + item.getReturnMoney());
    }
}
