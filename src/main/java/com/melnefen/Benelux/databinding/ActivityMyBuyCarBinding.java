/*
 * Binds the cart layout: besides typed view references, it observes an ObservableDouble amount and
 * pushes its value into the text view in slot 7. setAmount, or a change reported by the observed
 * amount, sets dirty bit 0, and invalidateAll sets bit 1. requestRebind then leads to
 * executeBindings, which reads and clears the bits and calls Databinding.amount when either bit is
 * set. The constructor tells the superclass there is one observed local field, and onFieldChange
 * routes that field back to onChangeAmount.
 */
package com.melnefen.Benelux.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableDouble;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.BR;
import com.melnefen.Benelux.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityMyBuyCarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 2 to 6. Slots 0, 1 and 7 have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.actionBar_edit, 3);
        sViewsWithIds.put(R.id.mPtrframe, 4);
        sViewsWithIds.put(R.id.llCart, 5);
        sViewsWithIds.put(R.id.listView, 6);
    }
    // views
    public final android.widget.Button actionBarEdit;
    public final android.view.View emptyShopcart;
    public final android.widget.ExpandableListView listView;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    private final android.widget.TextView mboundView7;
    public final android.widget.LinearLayout llCart;
    public final PtrFrameLayout mPtrframe;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private ObservableDouble mAmount;
    /**
     * Bit 0 marks a changed amount and bit 1 marks a full invalidate. The initial -1 sets every
     * bit, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyBuyCarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionBarEdit = (android.widget.Button) bindings[3];
        // emptyShopcart and mboundView1 both read slot 1, so they refer to the same view, one
        // typed as a plain View and the other as a FrameLayout.
        this.emptyShopcart = (android.view.View) bindings[1];
        this.emptyShopcart.setTag(null);
        this.listView = (android.widget.ExpandableListView) bindings[6];
        this.llCart = (android.widget.LinearLayout) bindings[5];
        this.mPtrframe = (PtrFrameLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 1 because bit 0 belongs to amount; executeBindings tests both bits
                // through the mask 0x3.
                mDirtyFlags = 0x1L << 1;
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
        switch(variableId) {
                // Variable id BR.amount is cast to ObservableDouble; a value of another type throws
                // ClassCastException.
                case BR.amount :
                    setAmount((ObservableDouble) variable);
                    variableSet= true;
                    break;
                default :
                    variableSet = false;
        }
        return variableSet;
    }

    public void setAmount(ObservableDouble Amount) {
        // Registers this binding as an observer of the new value under local field 0. Later
        // changes to that value then reach onFieldChange with localFieldId 0.
        updateRegistration(0, Amount);
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change to listeners on this binding before requesting the rebind
        // that applies it to the view.
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }
    public ObservableDouble getAmount() {
        return mAmount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAmount((ObservableDouble) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets the dirty bit and returns true. Any other field id returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeAmount(ObservableDouble Amount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // The mask 0x3 covers both bits. After setAmount alone the flags are 0x1, and 0x1 & 0x3 is
        // 1, so the view updates. After invalidateAll they are 0x2, and the same call runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null amount is passed as 0.0 instead of being dereferenced.
            com.melnefen.Benelux.binding.Databinding.amount(this.mboundView7, mAmount != null ? mAmount.get() : 0.0);
        }
    }

    public static ActivityMyBuyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyBuyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyBuyCarBinding)DataBindingUtil.<ActivityMyBuyCarBinding>inflate(inflater, R.layout.activity_my_buy_car, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyBuyCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyBuyCarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_buy_car, null, false), bindingComponent);
    }
    public static ActivityMyBuyCarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyBuyCarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's tag.
        if (!"layout/activity_my_buy_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyBuyCarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): amount
        flag 1 (0x2L): null
    flag mapping end*/
}
