/*
 * Holds direct references to the root FrameLayout and the 24 identified views of the
 * fragment_commodity_details layout, including a banner, a scroll view, a web view and many text
 * views; it binds no variables or expressions. The static inflate and bind methods verify the
 * root's layout tag and construct the binding. The constructor resolves every view once through
 * the id table. The dirty-flag methods only keep the binding contract: invalidateAll marks the
 * binding dirty and requests a rebind, and executeBindings just clears that mark.
 */
package com.melnefen.Benelux.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentCommodityDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a fixed slot from 1 to 24 in the mapBindings array. Slot 0 is the root,
     * so the 24 entries plus the root give the 25 fields below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.stroce, 5);
        sViewsWithIds.put(R.id.express, 6);
        sViewsWithIds.put(R.id.moneyPay, 7);
        sViewsWithIds.put(R.id.shopEa, 8);
        sViewsWithIds.put(R.id.shopHeander, 9);
        sViewsWithIds.put(R.id.user, 10);
        sViewsWithIds.put(R.id.date, 11);
        sViewsWithIds.put(R.id.remarks, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.look, 14);
        sViewsWithIds.put(R.id.dianpu, 15);
        sViewsWithIds.put(R.id.businessHeander, 16);
        sViewsWithIds.put(R.id.bzName, 17);
        sViewsWithIds.put(R.id.bzCount, 18);
        sViewsWithIds.put(R.id.webView, 19);
        sViewsWithIds.put(R.id.dianpu_smiss, 20);
        sViewsWithIds.put(R.id.customerservice, 21);
        sViewsWithIds.put(R.id.shouchang, 22);
        sViewsWithIds.put(R.id.addBuyCar, 23);
        sViewsWithIds.put(R.id.textView4, 24);
    }
    // views
    @NonNull
    public final TextView addBuyCar;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView businessHeander;
    @NonNull
    public final TextView bzCount;
    @NonNull
    public final TextView bzName;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView customerservice;
    @NonNull
    public final TextView date;
    @NonNull
    public final LinearLayout dianpu;
    @NonNull
    public final TextView dianpuSmiss;
    @NonNull
    public final TextView express;
    @NonNull
    public final FrameLayout fragment;
    @NonNull
    public final TextView look;
    @NonNull
    public final TextView moneyPay;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView remarks;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView shopEa;
    @NonNull
    public final CircleImageView shopHeander;
    @NonNull
    public final TextView shouchang;
    @NonNull
    public final TextView stroce;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView user;
    @NonNull
    public final WebView webView;

    // generation tracking
    private long mDirtyFlags = -1;

    public FragmentCommodityDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 25 covers root slot 0 plus the 24 id slots listed in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.addBuyCar = (TextView) bindings[23];
        this.banner = (Banner) bindings[2];
        this.businessHeander = (ImageView) bindings[16];
        this.bzCount = (TextView) bindings[18];
        this.bzName = (TextView) bindings[17];
        this.content = (TextView) bindings[13];
        this.customerservice = (TextView) bindings[21];
        this.date = (TextView) bindings[11];
        this.dianpu = (LinearLayout) bindings[15];
        this.dianpuSmiss = (TextView) bindings[20];
        this.express = (TextView) bindings[6];
        // Only the root has its tag cleared: its layout tag was needed by bind, and setRootTag
        // below attaches this binding to the root instead.
        this.fragment = (FrameLayout) bindings[0];
        this.fragment.setTag(null);
        this.look = (TextView) bindings[14];
        this.moneyPay = (TextView) bindings[7];
        this.name = (TextView) bindings[3];
        this.price = (TextView) bindings[4];
        this.remarks = (TextView) bindings[12];
        this.scrollView = (ScrollView) bindings[1];
        this.shopEa = (TextView) bindings[8];
        this.shopHeander = (CircleImageView) bindings[9];
        this.shouchang = (TextView) bindings[22];
        this.stroce = (TextView) bindings[5];
        this.textView4 = (TextView) bindings[24];
        this.user = (TextView) bindings[10];
        this.webView = (WebView) bindings[19];
        setRootTag(root);
        // Leaves the dirty flag set, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and assigning it replaces the initial
                // -1.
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

    /**
     * There are no variables, so every id returns false and the object is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * The 0 passed to super means no observable fields are registered, so nothing can dirty the
     * binding this way.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is all this pass does; it is what makes
        // hasPendingBindings return false afterward.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCommodityDetailsBinding)DataBindingUtil.<FragmentCommodityDetailsBinding>inflate(inflater, R.layout.fragment_commodity_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_commodity_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCommodityDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommodityDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from fragment_commodity_details_more fails here because its
        // tag names that layout; the message shows the tag found.
        if (!"layout/fragment_commodity_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommodityDetailsBinding(bindingComponent, view);
    }
}
