/*
 * Connects four text views (recommend, salesvolume, newShop, price) to click methods on an
 * AllCommodityFragment.MyAdapter object, and exposes those views and a PullLoadMoreRecyclerView as
 * fields. The static inflate and bind methods check the root's layout tag and build the binding.
 * The constructor resolves every view once and marks everything dirty. setHander stores the
 * handler, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * dirty bits under the lock, then attaches or clears the four listeners, reusing one cached
 * listener object per view.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnefen.Benelux.BR;
import com.melnefen.Benelux.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class FragmentAllCommodityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.recyclerView to slot 5 of the mapBindings array; the recycler view carries no
     * expression, so it is located by its id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView newShop;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView recommend;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final TextView salesvolume;
    // variables
    private com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter mHander;
    /**
     * One cached listener per clickable view. Each is created on the first bind with a non-null
     * handler and afterwards only re-pointed through setValue.
     */
    private OnClickListenerImpl mHanderOnClickPriceAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHanderOnClickSalesvolumeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHanderOnClickNewShopAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHanderOnClickrRecommendAndroidViewViewOnClickListener;

    // generation tracking
    private long mDirtyFlags = -1;

    public FragmentAllCommodityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6-slot array holds the root in slot 0, the four text views in slots 1 to 4 and the
        // recycler view in slot 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The views found by tag have that tag cleared once they are held in fields; recyclerView
        // is skipped because it was found by id.
        this.mboundView0.setTag(null);
        this.newShop = (TextView) bindings[3];
        this.newShop.setTag(null);
        this.price = (TextView) bindings[4];
        this.price.setTag(null);
        this.recommend = (TextView) bindings[1];
        this.recommend.setTag(null);
        this.recyclerView = (PullLoadMoreRecyclerView) bindings[5];
        this.salesvolume = (TextView) bindings[2];
        this.salesvolume.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag; assigning it replaces the initial -1, and
                // hasPendingBindings stays true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
     * Returns true only for BR.hander; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.hander :
                setHander((com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: the next executeBindings then sets a null listener on all four views.
     */
    public void setHander(@Nullable com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter Hander) {
        this.mHander = Hander;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. Setting it under the same lock that
            // executeBindings uses for its snapshot means a concurrent change is either seen by
            // that pass or left set for the next one.
            mDirtyFlags |= 0x1L;
        }
        // BR.hander must match the id handled in setVariable.
        notifyPropertyChanged(BR.hander);
        // This only schedules executeBindings, so the listeners change after this method returns,
        // not during it.
        super.requestRebind();
    }
    @Nullable
    public com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter getHander() {
        return mHander;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setHander arriving after this point sets
        // its bit again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl handerOnClickPriceAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handerOnClickSalesvolumeAndroidViewViewOnClickListener = null;
        com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter hander = mHander;
        OnClickListenerImpl2 handerOnClickNewShopAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 handerOnClickrRecommendAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the handler bit and the invalidate-all bit. For example, after
        // construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the listeners are bound.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the four locals stay null, so the block below clears every
                // listener.
                if (hander != null) {
                    // read android:onClick="@{Hander::onClickPrice}"
                    handerOnClickPriceAndroidViewViewOnClickListener = ((mHanderOnClickPriceAndroidViewViewOnClickListener == null) ? (mHanderOnClickPriceAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHanderOnClickPriceAndroidViewViewOnClickListener).setValue(hander);
                    // read android:onClick="@{Hander::onClickSalesvolume}"
                    handerOnClickSalesvolumeAndroidViewViewOnClickListener = ((mHanderOnClickSalesvolumeAndroidViewViewOnClickListener == null) ? (mHanderOnClickSalesvolumeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHanderOnClickSalesvolumeAndroidViewViewOnClickListener).setValue(hander);
                    // read android:onClick="@{Hander::onClickNewShop}"
                    handerOnClickNewShopAndroidViewViewOnClickListener = ((mHanderOnClickNewShopAndroidViewViewOnClickListener == null) ? (mHanderOnClickNewShopAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHanderOnClickNewShopAndroidViewViewOnClickListener).setValue(hander);
                    // read android:onClick="@{Hander::onClickrRecommend}"
                    handerOnClickrRecommendAndroidViewViewOnClickListener = ((mHanderOnClickrRecommendAndroidViewViewOnClickListener == null) ? (mHanderOnClickrRecommendAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHanderOnClickrRecommendAndroidViewViewOnClickListener).setValue(hander);
                }

        }
        // This runs whenever the listeners were recomputed, including to null, so a replaced
        // handler's listeners are overwritten on all four views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.newShop.setOnClickListener(handerOnClickNewShopAndroidViewViewOnClickListener);
            this.price.setOnClickListener(handerOnClickPriceAndroidViewViewOnClickListener);
            this.recommend.setOnClickListener(handerOnClickrRecommendAndroidViewViewOnClickListener);
            this.salesvolume.setOnClickListener(handerOnClickSalesvolumeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value;
        /**
         * Returns null for a null handler, so a caller would attach no listener. Otherwise it
         * returns this same instance with its target replaced; the other three listener types
         * follow the same pattern.
         */
        public OnClickListenerImpl setValue(com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickPrice on whichever handler the latest setValue stored.
            this.value.onClickPrice(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value;
        public OnClickListenerImpl1 setValue(com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSalesvolume(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value;
        public OnClickListenerImpl2 setValue(com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNewShop(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value;
        public OnClickListenerImpl3 setValue(com.melnefen.Benelux.fragment.AllCommodityFragment.MyAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickrRecommend(arg0); 
        }
    }
    /**
     * Goes through DataBindingUtil with the default component, which inflates the layout and
     * creates this binding for its root.
     */
    @NonNull
    public static FragmentAllCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAllCommodityBinding)DataBindingUtil.<FragmentAllCommodityBinding>inflate(inflater, R.layout.fragment_all_commodity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAllCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the detached root through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_all_commodity, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAllCommodityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllCommodityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_all_commodity carries this tag. Any other view, for example
        // one from a different layout or with no tag, throws with the tag actually found.
        if (!"layout/fragment_all_commodity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllCommodityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Hander
        flag 1 (0x2L): null
    flag mapping end*/
}
