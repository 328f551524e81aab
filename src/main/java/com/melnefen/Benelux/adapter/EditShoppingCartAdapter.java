/*
 * Edit-mode cart rows: on top of ShoppingCartAdapter it shows count controls for each product,
 * changes the ShopGoods count in place, and calls the presenter's onSelectOne after each change.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;

import com.melnefen.Benelux.databinding.ItemShopcatProductBinding;
import com.melnefen.Benelux.entity.ShopGoods;

public class EditShoppingCartAdapter extends ShoppingCartAdapter {

    @Override
    public void onChildItem(ItemShopcatProductBinding binding, final ShopGoods goods) {
        // Every product row shows its count controls in edit mode.
        binding.countLayout.setVisibility(View.VISIBLE);
        binding.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setCount(goods.getCount() + 1);
                getPresenter().onSelectOne();
            }
        });

        binding.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = goods.getCount();
                // The count never drops below 1 through this button. At 1 the tap is ignored, and
                // at 3 it becomes 2. The plus button has no upper limit.
                if (count == 1) {
                    return;
                }
                goods.setCount(count - 1);
                getPresenter().onSelectOne();
            }
        });
    }
}
