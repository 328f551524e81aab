/*
 * Holds typed references to the views of the personal-info layout: a toolbar, a CircleImageView
 * head, the perback image, the tosearch and baocun text views, and the modify_ rows. The static
 * table assigns each id a slot, mapBindings fills a twelve-slot array from the view tree, and the
 * constructor casts those slots into fields before marking bit 0 dirty. The layout has no
 * variables or observed fields, so rebinding only clears the dirty flags. Callers obtain instances
 * through inflate or bind and then use the public view fields directly.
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

public class ActivityPersonalInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 1 through 11; slot 0 is kept for the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.perback, 2);
        sViewsWithIds.put(R.id.tosearch, 3);
        sViewsWithIds.put(R.id.baocun, 4);
        sViewsWithIds.put(R.id.head, 5);
        sViewsWithIds.put(R.id.modify_head, 6);
        sViewsWithIds.put(R.id.modify_nickname, 7);
        sViewsWithIds.put(R.id.modify_name, 8);
        sViewsWithIds.put(R.id.modify_bindcard, 9);
        sViewsWithIds.put(R.id.modify_phone, 10);
        sViewsWithIds.put(R.id.modify_tuijianren, 11);
    }
    // views
    public final android.widget.TextView baocun;
    public final de.hdodenhof.circleimageview.CircleImageView head;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView modifyBindcard;
    public final android.widget.TextView modifyHead;
    public final android.widget.TextView modifyName;
    public final android.widget.EditText modifyNickname;
    public final android.widget.TextView modifyPhone;
    public final android.widget.TextView modifyTuijianren;
    public final android.widget.ImageView perback;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tosearch;
    /**
     * -1 sets every bit, so a new binding reports pending work until its first pass. After that,
     * only bit 0 is used.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonalInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root plus eleven ids. An id mapped to slot 12 or higher would not fit.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.baocun = (android.widget.TextView) bindings[4];
        // head is typed as the library's CircleImageView, so the layout must declare that class at
        // this id, or the cast throws ClassCastException.
        this.head = (de.hdodenhof.circleimageview.CircleImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modifyBindcard = (android.widget.TextView) bindings[9];
        this.modifyHead = (android.widget.TextView) bindings[6];
        this.modifyName = (android.widget.TextView) bindings[8];
        // modifyNickname is the only editable modify_ view; the other modify_ fields are
        // TextViews.
        this.modifyNickname = (android.widget.EditText) bindings[7];
        this.modifyPhone = (android.widget.TextView) bindings[10];
        this.modifyTuijianren = (android.widget.TextView) bindings[11];
        this.perback = (android.widget.ImageView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tosearch = (android.widget.TextView) bindings[3];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // With no declared variables, every id returns false.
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
            mDirtyFlags = 0;
        }
    }

    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPersonalInfoBinding)DataBindingUtil.<ActivityPersonalInfoBinding>inflate(inflater, R.layout.activity_personal_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root element's layout params are not applied, then
        // passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_personal_info, null, false), bindingComponent);
    }
    public static ActivityPersonalInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag, such as one inflated from another layout, raises
        // RuntimeException here.
        if (!"layout/activity_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
