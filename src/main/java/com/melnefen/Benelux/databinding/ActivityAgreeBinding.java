/*
 * Binds the activity_agree layout. A toolbar, the name, phone and address text views, a
 * RecyclerView list and a money text view are found once in the constructor and exposed as public
 * fields. No variables are declared, so setVariable and onFieldChange always return false, and
 * executeBindings only resets the dirty flags. The static inflate and bind overloads default to
 * DataBindingUtil's component and end in the constructor after bind's layout tag check.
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
 * Binds activity_agree: the address, the order's goods and the amount, found by id; no variables.
 */
public class ActivityAgreeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the array that mapBindings fills, with slot 0 being the tagged
        // root. For example, R.id.money goes to slot 6, which the constructor casts into the money
        // field.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.listView, 5);
        sViewsWithIds.put(R.id.money, 6);
    }
    // views
    public final android.widget.TextView address;
    public final android.support.v7.widget.RecyclerView listView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView money;
    public final android.widget.TextView name;
    public final android.widget.TextView phone;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Starts at -1, with all bits set. The constructor's invalidateAll sets it to 1, and it stays
     * non-zero, meaning a rebind is pending, until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityAgreeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 7 holds the root plus the six mapped views, and the slot numbers read below
        // must match the static table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[4];
        this.listView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once mapped and is cleared; setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        this.money = (android.widget.TextView) bindings[6];
        this.name = (android.widget.TextView) bindings[2];
        this.phone = (android.widget.TextView) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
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
            // True from construction until executeBindings runs, since nothing else in this class
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no case labels, so every variable id is rejected with false.
        boolean variableSet = true;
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
        // The flags are taken and zeroed under the same lock that invalidateAll uses, and there
        // are no views to update from them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAgreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAgreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAgreeBinding)DataBindingUtil.<ActivityAgreeBinding>inflate(inflater, R.layout.activity_agree, root, attachToRoot, bindingComponent);
    }
    public static ActivityAgreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no container's layout params apply, and then passes through
     * bind's tag check.
     */
    public static ActivityAgreeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_agree, null, false), bindingComponent);
    }
    public static ActivityAgreeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAgreeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_agree_0" is accepted; any other view throws a
        // RuntimeException naming its tag.
        if (!"layout/activity_agree_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAgreeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
