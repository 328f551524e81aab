/*
 * Reuses the MyBuyCarActivity cart screen in edit mode by overriding getAdapter. The override
 * hides the edit action, makes a toolbar tap close the screen, and returns an
 * EditShoppingCartAdapter.
 */
package com.melnefen.Benelux.activity;

import android.view.View;

import com.melnefen.Benelux.adapter.EditShoppingCartAdapter;
import com.melnefen.Benelux.adapter.ShoppingCartAdapter;

public class EditShoppingCartActivity extends MyBuyCarActivity {
    @Override public ShoppingCartAdapter getAdapter() {
        getBinding().actionBarEdit.setVisibility(View.GONE);
        getBinding().toolbar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        return new EditShoppingCartAdapter();
    }
}
