/*
 * Holds typed references to the views of the activity_home_shop layout. The constructor walks the
 * inflated tree once, fills a six-slot array by the index each view id is given below, and casts
 * each slot into a public field. Every static inflate and bind entry point ends in that
 * constructor. No variables or observable fields are bound, so the dirty flag only records whether
 * a rebind is pending.
 */
package com.melnefen.Benelux.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnefen.Benelux.R;

public class ActivityHomeShopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tosearch, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    public final ImageView message;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView toolbar;
    @NonNull
    public final TextView tosearch;
    @NonNull
    public final ViewPager viewPager;
    /**
     * -1 sets all 64 bits, so everything starts dirty until the constructor's invalidateAll
     * narrows it to bit 0x1. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityHomeShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 tells the base class there are no local observable fields, so
        // onFieldChange never has an event to handle.
        super(bindingComponent, root, 0);
        // 6 is the array length: the root plus five mapped ids. For example, R.id.tabLayout lands
        // in bindings[4] and is cast to TabLayout below; a view of another type there would fail
        // the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, so passing this same view to bind again fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.message = (ImageView) bindings[3];
        this.tabLayout = (TabLayout) bindings[4];
        this.toolbar = (ImageView) bindings[1];
        this.tosearch = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules the first executeBindings
        // pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means an invalidateAll that runs after the swap
        // leaves 0x1 set for the next pass instead of being lost. With no expressions to evaluate,
        // the only visible effect is that hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHomeShopBinding)DataBindingUtil.<ActivityHomeShopBinding>inflate(inflater, R.layout.activity_home_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_home_shop, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null on a view from an unrelated layout, throws with that tag
        // in the message.
        if (!"layout/activity_home_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeShopBinding(bindingComponent, view);
    }
}
