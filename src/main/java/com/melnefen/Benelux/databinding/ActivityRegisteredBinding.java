/*
 * Gives typed access to the views of the registration layout: a toolbar, EditTexts for phone,
 * code, passwd, nextPasswd, recommender and email, and the codeBtn and erweima text views. The ids
 * are mapped to slots 1 to 9, mapBindings collects the views into a ten-slot array, and the
 * constructor casts each slot into its field and then requests a first rebind. The layout has no
 * variables or observed fields, so rebinding only resets the dirty flags.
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

public class ActivityRegisteredBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers follow the order of the ids in the layout table; slot 0 is left for the root
     * view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.codeBtn, 4);
        sViewsWithIds.put(R.id.passwd, 5);
        sViewsWithIds.put(R.id.nextPasswd, 6);
        sViewsWithIds.put(R.id.recommender, 7);
        sViewsWithIds.put(R.id.erweima, 8);
        sViewsWithIds.put(R.id.email, 9);
    }
    // views
    public final android.widget.EditText code;
    public final android.widget.TextView codeBtn;
    public final android.widget.EditText email;
    public final android.widget.TextView erweima;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText nextPasswd;
    public final android.widget.EditText passwd;
    public final android.widget.EditText phone;
    public final android.widget.EditText recommender;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first pass clears it;
     * invalidateAll sets only bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisteredBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: one root plus nine ids. Adding a view id here means raising this count as
        // well.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.code = (android.widget.EditText) bindings[3];
        // codeBtn and erweima are TextViews rather than EditTexts, so reading their text requires
        // no cast, but they cannot take input as fields.
        this.codeBtn = (android.widget.TextView) bindings[4];
        this.email = (android.widget.EditText) bindings[9];
        this.erweima = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root once it has been captured; bind checked that tag before
        // construction.
        this.mboundView0.setTag(null);
        this.nextPasswd = (android.widget.EditText) bindings[6];
        this.passwd = (android.widget.EditText) bindings[5];
        this.phone = (android.widget.EditText) bindings[2];
        this.recommender = (android.widget.EditText) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Sets bit 0 and schedules a rebind so the new binding goes through one pass.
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
        // No variables are declared, so every id falls to default and the caller receives false.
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
        // Swaps the flags out under the lock, leaving 0 behind; with no expressions, nothing else
        // happens.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisteredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisteredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRegisteredBinding)DataBindingUtil.<ActivityRegisteredBinding>inflate(inflater, R.layout.activity_registered, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisteredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisteredBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and passes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_registered, null, false), bindingComponent);
    }
    public static ActivityRegisteredBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisteredBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not match this layout's tag by throwing
        // RuntimeException.
        if (!"layout/activity_registered_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisteredBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
