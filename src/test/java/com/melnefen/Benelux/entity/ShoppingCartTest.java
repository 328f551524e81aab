package com.melnefen.Benelux.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.melnefen.Benelux.BR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart as the cart rows bind it and as the order screen receives it. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    private final ShoppingCart cart = new Gson().fromJson("{\"businessId\":\"1\",\"businessName\":\"店\",\"goodsList\":"
            + "[{\"goodsId\":\"4\",\"name\":\"货\",\"images\":\"/img/goods.png\",\"price\":12.5,\"count\":2,\"sku\":\"红\"}]}", ShoppingCart.class);

    @Test
    public void countAndSelectionTellTheBoundRows() {
        List<Integer> changed = new ArrayList<>();
        Observable.OnPropertyChangedCallback rows = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        };
        ShopGoods goods = cart.getGoodsList().get(0);
        goods.addOnPropertyChangedCallback(rows);
        cart.addOnPropertyChangedCallback(rows);
        goods.setCount(3);
        goods.setSelected(true);
        cart.setSelected(true);
        assertEquals(Arrays.asList(BR.count, BR.selected, BR.selected), changed);
        assertEquals(3, goods.getCount());
    }

    @Test
    public void cartTravelsAsAParcelableExtraWithItsGoods() {
        cart.setAmount(25.0);
        cart.getGoodsList().get(0).setSelected(true);
        Bundle extras = new Intent().putExtra("shoppingCart", cart).getExtras();
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle received = parcel.readBundle(ShoppingCart.class.getClassLoader());
        ShoppingCart got = received.getParcelable("shoppingCart");

        assertEquals("1", got.getBusinessId());
        assertEquals(25.0, got.getAmount(), 0);
        ShopGoods goods = got.getGoodsList().get(0);
        assertEquals("4", goods.getGoodsId());
        assertEquals("红", goods.getSku());
        assertEquals(12.5, goods.getPrice(), 0);
        assertEquals(2, goods.getCount());
        assertTrue(goods.isSelected());
    }
}
