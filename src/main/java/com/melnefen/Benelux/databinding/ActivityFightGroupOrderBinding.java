/*
 * Binds a view tree inflated from activity_fight_group_order, giving callers its toolbar, tab
 * layout and view pager as typed fields. Each inflate or bind overload ends in the constructor,
 * which maps the tree once, casts the found views and invalidates everything. The flag word
 * mDirtyFlags, guarded by this object's lock, links the rest: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it. Nothing here connects the
 * tabs to the pager.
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
 * Binds activity_fight_group_order: the group order tabs and pages, found by id; no variables.
 */
public class ActivityFightGroupOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        // Slots by id: toolbar 1, tabLayout 2, viewPager 3; slot 0 is the root.
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    private long mDirtyFlags = -1L;

    public ActivityFightGroupOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast follows the slot given in sViewsWithIds; a view of another type under that id
        // throws ClassCastException here.
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this overwrites whatever was there, including the
                // initial -1.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which resets the flag set just above.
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
        // The switch has only a default branch, so the result is false for any id.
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
        long dirtyFlags = 0;
        // After this block, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityFightGroupOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFightGroupOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFightGroupOrderBinding)DataBindingUtil.<ActivityFightGroupOrderBinding>inflate(inflater, R.layout.activity_fight_group_order, root, attachToRoot, bindingComponent);
    }
    public static ActivityFightGroupOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFightGroupOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are not turned into layout params.
        return bind(inflater.inflate(R.layout.activity_fight_group_order, null, false), bindingComponent);
    }
    public static ActivityFightGroupOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFightGroupOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards the cast-heavy constructor: only a root carrying this layout's tag gets through.
        if (!"layout/activity_fight_group_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFightGroupOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
