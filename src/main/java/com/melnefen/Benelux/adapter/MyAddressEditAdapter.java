/*
 * Lists Address entries, each with its contact name, phone and address and two actions. Modify
 * turns the whole Address into JSON with Gson and opens MyModifyAddressActivity with it under the
 * "address" extra. Delete hands the address id to the OnClickDelectAddress callback set by the
 * host. An OnClickCanCelOrder callback can also be stored and read through its own getter and
 * setter.
 */
package com.melnefen.Benelux.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.MyModifyAddressActivity;
import com.melnefen.Benelux.entity.Address;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

public class MyAddressEditAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {



    public MyAddressEditAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Address item) {
        helper.setText(R.id.name, item.getLinkMan());
        helper.setText(R.id.phone, item.getLinkTel());
        helper.setText(R.id.address, item.getAddress());

        TextView modify= helper.getView(R.id.modify);
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, MyModifyAddressActivity.class);
                // The receiving screen gets the full Address as one JSON string rather than as
                // separate extras.
                String address = new Gson().toJson(item);
                intent.putExtra("address",address);
                mContext.startActivity(intent);
            }
        });
        final TextView delectAddress= helper.getView(R.id.delectAddress);
        delectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDelectAddress returns whatever setDelectAddress stored, so the host must set
                // the callback before any delete is tapped.
                getDelectAddress().DelectAddress(item.getId());
            }
        });
    }
    OnClickDelectAddress delectAddress;
    public OnClickDelectAddress getDelectAddress() {
        return delectAddress;
    }

    public void setDelectAddress(OnClickDelectAddress delectAddress) {
        this.delectAddress = delectAddress;
    }
    /**
     * Host callback that receives the id of the address to delete; nothing in this adapter removes
     * the row itself.
     */
    public interface  OnClickDelectAddress{
         public  void DelectAddress(String addressId);
    }
    OnClickCanCelOrder order;

    public OnClickCanCelOrder getOrder() {
        return order;
    }

    public void setOrder(OnClickCanCelOrder order) {
        this.order = order;
    }
    public interface  OnClickCanCelOrder{
        public  void CancelOrder(String orderId);
    }

}
