/*
 * Keeps typed references to the views of the activity_immediately_create_order layout, covering
 * address, goods, point and contribution inputs, payment password and totals. A single pass of
 * mapBindings fills a 28-slot array from the id table below. The constructor casts each slot into
 * its public field, so the Java types must match the layout's elements. Callers reach the
 * constructor only through the static inflate or bind methods. No variables or observable fields
 * are bound, so the dirty flag only tracks whether a rebind is pending.
 */
package com.melnefen.Benelux.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnefen.Benelux.R;

public class ActivityImmediatelyCreateOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.addressLayout, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.store_name, 6);
        sViewsWithIds.put(R.id.goods_image, 7);
        sViewsWithIds.put(R.id.goods_data, 8);
        sViewsWithIds.put(R.id.goods_name, 9);
        sViewsWithIds.put(R.id.goods_size, 10);
        sViewsWithIds.put(R.id.goods_price, 11);
        sViewsWithIds.put(R.id.goods_prime_price, 12);
        sViewsWithIds.put(R.id.goods_buyNum, 13);
        sViewsWithIds.put(R.id.exText, 14);
        sViewsWithIds.put(R.id.checkbox, 15);
        sViewsWithIds.put(R.id.stroce, 16);
        sViewsWithIds.put(R.id.minuesIntegral, 17);
        sViewsWithIds.put(R.id.integral, 18);
        sViewsWithIds.put(R.id.addIntegral, 19);
        sViewsWithIds.put(R.id.stroces, 20);
        sViewsWithIds.put(R.id.minusContribution, 21);
        sViewsWithIds.put(R.id.contribution, 22);
        sViewsWithIds.put(R.id.addContribution, 23);
        sViewsWithIds.put(R.id.payPasswd, 24);
        sViewsWithIds.put(R.id.count, 25);
        sViewsWithIds.put(R.id.xiaoji, 26);
        sViewsWithIds.put(R.id.money, 27);
    }
    // views
    @NonNull
    public final ImageView addContribution;
    @NonNull
    public final ImageView addIntegral;
    @NonNull
    public final TextView address;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final TextView checkbox;
    @NonNull
    public final EditText contribution;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView exText;
    @NonNull
    public final TextView goodsBuyNum;
    @NonNull
    public final RelativeLayout goodsData;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final TextView goodsName;
    @NonNull
    public final TextView goodsPrice;
    @NonNull
    public final TextView goodsPrimePrice;
    @NonNull
    public final TextView goodsSize;
    @NonNull
    public final EditText integral;
    @NonNull
    public final ImageView minuesIntegral;
    @NonNull
    public final ImageView minusContribution;
    @NonNull
    public final TextView money;
    @NonNull
    public final TextView name;
    @NonNull
    public final EditText payPasswd;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView storeName;
    @NonNull
    public final TextView stroce;
    @NonNull
    public final TextView stroces;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView xiaoji;
    /**
     * -1 marks every bit dirty at creation. The constructor's invalidateAll then sets just 0x1,
     * and executeBindings returns it to zero.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityImmediatelyCreateOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of local observable fields. None exist, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // 28 is one slot for the root plus the 27 ids above; an id missing from the tree leaves
        // its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.addContribution = (ImageView) bindings[23];
        this.addIntegral = (ImageView) bindings[19];
        this.address = (TextView) bindings[5];
        this.addressLayout = (LinearLayout) bindings[2];
        this.checkbox = (TextView) bindings[15];
        // contribution, integral and payPasswd are cast to EditText, goodsData to RelativeLayout
        // and toolbar to Toolbar. Changing any of those elements in the layout means changing the
        // cast here too.
        this.contribution = (EditText) bindings[22];
        this.count = (TextView) bindings[25];
        this.exText = (TextView) bindings[14];
        this.goodsBuyNum = (TextView) bindings[13];
        this.goodsData = (RelativeLayout) bindings[8];
        this.goodsImage = (ImageView) bindings[7];
        this.goodsName = (TextView) bindings[9];
        this.goodsPrice = (TextView) bindings[11];
        this.goodsPrimePrice = (TextView) bindings[12];
        this.goodsSize = (TextView) bindings[10];
        this.integral = (EditText) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag on the root is removed once it has been mapped. After that, the bind
        // method no longer accepts this view.
        this.mboundView0.setTag(null);
        this.minuesIntegral = (ImageView) bindings[17];
        this.minusContribution = (ImageView) bindings[21];
        this.money = (TextView) bindings[27];
        this.name = (TextView) bindings[3];
        this.payPasswd = (EditText) bindings[24];
        this.phone = (TextView) bindings[4];
        this.storeName = (TextView) bindings[6];
        this.stroce = (TextView) bindings[16];
        this.stroces = (TextView) bindings[20];
        this.toolbar = (Toolbar) bindings[1];
        this.xiaoji = (TextView) bindings[26];
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Placed after every assignment because it schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so a flag set here is seen by the thread
        // that clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this is true from construction until the first
            // executeBindings.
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
        // Read and cleared in one locked step, so an invalidateAll that lands later still leaves
        // 0x1 for another pass. Nothing is written to the views; the only effect is that the
        // pending state ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityImmediatelyCreateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImmediatelyCreateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityImmediatelyCreateOrderBinding)DataBindingUtil.<ActivityImmediatelyCreateOrderBinding>inflate(inflater, R.layout.activity_immediately_create_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImmediatelyCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImmediatelyCreateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attach set to false, and then depends on
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_immediately_create_order, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityImmediatelyCreateOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImmediatelyCreateOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's marker tag. A foreign view, or a root already
        // bound and stripped of its tag, throws here.
        if (!"layout/activity_immediately_create_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImmediatelyCreateOrderBinding(bindingComponent, view);
    }
}
