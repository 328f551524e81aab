/*
 * Connects one shop-goods item layout to a ShopGoods object. The constructor maps the layout's
 * views into fields, setGoods stores the object and marks a bit in mDirtyFlags, and
 * executeBindings later copies the object's image, name and price into the views. Observable
 * change callbacks arrive through onFieldChange, which routes by registration slot to a per-object
 * handler that sets a dirty bit. executeBindings takes a snapshot of the bits and clears them
 * under the object's lock, so a change that arrives during a rebind is kept for the next pass.
 * Instances come from the static inflate and bind methods, and bind checks the root view's tag
 * first.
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

public class ItemShopGoodsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 4–7 are views reached
     * only by id; slots 0–3 hold the root and the three views that executeBindings writes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goods_data, 4);
        sViewsWithIds.put(R.id.sku, 5);
        sViewsWithIds.put(R.id.goods_prime_price, 6);
        sViewsWithIds.put(R.id.count, 7);
    }
    // views
    public final android.widget.TextView count;
    public final android.widget.RelativeLayout goodsData;
    public final android.widget.ImageView goodsImage;
    public final android.widget.TextView goodsName;
    public final android.widget.TextView goodsPrice;
    public final android.widget.TextView goodsPrimePrice;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView sku;
    // variables
    private com.melnefen.Benelux.entity.ShopGoods mGoods;
    private com.melnefen.Benelux.entity.ShoppingCart mShoppingCart;

    public ItemShopGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable registration slots: slot 0 for goods and slot 1 for
        // shoppingCart, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // 8 is the total number of mapped views, indices 0 through 7. These indices must agree
        // with sViewsWithIds and with the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.count = (android.widget.TextView) bindings[7];
        this.goodsData = (android.widget.RelativeLayout) bindings[4];
        this.goodsImage = (android.widget.ImageView) bindings[1];
        // Tags are cleared on the root and on the image, name and price views written by
        // executeBindings; views reached only by id keep their tags.
        this.goodsImage.setTag(null);
        this.goodsName = (android.widget.TextView) bindings[2];
        this.goodsName.setTag(null);
        this.goodsPrice = (android.widget.TextView) bindings[3];
        this.goodsPrice.setTag(null);
        this.goodsPrimePrice = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sku = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4. The first executeBindings
        // then passes the 0x5 test and fills every bound view even before goods is set; a null
        // goods gives a null name and image and a price of 0.0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because both tests in executeBindings mask with
                // 0x5 (the goods bit plus this invalidate bit).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whatever object it belongs to.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not taken. A value of the wrong type for a known id fails at the cast.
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
        // Moves observable slot 0 onto the new object, so that its change notifications reach
        // onChangeGoods through onFieldChange.
        updateRegistration(0, Goods);
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next rebind collapse into one pass.
        super.requestRebind();
    }
    public com.melnefen.Benelux.entity.ShopGoods getGoods() {
        return mGoods;
    }
    public void setShoppingCart(com.melnefen.Benelux.entity.ShoppingCart ShoppingCart) {
        this.mShoppingCart = ShoppingCart;
    }
    public com.melnefen.Benelux.entity.ShoppingCart getShoppingCart() {
        return mShoppingCart;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeGoods((com.melnefen.Benelux.entity.ShopGoods) object, fieldId);
            case 1 :
                return onChangeShoppingCart((com.melnefen.Benelux.entity.ShoppingCart) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoods(com.melnefen.Benelux.entity.ShopGoods Goods, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification (BR._all) marks goods dirty. Notifications for
            // single properties fall through, return false and cause no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShoppingCart(com.melnefen.Benelux.entity.ShoppingCart ShoppingCart, int fieldId) {
        switch (fieldId) {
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
            // Copies the flags and clears them under the lock, so a flag set by another thread
            // after this point survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.melnefen.Benelux.entity.ShopGoods goods = mGoods;
            double goodsPricePrice = 0.0;
            java.lang.String goodsName = null;
            java.lang.String goodsImages = null;

        // 0x5 is the goods bit 0x1 plus the invalidate bit 0x4. After setGoods the flags are 0x1,
        // and 0x1 & 0x5 = 0x1, so the fields are read; flags of 0x2 alone give 0x2 & 0x5 = 0, and
        // nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {

                // With null goods the defaults stay in place (null strings, 0.0), and they are
                // still written below.
                if (goods != null) {
                    // read goods.price
                    goodsPricePrice = goods.getPrice();
                    // read goods.name
                    goodsName = goods.getName();
                    // read goods.images
                    goodsImages = goods.getImages();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // imageUrls and amount are the app's own adapters for loading the image and formatting
            // the price.
            com.melnefen.Benelux.binding.Databinding.imageUrls(this.goodsImage, goodsImages);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsName, goodsName);
            com.melnefen.Benelux.binding.Databinding.amount(this.goodsPrice, goodsPricePrice);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): shoppingCart
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    public static ItemShopGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_shop_goods under root, attaching it only when attachToRoot is true, and
        // returns the binding that DataBindingUtil creates for that view.
        return (ItemShopGoodsBinding)DataBindingUtil.<ItemShopGoodsBinding>inflate(inflater, com.melnefen.Benelux.R.layout.item_shop_goods, root, attachToRoot, bindingComponent);
    }
    public static ItemShopGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.melnefen.Benelux.R.layout.item_shop_goods, null, false), bindingComponent);
    }
    public static ItemShopGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag of this layout. Any other view, including one whose tag is
        // null, throws here instead of being cast into the wrong fields.
        if (!"layout/item_shop_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopGoodsBinding(bindingComponent, view);
    }
}
