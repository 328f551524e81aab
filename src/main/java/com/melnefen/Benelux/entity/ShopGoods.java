/*
 * A cart good that can be passed between components as a Parcelable and observed by data binding.
 * The Parcel constructor and writeToParcel must handle the seven fields in the same order and with
 * the same types, and CREATOR rebuilds instances through that constructor; ShoppingCart nests
 * lists of these through the same CREATOR. Only count and selected are @Bindable and notify;
 * changing name, images or price does not refresh bound views.
 */
package com.melnefen.Benelux.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.melnefen.Benelux.BR;

/**
 * A good in the shopping cart. count and selected are bound by the cart rows, so their setters
 * notify the bindings.
 */
public class ShopGoods extends BaseObservable implements Parcelable {

    private String goodsId;
    private String name;
    private String images;
    private String sku;
    private double price;
    private int count;
    private boolean selected;

    public ShopGoods() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them; adding a field means
     * adding it at the same position in both places, or every later field is read from the wrong
     * bytes.
     */
    protected ShopGoods(Parcel in) {
        goodsId = in.readString();
        name = in.readString();
        images = in.readString();
        sku = in.readString();
        price = in.readDouble();
        count = in.readInt();
        // The boolean travels as one byte, so any non-zero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(name);
        dest.writeString(images);
        dest.writeString(sku);
        dest.writeDouble(price);
        dest.writeInt(count);
        // Writes selected as 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required static factory for Parcelable; it is also what ShoppingCart passes to
     * createTypedArrayList to rebuild its goods.
     */
    public static final Creator<ShopGoods> CREATOR = new Creator<ShopGoods>() {
        @Override
        public ShopGoods createFromParcel(Parcel in) {
            return new ShopGoods(in);
        }

        @Override
        public ShopGoods[] newArray(int size) {
            return new ShopGoods[size];
        }
    };

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * sku has no setter, so it is filled only by the Parcel constructor or from outside.
     */
    public String getSku() {
        return sku;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Price is not bindable and does not notify, so a bound total will not update on this call
     * alone.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    @Bindable
    public int getCount() {
        return count;
    }

    /**
     * Callers changing the quantity should use this setter rather than the field so bound views
     * see the new count.
     */
    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }
}
