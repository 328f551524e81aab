/*
 * Turns the inflated fragment_benelux_shop tree into an object with typed fields for the back
 * image, the beneluxsear text view and recyclerViewBz. The constructor looks all three up in a
 * single pass, then sets the root tag and calls invalidateAll. Each static factory reaches that
 * constructor, either after the tag check in bind or through DataBindingUtil. No variables exist,
 * so the flag handling just marks and clears one bit.
 */
package com.melnefen.Benelux.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.R;

/**
 * Binds fragment_benelux_shop, the third-party mall tab: back, the search box and the stores list, found by id; no variables.
 */
public class FragmentBeneluxShopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3 in the order of this block; 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.beneluxsear, 2);
        sViewsWithIds.put(R.id.recyclerViewBz, 3);
    }
    // views
    public final android.widget.ImageView back;
    public final android.widget.TextView beneluxsear;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerViewBz;
    /**
     * Holds -1L until the invalidateAll in the constructor sets it to 0x1L; both count as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentBeneluxShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length is 4: the root, back, beneluxsear and recyclerViewBz.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[1];
        this.beneluxsear = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewBz = (android.support.v7.widget.RecyclerView) bindings[3];
        // Ties the binding to the root view so it can be fetched from that view afterward.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write under this lock pairs with the read-and-clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any flag bit is set; it turns false only after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Whether an id is known or not, it leaves variableSet false.
        switch(variableId) {
        default:
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // After this reset hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentBeneluxShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBeneluxShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so root and attachToRoot apply as with LayoutInflater, and
        // the result is cast to this type.
        return (FragmentBeneluxShopBinding)DataBindingUtil.<FragmentBeneluxShopBinding>inflate(inflater, R.layout.fragment_benelux_shop, root, attachToRoot, bindingComponent);
    }
    public static FragmentBeneluxShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBeneluxShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation: a null parent, no attachment, then the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_benelux_shop, null, false), bindingComponent);
    }
    public static FragmentBeneluxShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBeneluxShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the wrong tag, so binding a view from another layout
        // fails at once.
        if (!"layout/fragment_benelux_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBeneluxShopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
