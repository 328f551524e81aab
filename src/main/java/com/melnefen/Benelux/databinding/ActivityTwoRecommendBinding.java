/*
 * Holds the three text views of activity_two_recommend as typed fields so callers can set their
 * text without id lookups. The constructor resolves them from the root in one mapBindings pass,
 * tags the root and invalidates; every static inflate and bind overload ends in that constructor.
 * With no variables, executeBindings has nothing to write and only clears the flag that
 * invalidateAll set.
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
 * Binds activity_two_recommend, the second-level user row: phone, type and time, found by id; no variables.
 */
public class ActivityTwoRecommendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sparse map from id to slot: phone 1, type 2, time 3, with 0 left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.phone, 1);
        sViewsWithIds.put(R.id.type, 2);
        sViewsWithIds.put(R.id.time, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView phone;
    public final android.widget.TextView time;
    public final android.widget.TextView type;
    /**
     * -1L marks every bit dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityTwoRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three ids plus the root give the array length 4; phone, type and time are read from
        // slots 1, 2 and 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone = (android.widget.TextView) bindings[1];
        this.time = (android.widget.TextView) bindings[3];
        this.type = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since flag 0 is the only flag this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero flag, so it stays true after construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        default:
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is no field id to match and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and cleared inside the lock, a parallel invalidateAll
            // either lands before the reset and is covered by this pass, or leaves its bit set for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTwoRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTwoRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTwoRecommendBinding)DataBindingUtil.<ActivityTwoRecommendBinding>inflate(inflater, R.layout.activity_two_recommend, root, attachToRoot, bindingComponent);
    }
    public static ActivityTwoRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTwoRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and no attachment, the view is returned standalone and checked by
        // bind.
        return bind(inflater.inflate(R.layout.activity_two_recommend, null, false), bindingComponent);
    }
    public static ActivityTwoRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTwoRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast when the tag of the view is not layout/activity_two_recommend_0, as with a
        // view inflated from another layout.
        if (!"layout/activity_two_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTwoRecommendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
