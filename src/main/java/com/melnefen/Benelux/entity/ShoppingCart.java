/*
 * One shop's section of the cart, moved between components as a Parcelable and observed by data
 * binding. The Parcel constructor and writeToParcel must agree on field order and types, and the
 * goods list is nested through ShopGoods.CREATOR, so each good's own parcel order must hold too.
 * Only selected is @Bindable; amount is a plain value the caller sets and is never computed from
 * goodsList here.
 */
package com.melnefen.Benelux.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.melnefen.Benelux.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * One shop's part of the shopping cart. selected and amount are kept on the client; selected is
 * bound by the shop row.
 */
public class ShoppingCart extends BaseObservable implements Parcelable {

    private String businessId;
    private String businessName;
    private List<ShopGoods> goodsList;
    private double amount;
    private boolean selected;

    public ShoppingCart() {
    }

    /**
     * Mirrors writeToParcel step by step; reading in another order would shift every following
     * field.
     */
    protected ShoppingCart(Parcel in) {
        businessId = in.readString();
        businessName = in.readString();
        // Rebuilds the nested goods with ShopGoods.CREATOR; a list written as null by
        // writeTypedList reads back as null, not as an empty list.
        goodsList = in.createTypedArrayList(ShopGoods.CREATOR);
        amount = in.readDouble();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessId);
        dest.writeString(businessName);
        // Writes each good through its own writeToParcel, so the good's field order is part of
        // this parcel's format.
        dest.writeTypedList(goodsList);
        dest.writeDouble(amount);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShoppingCart> CREATOR = new Creator<ShoppingCart>() {
        @Override
        public ShoppingCart createFromParcel(Parcel in) {
            return new ShoppingCart(in);
        }

        @Override
        public ShoppingCart[] newArray(int size) {
            return new ShoppingCart[size];
        }
    };

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public List<ShopGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * Accepts an ArrayList though the field and getter use List; any List must be copied into an
     * ArrayList before calling.
     */
    public void setGoodsList(ArrayList<ShopGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Nothing in this class derives amount from goodsList or selection, so callers must set it
     * again whenever counts, prices or selection change; for example goods of 12.5 × 2 and 3.0 × 1
     * would need 28.0 set explicitly.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    /**
     * Notifies only this shop row's binding; the goods' own selected flags are not changed here,
     * so selecting every good of the shop is the caller's job.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }
}
