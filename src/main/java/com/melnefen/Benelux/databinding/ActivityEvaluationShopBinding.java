/*
 * Exposes the toolbar, image, name text and editable content field of a view tree inflated from
 * activity_evaluation_shop as typed fields. Every inflate and bind overload reaches the
 * constructor, which maps the tree once, casts each slot to its view type and marks the binding
 * dirty. mDirtyFlags, read and written only under this object's lock, is set by invalidateAll,
 * cleared by executeBindings and tested by hasPendingBindings. No value is set on the views here.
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
 * Binds activity_evaluation_shop: the goods reviewed and the review text, found by id; no variables.
 */
public class ActivityEvaluationShopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.name, 3);
        // Slots follow these values: toolbar 1, image 2, name 3, content 4, with 0 left for the
        // root.
        sViewsWithIds.put(R.id.content, 4);
    }
    // views
    public final android.widget.EditText content;
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView name;
    public final android.support.v7.widget.Toolbar toolbar;
    private long mDirtyFlags = -1L;

    public ActivityEvaluationShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root plus the four ids. If a view with one of these ids has another
        // type, its cast below throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (android.widget.EditText) bindings[4];
        this.image = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag now that mapping is done, so this root can't pass bind's tag
        // check a second time.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the single flag this layout uses.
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
        // Starts true, but the empty switch always reaches default, so every id returns false.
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
        synchronized(this) {
            // Copies and then zeroes the flags in one locked step. An invalidateAll racing with it
            // is either cleared here or stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityEvaluationShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluationShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityEvaluationShopBinding)DataBindingUtil.<ActivityEvaluationShopBinding>inflate(inflater, R.layout.activity_evaluation_shop, root, attachToRoot, bindingComponent);
    }
    public static ActivityEvaluationShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluationShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so layout params on the root are ignored and the root is left
        // unattached.
        return bind(inflater.inflate(R.layout.activity_evaluation_shop, null, false), bindingComponent);
    }
    public static ActivityEvaluationShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluationShopBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_evaluation_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEvaluationShopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
