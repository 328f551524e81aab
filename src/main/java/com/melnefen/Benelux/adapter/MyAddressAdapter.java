package com.melnefen.Benelux.adapter;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Address;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Read-only address rows (contact, phone, address). Picking an address is the owner's item click;
 * editing and deleting are MyAddressEditAdapter's.
 */
public class MyAddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public MyAddressAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.name, item.getLinkMan());
        helper.setText(R.id.phone, item.getLinkTel());
        helper.setText(R.id.address, item.getAddress());
    }
}
