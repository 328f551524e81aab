/*
 * Holds typed references to the rows of the settings layout: a toolbar and six LinearLayouts named
 * passwd, pay, me, name, about and help. The static table fixes each id's slot, mapBindings builds
 * an eight-slot array from the inflated tree, and the constructor casts the slots into fields
 * before requesting the first rebind. With no variables or observed fields, executeBindings only
 * clears the dirty flags.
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

public class ActivitySetBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids occupy slots 1 to 7; slot 0 belongs to the root LinearLayout and has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.passwd, 2);
        sViewsWithIds.put(R.id.pay, 3);
        sViewsWithIds.put(R.id.me, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.about, 6);
        sViewsWithIds.put(R.id.help, 7);
    }
    // views
    public final android.widget.LinearLayout about;
    public final android.widget.LinearLayout help;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout me;
    public final android.widget.LinearLayout name;
    public final android.widget.LinearLayout passwd;
    public final android.widget.LinearLayout pay;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Begins at -1 so pending work is reported before the first pass; invalidateAll later sets
     * only bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids. A new id needs both a table entry and a larger
        // count here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.about = (android.widget.LinearLayout) bindings[6];
        this.help = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.me = (android.widget.LinearLayout) bindings[4];
        this.name = (android.widget.LinearLayout) bindings[5];
        this.passwd = (android.widget.LinearLayout) bindings[2];
        this.pay = (android.widget.LinearLayout) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Sets bit 0 and calls requestRebind, so a binding pass is scheduled right after
        // construction.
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
        // Returns true while any dirty bit remains set, that is, between invalidateAll and the
        // next executeBindings.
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
        // Every variable id returns false because the layout declares none.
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
        // Clears the flags under the lock shared with invalidateAll; no views are written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the settings layout into the given parent, attaching it only when attachToRoot
        // is true, and casts the result to this class.
        return (ActivitySetBinding)DataBindingUtil.<ActivitySetBinding>inflate(inflater, R.layout.activity_set, root, attachToRoot, bindingComponent);
    }
    public static ActivitySetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_set, null, false), bindingComponent);
    }
    public static ActivitySetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view's tag does not match this layout, so views from
        // other layouts are rejected.
        if (!"layout/activity_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
