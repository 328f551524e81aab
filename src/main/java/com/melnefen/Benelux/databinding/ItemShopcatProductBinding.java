/*
 * Binds one product row of the shopping cart list. A ShopGoods supplies the name, price, count and
 * selected state, and a ShoppingCart is passed whole to ShoppingCartAdapter.calAmount, which
 * writes amountView. Both setters register their object in an observable slot (goods in 0, cart in
 * 1) and set a dirty bit, and later notifications reach onFieldChange, which can set finer bits
 * for goods.count and goods.selected. executeBindings takes a snapshot of the bits and clears them
 * under the lock, reads from goods only the values whose masks match, and writes each view only
 * when its own mask matches, so a count change touches just the count text. Instances come from
 * the static inflate and bind methods.
 */
package com.melnefen.Benelux.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.BR;
import com.melnefen.Benelux.R;

public class ItemShopcatProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 6–21 are views reached only by id. Indices 0–5 are the root, singleCheckBox,
     * goodsName, goodsPrice, count and amountView, whose tags the constructor clears because
     * executeBindings writes them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goods_image, 6);
        sViewsWithIds.put(R.id.goods_data, 7);
        sViewsWithIds.put(R.id.goods_size, 8);
        sViewsWithIds.put(R.id.goods_prime_price, 9);
        sViewsWithIds.put(R.id.goods_buyNum, 10);
        sViewsWithIds.put(R.id.countLayout, 11);
        sViewsWithIds.put(R.id.reduce, 12);
        sViewsWithIds.put(R.id.plus, 13);
        sViewsWithIds.put(R.id.pay, 14);
        sViewsWithIds.put(R.id.orderInfo, 15);
        sViewsWithIds.put(R.id.price, 16);
        sViewsWithIds.put(R.id.goPay, 17);
        sViewsWithIds.put(R.id.shareInfo, 18);
        sViewsWithIds.put(R.id.shareGoods, 19);
        sViewsWithIds.put(R.id.collectGoods, 20);
        sViewsWithIds.put(R.id.delGoods, 21);
    }
    // views
    public final android.widget.TextView collectGoods;
    public final android.widget.TextView count;
    public final android.widget.LinearLayout countLayout;
    public final android.widget.TextView delGoods;
    public final android.widget.TextView goPay;
    public final android.widget.TextView goodsBuyNum;
    public final android.widget.RelativeLayout goodsData;
    public final android.widget.ImageView goodsImage;
    public final android.widget.TextView goodsName;
    public final android.widget.TextView goodsPrice;
    public final android.widget.TextView goodsPrimePrice;
    public final android.widget.TextView goodsSize;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView amountView;
    public final android.widget.LinearLayout orderInfo;
    public final android.widget.LinearLayout pay;
    public final android.widget.LinearLayout plus;
    public final android.widget.TextView price;
    public final android.widget.LinearLayout reduce;
    public final android.widget.TextView shareGoods;
    public final android.widget.LinearLayout shareInfo;
    public final android.widget.TextView singleCheckBox;
    // variables
    private com.melnefen.Benelux.entity.ShopGoods mGoods;
    private com.melnefen.Benelux.entity.ShoppingCart mShoppingCart;

    public ItemShopcatProductBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for goods and 1 for shoppingCart, matching onFieldChange.
        super(bindingComponent, root, 2);
        // 22 mapped views, indices 0–21. Each cast below relies on the index agreeing with
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.collectGoods = (android.widget.TextView) bindings[20];
        this.count = (android.widget.TextView) bindings[4];
        this.count.setTag(null);
        this.countLayout = (android.widget.LinearLayout) bindings[11];
        this.delGoods = (android.widget.TextView) bindings[21];
        this.goPay = (android.widget.TextView) bindings[17];
        this.goodsBuyNum = (android.widget.TextView) bindings[10];
        this.goodsData = (android.widget.RelativeLayout) bindings[7];
        this.goodsImage = (android.widget.ImageView) bindings[6];
        this.goodsName = (android.widget.TextView) bindings[2];
        this.goodsName.setTag(null);
        this.goodsPrice = (android.widget.TextView) bindings[3];
        this.goodsPrice.setTag(null);
        this.goodsPrimePrice = (android.widget.TextView) bindings[9];
        this.goodsSize = (android.widget.TextView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // amountView is private, and it is written only in executeBindings through calAmount.
        this.amountView = (android.widget.TextView) bindings[5];
        this.amountView.setTag(null);
        this.orderInfo = (android.widget.LinearLayout) bindings[15];
        this.pay = (android.widget.LinearLayout) bindings[14];
        this.plus = (android.widget.LinearLayout) bindings[13];
        this.price = (android.widget.TextView) bindings[16];
        this.reduce = (android.widget.LinearLayout) bindings[12];
        this.shareGoods = (android.widget.TextView) bindings[19];
        this.shareInfo = (android.widget.LinearLayout) bindings[18];
        this.singleCheckBox = (android.widget.TextView) bindings[1];
        this.singleCheckBox.setTag(null);
        setRootTag(root);
        // Sets the flags to the invalidate bit, so that the first pass writes every bound view
        // with default values if no variables are set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit in this class. Every mask in executeBindings (0x1d,
                // 0x19, 0x11, 0x12, 0x15) includes it, so this one bit refreshes all bound views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than goods and shoppingCart, and a wrong object type fails
        // at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.goods :
                setGoods((com.melnefen.Benelux.entity.ShopGoods) variable);
                break;
            case BR.shoppingCart :
                setShoppingCart((com.melnefen.Benelux.entity.ShoppingCart) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setGoods(com.melnefen.Benelux.entity.ShopGoods Goods) {
        // Moves slot 0 onto the new goods, so its count, selected and whole-object notifications
        // reach onChangeGoods.
        updateRegistration(0, Goods);
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }
    public com.melnefen.Benelux.entity.ShopGoods getGoods() {
        return mGoods;
    }
    public void setShoppingCart(com.melnefen.Benelux.entity.ShoppingCart ShoppingCart) {
        // Registers the cart in slot 1, so that a whole-object notification from it sets 0x2 and
        // reruns calAmount.
        updateRegistration(1, ShoppingCart);
        this.mShoppingCart = ShoppingCart;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shoppingCart);
        super.requestRebind();
    }
    public com.melnefen.Benelux.entity.ShoppingCart getShoppingCart() {
        return mShoppingCart;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 goes to the goods handler and 1 to the cart handler.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGoods((com.melnefen.Benelux.entity.ShopGoods) object, fieldId);
            case 1 :
                return onChangeShoppingCart((com.melnefen.Benelux.entity.ShoppingCart) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoods(com.melnefen.Benelux.entity.ShopGoods Goods, int fieldId) {
        // _all sets 0x1 (name, price, count and check box all refresh), count sets 0x8 (count text
        // only), and selected sets 0x4 (check box only). Any other property id returns false and
        // causes no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.count: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.selected: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShoppingCart(com.melnefen.Benelux.entity.ShoppingCart ShoppingCart, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification from the cart sets 0x2, which is the bit that
            // reruns calAmount.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so bits set during this pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.melnefen.Benelux.entity.ShopGoods goods = mGoods;
            double goodsPricePrice = 0.0;
            java.lang.String stringValueOfGoodsCount = null;
            java.lang.String goodsName = null;
            boolean goodsSelected = false;
            int goodsCount = 0;
            com.melnefen.Benelux.entity.ShoppingCart shoppingCart = mShoppingCart;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10, so every bit except the cart bit 0x2 passes. A cart-only
        // change skips reading goods entirely.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x19 covers goods, goods.count and invalidate. For example, after a count
            // notification the flags are 0x8: 0x8 & 0x19 = 0x8, so the count is read again, while
            // 0x8 & 0x11 = 0 and 0x8 & 0x15 = 0 leave the name, price and check box alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (goods != null) {
                        // read goods.count
                        goodsCount = goods.getCount();
                    }
                    // read String.valueOf(goods.count)
                    stringValueOfGoodsCount = java.lang.String.valueOf(goodsCount);
            }
            // Name and price have no bits of their own, so they refresh only on a whole-goods
            // change or an invalidate (0x11).
            if ((dirtyFlags & 0x11L) != 0) {

                    if (goods != null) {
                        // read goods.price
                        goodsPricePrice = goods.getPrice();
                        // read goods.name
                        goodsName = goods.getName();
                    }
            }
            // 0x15 covers goods, goods.selected and invalidate. A null goods leaves selected as
            // false.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (goods != null) {
                        // read goods.selected
                        goodsSelected = goods.isSelected();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.count, stringValueOfGoodsCount);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsName, goodsName);
            com.melnefen.Benelux.binding.Databinding.amount(this.goodsPrice, goodsPricePrice);
        }
        // 0x12 is the cart bit plus the invalidate bit. Goods bits alone, including a count
        // change, do not reach this call.
        if ((dirtyFlags & 0x12L) != 0) {

            // Passes the whole cart object, which is null until setShoppingCart has run, and lets
            // calAmount decide what to show in amountView.
            com.melnefen.Benelux.adapter.ShoppingCartAdapter.calAmount(this.amountView, shoppingCart);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Writes the selected state with the same adapter the store header uses for its check
            // box.
            com.melnefen.Benelux.binding.Databinding.selected(this.singleCheckBox, goodsSelected);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): shoppingCart
        flag 2 (0x4L): goods.selected
        flag 3 (0x8L): goods.count
        flag 4 (0x10L): invalidateAll
    flag mapping end*/

    public static ItemShopcatProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopcatProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemShopcatProductBinding)DataBindingUtil.<ItemShopcatProductBinding>inflate(inflater, com.melnefen.Benelux.R.layout.item_shopcat_product, root, attachToRoot, bindingComponent);
    }
    public static ItemShopcatProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopcatProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.melnefen.Benelux.R.layout.item_shopcat_product, null, false), bindingComponent);
    }
    public static ItemShopcatProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopcatProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted. Anything else, including a null
        // tag, throws before the constructor casts the 22 children.
        if (!"layout/item_shopcat_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopcatProductBinding(bindingComponent, view);
    }
}
