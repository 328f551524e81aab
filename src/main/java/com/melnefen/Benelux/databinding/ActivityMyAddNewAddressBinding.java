/*
 * Wraps the inflated add-new-address layout and gives typed, final references to its toolbar,
 * name, phone, address and detalisAddress views. The static id table tells mapBindings which array
 * slot each view goes into, and the constructor copies those slots into fields and then marks the
 * binding dirty. The layout has no variables or observed fields, so a rebind pass only clears the
 * dirty flags. Instances come from the inflate or bind factories.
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

public class ActivityMyAddNewAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids from R and values are indices into the array that mapBindings returns.
     * Slot 0 is kept for the root LinearLayout, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.detalisAddress, 5);
    }
    // views
    public final android.widget.TextView address;
    public final android.widget.EditText detalisAddress;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText name;
    public final android.widget.EditText phone;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. After
     * that, only bit 0 is ever set, by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyAddNewAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 is one root slot plus the five ids in sViewsWithIds. A slot index of 6 or
        // more would not fit in the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[4];
        this.detalisAddress = (android.widget.EditText) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.EditText) bindings[2];
        this.phone = (android.widget.EditText) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Sets bit 0 and asks for a rebind, so a binding pass follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
        // No variables exist for this layout, so every id reaches default and returns false.
        switch(variableId) {
        default:
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses, so a flag set
        // during this pass waits for the next one. Nothing is written to the views afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMyAddNewAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAddNewAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyAddNewAddressBinding)DataBindingUtil.<ActivityMyAddNewAddressBinding>inflate(inflater, R.layout.activity_my_add_new_address, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyAddNewAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAddNewAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_add_new_address, null, false), bindingComponent);
    }
    public static ActivityMyAddNewAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the view's tag is not this layout's tag, for example when the
     * view was inflated from a different layout.
     */
    public static ActivityMyAddNewAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_add_new_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAddNewAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
