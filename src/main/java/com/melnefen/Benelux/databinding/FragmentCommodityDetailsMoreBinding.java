/*
 * Gives code direct access to the root FrameLayout and the 21 identified views of the
 * fragment_commodity_details_more layout, such as a banner, a scroll view, a web view, a
 * LinearLayout and text views. It binds no variables. The static inflate and bind methods check
 * the root's layout tag before the constructor runs. The constructor resolves each view once by id
 * and schedules one rebind, which does nothing but clear the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentCommodityDetailsMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot from 1 to 21; slot 0 is left for the root, so 21 entries plus
     * the root give the 22 view fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.oldMoney, 5);
        sViewsWithIds.put(R.id.deposit, 6);
        sViewsWithIds.put(R.id.stroce, 7);
        sViewsWithIds.put(R.id.endDate, 8);
        sViewsWithIds.put(R.id.moneyCount, 9);
        sViewsWithIds.put(R.id.rule, 10);
        sViewsWithIds.put(R.id.shopEa, 11);
        sViewsWithIds.put(R.id.shopHeander, 12);
        sViewsWithIds.put(R.id.user, 13);
        sViewsWithIds.put(R.id.date, 14);
        sViewsWithIds.put(R.id.remarks, 15);
        sViewsWithIds.put(R.id.content, 16);
        sViewsWithIds.put(R.id.webView, 17);
        sViewsWithIds.put(R.id.linear, 18);
        sViewsWithIds.put(R.id.moreservice, 19);
        sViewsWithIds.put(R.id.shouchang, 20);
        sViewsWithIds.put(R.id.commit, 21);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView commit;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView deposit;
    @NonNull
    public final TextView endDate;
    @NonNull
    public final FrameLayout layout;
    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final TextView moneyCount;
    @NonNull
    public final TextView moreservice;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView oldMoney;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView remarks;
    @NonNull
    public final TextView rule;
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
    public final TextView user;
    @NonNull
    public final WebView webView;

    // generation tracking
    private long mDirtyFlags = -1;

    public FragmentCommodityDetailsMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 22 is root slot 0 plus the 21 id slots above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[2];
        this.commit = (TextView) bindings[21];
        this.content = (TextView) bindings[16];
        this.date = (TextView) bindings[14];
        this.deposit = (TextView) bindings[6];
        this.endDate = (TextView) bindings[8];
        this.layout = (FrameLayout) bindings[0];
        // The root is the only view whose tag is cleared. Its layout tag served the check in bind,
        // and setRootTag then attaches this binding to it.
        this.layout.setTag(null);
        this.linear = (LinearLayout) bindings[18];
        this.moneyCount = (TextView) bindings[9];
        this.moreservice = (TextView) bindings[19];
        this.name = (TextView) bindings[3];
        this.oldMoney = (TextView) bindings[5];
        this.price = (TextView) bindings[4];
        this.remarks = (TextView) bindings[15];
        this.rule = (TextView) bindings[10];
        this.scrollView = (ScrollView) bindings[1];
        this.shopEa = (TextView) bindings[11];
        this.shopHeander = (CircleImageView) bindings[12];
        this.shouchang = (TextView) bindings[20];
        this.stroce = (TextView) bindings[7];
        this.user = (TextView) bindings[13];
        this.webView = (WebView) bindings[17];
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings returns true until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 replaces the initial -1.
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
     * This binding has no variables, so every id gives false and the value is not stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * No observable fields are registered (super received 0), so this never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset under the lock are the whole pass; nothing else depends on the
        // flags here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCommodityDetailsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommodityDetailsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_commodity_details_more and creates this binding for
        // the resulting root.
        return (FragmentCommodityDetailsMoreBinding)DataBindingUtil.<FragmentCommodityDetailsMoreBinding>inflate(inflater, R.layout.fragment_commodity_details_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCommodityDetailsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommodityDetailsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_commodity_details_more, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCommodityDetailsMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommodityDetailsMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from fragment_commodity_details instead fails here because its tag names
        // that layout; the message includes the tag it found.
        if (!"layout/fragment_commodity_details_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommodityDetailsMoreBinding(bindingComponent, view);
    }
}
