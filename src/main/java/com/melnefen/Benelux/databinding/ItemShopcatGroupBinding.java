/*
 * Binds a store header row to a ShoppingCart: the store's business name goes into storeName, and
 * its selected state goes into storeCheckBox through the app's selected adapter. setShop registers
 * the cart in observable slot 0 and marks it dirty. Later notifications come back through
 * onFieldChange to onChangeShop, which sets one bit for a whole-object change and another for a
 * change to selected alone. executeBindings takes a snapshot of those bits and clears them under
 * the lock, then updates only the views whose bits are set. Instances come from the static inflate
 * and bind methods, which check the root's layout tag.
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

public class ItemShopcatGroupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 are views reached only by id (layout and store_edit). Slots 0–2 are the root,
     * storeCheckBox and storeName, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.store_edit, 4);
    }
    // views
    public final android.widget.LinearLayout layout;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView storeCheckBox;
    public final android.widget.TextView storeEdit;
    public final android.widget.TextView storeName;
    // variables
    private com.melnefen.Benelux.entity.ShoppingCart mShop;

    public ItemShopcatGroupBinding(DataBindingComponent bindingComponent, View root) {
        // One observable registration slot is used, slot 0, for shop.
        super(bindingComponent, root, 1);
        // 5 mapped views in total, indices 0–4, which must match sViewsWithIds and the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storeCheckBox = (android.widget.TextView) bindings[1];
        this.storeCheckBox.setTag(null);
        this.storeEdit = (android.widget.TextView) bindings[4];
        this.storeName = (android.widget.TextView) bindings[2];
        this.storeName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so that the first pass writes both the name and the check box,
        // even while shop is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks used by executeBindings, 0x7 and 0x5, so it forces
                // both views to refresh.
                mDirtyFlags = 0x4L;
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
        // Unknown variable ids return false. A wrong type for BR.shop fails at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.shop :
                setShop((com.melnefen.Benelux.entity.ShoppingCart) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setShop(com.melnefen.Benelux.entity.ShoppingCart Shop) {
        // Registers the new cart in slot 0, so that its later notifications reach onChangeShop.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shop);
        // Only schedules a rebind; the views change when executeBindings runs.
        super.requestRebind();
    }
    public com.melnefen.Benelux.entity.ShoppingCart getShop() {
        return mShop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShop((com.melnefen.Benelux.entity.ShoppingCart) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(com.melnefen.Benelux.entity.ShoppingCart Shop, int fieldId) {
        // A whole-object change sets 0x1, which refreshes both views. A change to selected alone
        // sets 0x2, which refreshes only the check box. Any other property id returns false and
        // causes no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.selected: {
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
            // Takes a snapshot and clears the flags under the lock, so a notification arriving
            // mid-pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean shopSelected = false;
        java.lang.String shopBusinessName = null;
        com.melnefen.Benelux.entity.ShoppingCart shop = mShop;

        // 0x7 covers shop, shop.selected and invalidate. For example, flags of 0x2 give 0x2 & 0x7
        // = 2, so selected is read again, while 0x2 & 0x5 = 0 leaves the name untouched.
        if ((dirtyFlags & 0x7L) != 0) {

                if (shop != null) {
                    // read Shop.selected
                    shopSelected = shop.isSelected();
                }
        }
        // The business name depends only on the object bit and the invalidate bit, so a
        // selected-only change (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null shop leaves false and null in place, and these are still written to the
                // views.
                if (shop != null) {
                    // read Shop.businessName
                    shopBusinessName = shop.getBusinessName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The app's selected adapter shows the boolean on a TextView used as a check box.
            com.melnefen.Benelux.binding.Databinding.selected(this.storeCheckBox, shopSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.storeName, shopBusinessName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): shop.selected
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    public static ItemShopcatGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopcatGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemShopcatGroupBinding)DataBindingUtil.<ItemShopcatGroupBinding>inflate(inflater, com.melnefen.Benelux.R.layout.item_shopcat_group, root, attachToRoot, bindingComponent);
    }
    public static ItemShopcatGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopcatGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(com.melnefen.Benelux.R.layout.item_shopcat_group, null, false), bindingComponent);
    }
    public static ItemShopcatGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemShopcatGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, including a null tag, before the
        // constructor casts its children.
        if (!"layout/item_shopcat_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopcatGroupBinding(bindingComponent, view);
    }
}
