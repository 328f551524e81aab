/*
 * Wraps fragment_to_pay, exposing its SwipeRefreshLayout and RecyclerView as public fields over a
 * LinearLayout root. Each inflate overload either hands the layout id to DataBindingUtil or
 * inflates it and passes the root to bind. Both paths reach the constructor, which resolves the
 * views and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * coordinate only through the dirty-flag long, each touching it under this object's lock.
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
 * Binds fragment_to_pay: the orders to pay in their refresh layout, found by id; no variables.
 */
public class FragmentToPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives refresh slot 1 and recyclerView slot 2; the constructor casts those slots, so the
     * numbers must match these entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout refresh;
    /**
     * All 64 bits start set, so a pass is pending even before the constructor narrows the flag to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentToPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root at 0 and the two registered views; the walk places each
        // id-mapped view at its listed slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag once mapping is done; setRootTag next stores this binding against
        // the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.refresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Queues the first pass, which will only reset the flags, because the layout has no
        // expressions.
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
                // Returns true whenever any flag bit is set, for example 0x1 just after
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // With only a default branch, every variableId results in false, and nothing is stored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset share one lock with invalidateAll, so no invalidation is lost
            // between them.
            mDirtyFlags = 0;
        }
    }

    public static FragmentToPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentToPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentToPayBinding)DataBindingUtil.<FragmentToPayBinding>inflate(inflater, R.layout.fragment_to_pay, root, attachToRoot, bindingComponent);
    }
    public static FragmentToPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentToPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is detached and its layout_ attributes are not
        // resolved against a container.
        return bind(inflater.inflate(R.layout.fragment_to_pay, null, false), bindingComponent);
    }
    public static FragmentToPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentToPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or missing marker tag throws here, so a binding is only built for a
        // fragment_to_pay root.
        if (!"layout/fragment_to_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentToPayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
