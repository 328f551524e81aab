/*
 * Binds the fragment_me layout to a MeFragment.MyHander so that tapping any of 24 views calls one
 * method on that object, and exposes the other views with ids as fields. The constructor sorts the
 * inflated views into slots by index, keeps them in fields, and marks everything dirty so a first
 * pass runs. setHander stores the object and raises a dirty bit. executeBindings then builds or
 * reuses one small listener per view and attaches it. Both share mDirtyFlags under the binding's
 * lock. The static inflate and bind methods are the entry points, and they end in the constructor.
 */
package com.melnefen.Benelux.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.melnefen.Benelux.BR;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.fragment.MeFragment;

/**
 * Holds one mutable variable, the MeFragment.MyHander, and no observable fields. Every change
 * therefore arrives through setHander or invalidateAll, and each change becomes a bit in
 * mDirtyFlags. A binding pass that sees bit 0x1 or 0x2 rewires all 24 click listeners at once.
 * Views that only carry an id are found, typed and published as fields, but this class never
 * touches them after the constructor.
 */
public class FragmentMeBinding extends ViewDataBinding  {

    /**
     * null tells mapBindings that the layout has no included sub-layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to the slot in the bindings array where mapBindings should place
     * it. Only views with no binding expression appear here. Those views get slots 25 through 41,
     * after the 25 expression-bound slots 0 through 24.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read afterwards, by each constructor call
        // through mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id R.id.image lands in slot 25, and the constructor reads
        // bindings[25] and casts it to CircleImageView. A slot number changed here must be changed
        // in the matching cast too.
        sViewsWithIds.put(R.id.image, 25);
        sViewsWithIds.put(R.id.phone, 26);
        sViewsWithIds.put(R.id.shang, 27);
        sViewsWithIds.put(R.id.refId, 28);
        sViewsWithIds.put(R.id.totalMoney, 29);
        sViewsWithIds.put(R.id.sellerMoney, 30);
        sViewsWithIds.put(R.id.availableMoney, 31);
        sViewsWithIds.put(R.id.availableScore, 32);
        sViewsWithIds.put(R.id.totalMoney2, 33);
        sViewsWithIds.put(R.id.maxDevote, 34);
        sViewsWithIds.put(R.id.bili, 35);
        sViewsWithIds.put(R.id.availableScore2, 36);
        sViewsWithIds.put(R.id.availableMoney1, 37);
        sViewsWithIds.put(R.id.bili2, 38);
        sViewsWithIds.put(R.id.rewardindex, 39);
        sViewsWithIds.put(R.id.userBackRate, 40);
        // 41 is the highest slot, which is why the constructor asks mapBindings for an array of 42
        // entries.
        sViewsWithIds.put(R.id.shangjiaruzhu, 41);
    }
    // views
    public final android.widget.TextView availableMoney;
    /**
     * Public views found through sViewsWithIds. The binding only locates them, so any text or
     * image they show is set by the code that owns this binding.
     */
    public final android.widget.TextView availableMoney1;
    public final android.widget.TextView availableScore;
    public final android.widget.TextView availableScore2;
    public final android.widget.TextView bili;
    public final android.widget.TextView bili2;
    /**
     * Typed as the CircleImageView widget, so the view at slot 25 in the layout must be that
     * class, or the cast in the constructor throws ClassCastException.
     */
    public final de.hdodenhof.circleimageview.CircleImageView image;
    public final android.widget.TextView maxDevote;
    /**
     * Private views reached only through slot tags. mboundView0 is the root FrameLayout, and the
     * numbered ones receive click listeners in executeBindings.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.TextView mboundView19;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView20;
    private final android.widget.TextView mboundView21;
    private final android.widget.TextView mboundView22;
    private final android.widget.TextView mboundView23;
    /**
     * The only Button among the clickable views. It is wired to OnClickOutLogin.
     */
    private final android.widget.Button mboundView24;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    public final android.widget.TextView phone;
    public final android.widget.TextView refId;
    public final android.widget.TextView rewardindex;
    public final android.widget.TextView sellerMoney;
    public final android.widget.TextView shang;
    /**
     * shangjia, textView2 and textView3 are public but also come from tagged slots 12, 13 and 15.
     * executeBindings sets their click listeners, so a listener set on them from outside is
     * replaced on the next pass.
     */
    public final android.widget.TextView shangjia;
    public final android.widget.LinearLayout shangjiaruzhu;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView totalMoney;
    public final android.widget.TextView totalMoney2;
    public final android.widget.TextView userBackRate;
    // variables
    private MeFragment.MyHander mHander;
    /**
     * Cached listener objects, one per target method. Each is created on the first pass that sees
     * a non-null Hander and is reused on later passes by swapping its value. These objects outlive
     * the passes that made them.
     */
    private OnClickListenerImpl mHanderOnClickMyBuyCarAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHanderOnClickMyCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHanderOnClickIntegeralAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHanderOnClickMyRecommendAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHanderOnClickContribAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHanderOnClickCumuliveAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mHanderOnClickSetAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mHanderOnClickUserMoneyAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mHanderOnClickMessageAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mHanderOnClickCommodityOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mHanderOnClickLineDownAndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mHanderOnClickPaymentAndroidViewViewOnClickListener;
    private OnClickListenerImpl12 mHanderOnClickMyShopAndroidViewViewOnClickListener;
    private OnClickListenerImpl13 mHanderOnClickUserUpdateAndroidViewViewOnClickListener;
    private OnClickListenerImpl14 mHanderOnClickCustomerAndroidViewViewOnClickListener;
    private OnClickListenerImpl15 mHanderOnClickPersonalInfoAndroidViewViewOnClickListener;
    private OnClickListenerImpl16 mHanderOnClickMyCollectionAndroidViewViewOnClickListener;
    private OnClickListenerImpl17 mHanderOnClickOutLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl18 mHanderOnClickBusinessAndroidViewViewOnClickListener;
    private OnClickListenerImpl19 mHanderOnClickGroupsOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl20 mHanderOnCliclMyBillAndroidViewViewOnClickListener;
    private OnClickListenerImpl21 mHanderOnClickBigOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl22 mHanderOnClickSettledAndroidViewViewOnClickListener;
    private OnClickListenerImpl23 mHanderOnClickReflectAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means Hander changed, and bit 0x2 means everything must be rebound, as the flag
     * mapping at the end records. The -1L start value is overwritten by invalidateAll in the
     * constructor. All reads and writes of this field happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * The caller must pass the root of an inflated fragment_me layout. The bind methods check its
     * tag first. After this runs, every view field is set and one binding pass is pending.
     */
    public FragmentMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields this binding tracks, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // Returns 42 slots. Tagged views fill slots 0 to 24 by their tag number, and views listed
        // in sViewsWithIds fill slots 25 to 41 by their id.
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.availableMoney = (android.widget.TextView) bindings[31];
        this.availableMoney1 = (android.widget.TextView) bindings[37];
        this.availableScore = (android.widget.TextView) bindings[32];
        this.availableScore2 = (android.widget.TextView) bindings[36];
        this.bili = (android.widget.TextView) bindings[35];
        this.bili2 = (android.widget.TextView) bindings[38];
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[25];
        this.maxDevote = (android.widget.TextView) bindings[34];
        // setTag(null) clears the tag that mapBindings used to find the view in its slot, so the
        // view's tag is free again. Every view taken from slots 0 to 24 gets this call, and views
        // found by id in slots 25 to 41 do not.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.Button) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.phone = (android.widget.TextView) bindings[26];
        this.refId = (android.widget.TextView) bindings[28];
        this.rewardindex = (android.widget.TextView) bindings[39];
        this.sellerMoney = (android.widget.TextView) bindings[30];
        this.shang = (android.widget.TextView) bindings[27];
        // It is public yet listener-bound, unlike the id-only fields around it.
        this.shangjia = (android.widget.TextView) bindings[12];
        this.shangjia.setTag(null);
        // Slot 41 comes from the id map, so no tag is cleared here and no listener is ever
        // attached by this class.
        this.shangjiaruzhu = (android.widget.LinearLayout) bindings[41];
        this.textView2 = (android.widget.TextView) bindings[13];
        this.textView2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[15];
        this.textView3.setTag(null);
        this.totalMoney = (android.widget.TextView) bindings[29];
        this.totalMoney2 = (android.widget.TextView) bindings[33];
        this.userBackRate = (android.widget.TextView) bindings[40];
        // Links the root view to this binding object, so the binding can later be found again from
        // that view.
        setRootTag(root);
        // Raises the rebind-all bit and schedules the first pass. Until that pass runs, none of
        // the 24 views has a click listener from this binding.
        invalidateAll();
    }

    /**
     * Forces the next pass to redo all work whatever changed. The value 0x2 falls inside the 0x3
     * mask that executeBindings checks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. For example, flags 0x1
                // become 0x2. That loses nothing, because 0x2 triggers the same full rewiring.
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass that will read and clear the bits just set.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is, between a setHander or invalidateAll call and
     * the pass that clears the flags.
     */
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
     * Generic entry point used with BR ids. It returns true only for BR.hander. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            // variable id of Hander
            case BR.hander :
                // The cast throws ClassCastException if the object is not a MeFragment.MyHander. A
                // null passes the cast and is accepted.
                setHander((MeFragment.MyHander) variable);
                return true;
        }
        // False tells the caller that this layout has no variable with that id.
        return false;
    }

    /**
     * Stores the reference before raising bit 0x1, so the pass that clears the bit reads the new
     * value. null is accepted and removes every click listener on the next pass.
     * notifyPropertyChanged uses BR.hander, the same id setVariable accepts.
     */
    public void setHander(MeFragment.MyHander Hander) {
        this.mHander = Hander;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hander);
        // Asks for a pass that will see bit 0x1. Several setHander calls before that pass collapse
        // into one rewiring with the latest object.
        super.requestRebind();
    }
    /**
     * Returns the last object stored by setHander. Listeners reflect it only after the pending
     * pass has run.
     */
    public MeFragment.MyHander getHander() {
        return mHander;
    }

    /**
     * Always false, because no observable field was registered (the super call passed 0). Nothing
     * here can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Run by the base class when a pending pass executes. It takes the dirty bits, then in two
     * stages computes 24 listeners and assigns them to their views. Each listener is null or a
     * cached object pointing at the current Hander. When neither bit 0x1 nor 0x2 is set, no view
     * is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed in one locked step. A setHander that lands during the rest
        // of the pass raises 0x1 again and so gets its own pass, and is not wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each listener starts as null. If Hander is null, the views are assigned null, which
        // removes any listener an earlier pass attached.
        android.view.View.OnClickListener handerOnClickMyBuyCarAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickMyCodeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickIntegeralAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickMyRecommendAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickContribAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickCumuliveAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickSetAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickUserMoneyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickMessageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickCommodityOrderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickLineDownAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickPaymentAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickMyShopAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickUserUpdateAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickCustomerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickPersonalInfoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickMyCollectionAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickOutLoginAndroidViewViewOnClickListener = null;
        // mHander is read once, so every listener in this pass points at the same object, even if
        // setHander runs concurrently.
        com.melnefen.Benelux.fragment.MeFragment.MyHander hander = mHander;
        android.view.View.OnClickListener handerOnClickBusinessAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickGroupsOrderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnCliclMyBillAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickBigOrderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickSettledAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerOnClickReflectAndroidViewViewOnClickListener = null;
        // Second set of locals. Each gets the Hander only when it is non-null, and these are what
        // the ternaries below test.
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickMyBuyCarAndroidViewViewOnClickListenerHanderOnClickMyBuyCarAndroidViewViewOnClickListener1 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickMyCodeAndroidViewViewOnClickListenerHanderOnClickMyCodeAndroidViewViewOnClickListener2 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickIntegeralAndroidViewViewOnClickListenerHanderOnClickIntegeralAndroidViewViewOnClickListener3 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickMyRecommendAndroidViewViewOnClickListenerHanderOnClickMyRecommendAndroidViewViewOnClickListener4 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickContribAndroidViewViewOnClickListenerHanderOnClickContribAndroidViewViewOnClickListener5 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickCumuliveAndroidViewViewOnClickListenerHanderOnClickCumuliveAndroidViewViewOnClickListener6 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickSetAndroidViewViewOnClickListenerHanderOnClickSetAndroidViewViewOnClickListener7 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickUserMoneyAndroidViewViewOnClickListenerHanderOnClickUserMoneyAndroidViewViewOnClickListener8 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickMessageAndroidViewViewOnClickListenerHanderOnClickMessageAndroidViewViewOnClickListener9 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickCommodityOrderAndroidViewViewOnClickListenerHanderOnClickCommodityOrderAndroidViewViewOnClickListener10 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickLineDownAndroidViewViewOnClickListenerHanderOnClickLineDownAndroidViewViewOnClickListener11 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickPaymentAndroidViewViewOnClickListenerHanderOnClickPaymentAndroidViewViewOnClickListener12 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickMyShopAndroidViewViewOnClickListenerHanderOnClickMyShopAndroidViewViewOnClickListener13 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickUserUpdateAndroidViewViewOnClickListenerHanderOnClickUserUpdateAndroidViewViewOnClickListener14 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickCustomerAndroidViewViewOnClickListenerHanderOnClickCustomerAndroidViewViewOnClickListener15 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickPersonalInfoAndroidViewViewOnClickListenerHanderOnClickPersonalInfoAndroidViewViewOnClickListener16 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickMyCollectionAndroidViewViewOnClickListenerHanderOnClickMyCollectionAndroidViewViewOnClickListener17 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickOutLoginAndroidViewViewOnClickListenerHanderOnClickOutLoginAndroidViewViewOnClickListener18 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickBusinessAndroidViewViewOnClickListenerHanderOnClickBusinessAndroidViewViewOnClickListener19 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickGroupsOrderAndroidViewViewOnClickListenerHanderOnClickGroupsOrderAndroidViewViewOnClickListener20 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnCliclMyBillAndroidViewViewOnClickListenerHanderOnCliclMyBillAndroidViewViewOnClickListener21 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickBigOrderAndroidViewViewOnClickListenerHanderOnClickBigOrderAndroidViewViewOnClickListener22 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickSettledAndroidViewViewOnClickListenerHanderOnClickSettledAndroidViewViewOnClickListener23 = null;
        com.melnefen.Benelux.fragment.MeFragment.MyHander handerOnClickReflectAndroidViewViewOnClickListenerHanderOnClickReflectAndroidViewViewOnClickListener24 = null;

        // For each method, the ternary yields null when Hander is null. Otherwise it reuses the
        // cached listener, creating it on first use, and rebinds its value. For example, the first
        // pass after setHander(h) creates OnClickListenerImpl, and setValue(h) returns that same
        // object. A later setHander(h2) reuses the object with value h2.
        if ((dirtyFlags & 0x3L) != 0) {

                // When Hander is null, none of the copies is made, all 24 ternaries yield null,
                // and the cached listener objects keep whatever value they last held.
                if (hander != null) {
                    // read Hander::OnClickMyBuyCar
                    handerOnClickMyBuyCarAndroidViewViewOnClickListenerHanderOnClickMyBuyCarAndroidViewViewOnClickListener1 = hander;
                    // read Hander::OnClickMyCode
                    handerOnClickMyCodeAndroidViewViewOnClickListenerHanderOnClickMyCodeAndroidViewViewOnClickListener2 = hander;
                    // read Hander::OnClickIntegeral
                    handerOnClickIntegeralAndroidViewViewOnClickListenerHanderOnClickIntegeralAndroidViewViewOnClickListener3 = hander;
                    // read Hander::OnClickMyRecommend
                    handerOnClickMyRecommendAndroidViewViewOnClickListenerHanderOnClickMyRecommendAndroidViewViewOnClickListener4 = hander;
                    // read Hander::OnClickContrib
                    handerOnClickContribAndroidViewViewOnClickListenerHanderOnClickContribAndroidViewViewOnClickListener5 = hander;
                    // read Hander::OnClickCumulive
                    handerOnClickCumuliveAndroidViewViewOnClickListenerHanderOnClickCumuliveAndroidViewViewOnClickListener6 = hander;
                    // read Hander::OnClickSet
                    handerOnClickSetAndroidViewViewOnClickListenerHanderOnClickSetAndroidViewViewOnClickListener7 = hander;
                    // read Hander::onClickUserMoney
                    handerOnClickUserMoneyAndroidViewViewOnClickListenerHanderOnClickUserMoneyAndroidViewViewOnClickListener8 = hander;
                    // read Hander::OnClickMessage
                    handerOnClickMessageAndroidViewViewOnClickListenerHanderOnClickMessageAndroidViewViewOnClickListener9 = hander;
                    // read Hander::OnClickCommodityOrder
                    handerOnClickCommodityOrderAndroidViewViewOnClickListenerHanderOnClickCommodityOrderAndroidViewViewOnClickListener10 = hander;
                    // read Hander::OnClickLineDown
                    handerOnClickLineDownAndroidViewViewOnClickListenerHanderOnClickLineDownAndroidViewViewOnClickListener11 = hander;
                    // read Hander::OnClickPayment
                    handerOnClickPaymentAndroidViewViewOnClickListenerHanderOnClickPaymentAndroidViewViewOnClickListener12 = hander;
                    // read Hander::OnClickMyShop
                    handerOnClickMyShopAndroidViewViewOnClickListenerHanderOnClickMyShopAndroidViewViewOnClickListener13 = hander;
                    // read Hander::OnClickUserUpdate
                    handerOnClickUserUpdateAndroidViewViewOnClickListenerHanderOnClickUserUpdateAndroidViewViewOnClickListener14 = hander;
                    // read Hander::OnClickCustomer
                    handerOnClickCustomerAndroidViewViewOnClickListenerHanderOnClickCustomerAndroidViewViewOnClickListener15 = hander;
                    // read Hander::OnClickPersonalInfo
                    handerOnClickPersonalInfoAndroidViewViewOnClickListenerHanderOnClickPersonalInfoAndroidViewViewOnClickListener16 = hander;
                    // read Hander::OnClickMyCollection
                    handerOnClickMyCollectionAndroidViewViewOnClickListenerHanderOnClickMyCollectionAndroidViewViewOnClickListener17 = hander;
                    // read Hander::OnClickOutLogin
                    handerOnClickOutLoginAndroidViewViewOnClickListenerHanderOnClickOutLoginAndroidViewViewOnClickListener18 = hander;
                    // read Hander::OnClickBusiness
                    handerOnClickBusinessAndroidViewViewOnClickListenerHanderOnClickBusinessAndroidViewViewOnClickListener19 = hander;
                    // read Hander::OnClickGroupsOrder
                    handerOnClickGroupsOrderAndroidViewViewOnClickListenerHanderOnClickGroupsOrderAndroidViewViewOnClickListener20 = hander;
                    // read Hander::OnCliclMyBill
                    handerOnCliclMyBillAndroidViewViewOnClickListenerHanderOnCliclMyBillAndroidViewViewOnClickListener21 = hander;
                    // read Hander::OnClickBigOrder
                    handerOnClickBigOrderAndroidViewViewOnClickListenerHanderOnClickBigOrderAndroidViewViewOnClickListener22 = hander;
                    // read Hander::OnClickSettled
                    handerOnClickSettledAndroidViewViewOnClickListenerHanderOnClickSettledAndroidViewViewOnClickListener23 = hander;
                    // read Hander::OnClickReflect
                    handerOnClickReflectAndroidViewViewOnClickListenerHanderOnClickReflectAndroidViewViewOnClickListener24 = hander;
                }


                // read Hander::OnClickMyBuyCar
                handerOnClickMyBuyCarAndroidViewViewOnClickListener = (((handerOnClickMyBuyCarAndroidViewViewOnClickListenerHanderOnClickMyBuyCarAndroidViewViewOnClickListener1 == null) ? null : (mHanderOnClickMyBuyCarAndroidViewViewOnClickListener == null) ? (mHanderOnClickMyBuyCarAndroidViewViewOnClickListener = new OnClickListenerImpl()).setValue(handerOnClickMyBuyCarAndroidViewViewOnClickListenerHanderOnClickMyBuyCarAndroidViewViewOnClickListener1) : mHanderOnClickMyBuyCarAndroidViewViewOnClickListener.setValue(handerOnClickMyBuyCarAndroidViewViewOnClickListenerHanderOnClickMyBuyCarAndroidViewViewOnClickListener1)));
                // read Hander::OnClickMyCode
                handerOnClickMyCodeAndroidViewViewOnClickListener = (((handerOnClickMyCodeAndroidViewViewOnClickListenerHanderOnClickMyCodeAndroidViewViewOnClickListener2 == null) ? null : (mHanderOnClickMyCodeAndroidViewViewOnClickListener == null) ? (mHanderOnClickMyCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1()).setValue(handerOnClickMyCodeAndroidViewViewOnClickListenerHanderOnClickMyCodeAndroidViewViewOnClickListener2) : mHanderOnClickMyCodeAndroidViewViewOnClickListener.setValue(handerOnClickMyCodeAndroidViewViewOnClickListenerHanderOnClickMyCodeAndroidViewViewOnClickListener2)));
                // read Hander::OnClickIntegeral
                handerOnClickIntegeralAndroidViewViewOnClickListener = (((handerOnClickIntegeralAndroidViewViewOnClickListenerHanderOnClickIntegeralAndroidViewViewOnClickListener3 == null) ? null : (mHanderOnClickIntegeralAndroidViewViewOnClickListener == null) ? (mHanderOnClickIntegeralAndroidViewViewOnClickListener = new OnClickListenerImpl2()).setValue(handerOnClickIntegeralAndroidViewViewOnClickListenerHanderOnClickIntegeralAndroidViewViewOnClickListener3) : mHanderOnClickIntegeralAndroidViewViewOnClickListener.setValue(handerOnClickIntegeralAndroidViewViewOnClickListenerHanderOnClickIntegeralAndroidViewViewOnClickListener3)));
                // read Hander::OnClickMyRecommend
                handerOnClickMyRecommendAndroidViewViewOnClickListener = (((handerOnClickMyRecommendAndroidViewViewOnClickListenerHanderOnClickMyRecommendAndroidViewViewOnClickListener4 == null) ? null : (mHanderOnClickMyRecommendAndroidViewViewOnClickListener == null) ? (mHanderOnClickMyRecommendAndroidViewViewOnClickListener = new OnClickListenerImpl3()).setValue(handerOnClickMyRecommendAndroidViewViewOnClickListenerHanderOnClickMyRecommendAndroidViewViewOnClickListener4) : mHanderOnClickMyRecommendAndroidViewViewOnClickListener.setValue(handerOnClickMyRecommendAndroidViewViewOnClickListenerHanderOnClickMyRecommendAndroidViewViewOnClickListener4)));
                // read Hander::OnClickContrib
                handerOnClickContribAndroidViewViewOnClickListener = (((handerOnClickContribAndroidViewViewOnClickListenerHanderOnClickContribAndroidViewViewOnClickListener5 == null) ? null : (mHanderOnClickContribAndroidViewViewOnClickListener == null) ? (mHanderOnClickContribAndroidViewViewOnClickListener = new OnClickListenerImpl4()).setValue(handerOnClickContribAndroidViewViewOnClickListenerHanderOnClickContribAndroidViewViewOnClickListener5) : mHanderOnClickContribAndroidViewViewOnClickListener.setValue(handerOnClickContribAndroidViewViewOnClickListenerHanderOnClickContribAndroidViewViewOnClickListener5)));
                // read Hander::OnClickCumulive
                handerOnClickCumuliveAndroidViewViewOnClickListener = (((handerOnClickCumuliveAndroidViewViewOnClickListenerHanderOnClickCumuliveAndroidViewViewOnClickListener6 == null) ? null : (mHanderOnClickCumuliveAndroidViewViewOnClickListener == null) ? (mHanderOnClickCumuliveAndroidViewViewOnClickListener = new OnClickListenerImpl5()).setValue(handerOnClickCumuliveAndroidViewViewOnClickListenerHanderOnClickCumuliveAndroidViewViewOnClickListener6) : mHanderOnClickCumuliveAndroidViewViewOnClickListener.setValue(handerOnClickCumuliveAndroidViewViewOnClickListenerHanderOnClickCumuliveAndroidViewViewOnClickListener6)));
                // read Hander::OnClickSet
                handerOnClickSetAndroidViewViewOnClickListener = (((handerOnClickSetAndroidViewViewOnClickListenerHanderOnClickSetAndroidViewViewOnClickListener7 == null) ? null : (mHanderOnClickSetAndroidViewViewOnClickListener == null) ? (mHanderOnClickSetAndroidViewViewOnClickListener = new OnClickListenerImpl6()).setValue(handerOnClickSetAndroidViewViewOnClickListenerHanderOnClickSetAndroidViewViewOnClickListener7) : mHanderOnClickSetAndroidViewViewOnClickListener.setValue(handerOnClickSetAndroidViewViewOnClickListenerHanderOnClickSetAndroidViewViewOnClickListener7)));
                // read Hander::onClickUserMoney
                handerOnClickUserMoneyAndroidViewViewOnClickListener = (((handerOnClickUserMoneyAndroidViewViewOnClickListenerHanderOnClickUserMoneyAndroidViewViewOnClickListener8 == null) ? null : (mHanderOnClickUserMoneyAndroidViewViewOnClickListener == null) ? (mHanderOnClickUserMoneyAndroidViewViewOnClickListener = new OnClickListenerImpl7()).setValue(handerOnClickUserMoneyAndroidViewViewOnClickListenerHanderOnClickUserMoneyAndroidViewViewOnClickListener8) : mHanderOnClickUserMoneyAndroidViewViewOnClickListener.setValue(handerOnClickUserMoneyAndroidViewViewOnClickListenerHanderOnClickUserMoneyAndroidViewViewOnClickListener8)));
                // read Hander::OnClickMessage
                handerOnClickMessageAndroidViewViewOnClickListener = (((handerOnClickMessageAndroidViewViewOnClickListenerHanderOnClickMessageAndroidViewViewOnClickListener9 == null) ? null : (mHanderOnClickMessageAndroidViewViewOnClickListener == null) ? (mHanderOnClickMessageAndroidViewViewOnClickListener = new OnClickListenerImpl8()).setValue(handerOnClickMessageAndroidViewViewOnClickListenerHanderOnClickMessageAndroidViewViewOnClickListener9) : mHanderOnClickMessageAndroidViewViewOnClickListener.setValue(handerOnClickMessageAndroidViewViewOnClickListenerHanderOnClickMessageAndroidViewViewOnClickListener9)));
                // read Hander::OnClickCommodityOrder
                handerOnClickCommodityOrderAndroidViewViewOnClickListener = (((handerOnClickCommodityOrderAndroidViewViewOnClickListenerHanderOnClickCommodityOrderAndroidViewViewOnClickListener10 == null) ? null : (mHanderOnClickCommodityOrderAndroidViewViewOnClickListener == null) ? (mHanderOnClickCommodityOrderAndroidViewViewOnClickListener = new OnClickListenerImpl9()).setValue(handerOnClickCommodityOrderAndroidViewViewOnClickListenerHanderOnClickCommodityOrderAndroidViewViewOnClickListener10) : mHanderOnClickCommodityOrderAndroidViewViewOnClickListener.setValue(handerOnClickCommodityOrderAndroidViewViewOnClickListenerHanderOnClickCommodityOrderAndroidViewViewOnClickListener10)));
                // read Hander::OnClickLineDown
                handerOnClickLineDownAndroidViewViewOnClickListener = (((handerOnClickLineDownAndroidViewViewOnClickListenerHanderOnClickLineDownAndroidViewViewOnClickListener11 == null) ? null : (mHanderOnClickLineDownAndroidViewViewOnClickListener == null) ? (mHanderOnClickLineDownAndroidViewViewOnClickListener = new OnClickListenerImpl10()).setValue(handerOnClickLineDownAndroidViewViewOnClickListenerHanderOnClickLineDownAndroidViewViewOnClickListener11) : mHanderOnClickLineDownAndroidViewViewOnClickListener.setValue(handerOnClickLineDownAndroidViewViewOnClickListenerHanderOnClickLineDownAndroidViewViewOnClickListener11)));
                // read Hander::OnClickPayment
                handerOnClickPaymentAndroidViewViewOnClickListener = (((handerOnClickPaymentAndroidViewViewOnClickListenerHanderOnClickPaymentAndroidViewViewOnClickListener12 == null) ? null : (mHanderOnClickPaymentAndroidViewViewOnClickListener == null) ? (mHanderOnClickPaymentAndroidViewViewOnClickListener = new OnClickListenerImpl11()).setValue(handerOnClickPaymentAndroidViewViewOnClickListenerHanderOnClickPaymentAndroidViewViewOnClickListener12) : mHanderOnClickPaymentAndroidViewViewOnClickListener.setValue(handerOnClickPaymentAndroidViewViewOnClickListenerHanderOnClickPaymentAndroidViewViewOnClickListener12)));
                // read Hander::OnClickMyShop
                handerOnClickMyShopAndroidViewViewOnClickListener = (((handerOnClickMyShopAndroidViewViewOnClickListenerHanderOnClickMyShopAndroidViewViewOnClickListener13 == null) ? null : (mHanderOnClickMyShopAndroidViewViewOnClickListener == null) ? (mHanderOnClickMyShopAndroidViewViewOnClickListener = new OnClickListenerImpl12()).setValue(handerOnClickMyShopAndroidViewViewOnClickListenerHanderOnClickMyShopAndroidViewViewOnClickListener13) : mHanderOnClickMyShopAndroidViewViewOnClickListener.setValue(handerOnClickMyShopAndroidViewViewOnClickListenerHanderOnClickMyShopAndroidViewViewOnClickListener13)));
                // read Hander::OnClickUserUpdate
                handerOnClickUserUpdateAndroidViewViewOnClickListener = (((handerOnClickUserUpdateAndroidViewViewOnClickListenerHanderOnClickUserUpdateAndroidViewViewOnClickListener14 == null) ? null : (mHanderOnClickUserUpdateAndroidViewViewOnClickListener == null) ? (mHanderOnClickUserUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl13()).setValue(handerOnClickUserUpdateAndroidViewViewOnClickListenerHanderOnClickUserUpdateAndroidViewViewOnClickListener14) : mHanderOnClickUserUpdateAndroidViewViewOnClickListener.setValue(handerOnClickUserUpdateAndroidViewViewOnClickListenerHanderOnClickUserUpdateAndroidViewViewOnClickListener14)));
                // read Hander::OnClickCustomer
                handerOnClickCustomerAndroidViewViewOnClickListener = (((handerOnClickCustomerAndroidViewViewOnClickListenerHanderOnClickCustomerAndroidViewViewOnClickListener15 == null) ? null : (mHanderOnClickCustomerAndroidViewViewOnClickListener == null) ? (mHanderOnClickCustomerAndroidViewViewOnClickListener = new OnClickListenerImpl14()).setValue(handerOnClickCustomerAndroidViewViewOnClickListenerHanderOnClickCustomerAndroidViewViewOnClickListener15) : mHanderOnClickCustomerAndroidViewViewOnClickListener.setValue(handerOnClickCustomerAndroidViewViewOnClickListenerHanderOnClickCustomerAndroidViewViewOnClickListener15)));
                // read Hander::OnClickPersonalInfo
                handerOnClickPersonalInfoAndroidViewViewOnClickListener = (((handerOnClickPersonalInfoAndroidViewViewOnClickListenerHanderOnClickPersonalInfoAndroidViewViewOnClickListener16 == null) ? null : (mHanderOnClickPersonalInfoAndroidViewViewOnClickListener == null) ? (mHanderOnClickPersonalInfoAndroidViewViewOnClickListener = new OnClickListenerImpl15()).setValue(handerOnClickPersonalInfoAndroidViewViewOnClickListenerHanderOnClickPersonalInfoAndroidViewViewOnClickListener16) : mHanderOnClickPersonalInfoAndroidViewViewOnClickListener.setValue(handerOnClickPersonalInfoAndroidViewViewOnClickListenerHanderOnClickPersonalInfoAndroidViewViewOnClickListener16)));
                // read Hander::OnClickMyCollection
                handerOnClickMyCollectionAndroidViewViewOnClickListener = (((handerOnClickMyCollectionAndroidViewViewOnClickListenerHanderOnClickMyCollectionAndroidViewViewOnClickListener17 == null) ? null : (mHanderOnClickMyCollectionAndroidViewViewOnClickListener == null) ? (mHanderOnClickMyCollectionAndroidViewViewOnClickListener = new OnClickListenerImpl16()).setValue(handerOnClickMyCollectionAndroidViewViewOnClickListenerHanderOnClickMyCollectionAndroidViewViewOnClickListener17) : mHanderOnClickMyCollectionAndroidViewViewOnClickListener.setValue(handerOnClickMyCollectionAndroidViewViewOnClickListenerHanderOnClickMyCollectionAndroidViewViewOnClickListener17)));
                // read Hander::OnClickOutLogin
                handerOnClickOutLoginAndroidViewViewOnClickListener = (((handerOnClickOutLoginAndroidViewViewOnClickListenerHanderOnClickOutLoginAndroidViewViewOnClickListener18 == null) ? null : (mHanderOnClickOutLoginAndroidViewViewOnClickListener == null) ? (mHanderOnClickOutLoginAndroidViewViewOnClickListener = new OnClickListenerImpl17()).setValue(handerOnClickOutLoginAndroidViewViewOnClickListenerHanderOnClickOutLoginAndroidViewViewOnClickListener18) : mHanderOnClickOutLoginAndroidViewViewOnClickListener.setValue(handerOnClickOutLoginAndroidViewViewOnClickListenerHanderOnClickOutLoginAndroidViewViewOnClickListener18)));
                // read Hander::OnClickBusiness
                handerOnClickBusinessAndroidViewViewOnClickListener = (((handerOnClickBusinessAndroidViewViewOnClickListenerHanderOnClickBusinessAndroidViewViewOnClickListener19 == null) ? null : (mHanderOnClickBusinessAndroidViewViewOnClickListener == null) ? (mHanderOnClickBusinessAndroidViewViewOnClickListener = new OnClickListenerImpl18()).setValue(handerOnClickBusinessAndroidViewViewOnClickListenerHanderOnClickBusinessAndroidViewViewOnClickListener19) : mHanderOnClickBusinessAndroidViewViewOnClickListener.setValue(handerOnClickBusinessAndroidViewViewOnClickListenerHanderOnClickBusinessAndroidViewViewOnClickListener19)));
                // read Hander::OnClickGroupsOrder
                handerOnClickGroupsOrderAndroidViewViewOnClickListener = (((handerOnClickGroupsOrderAndroidViewViewOnClickListenerHanderOnClickGroupsOrderAndroidViewViewOnClickListener20 == null) ? null : (mHanderOnClickGroupsOrderAndroidViewViewOnClickListener == null) ? (mHanderOnClickGroupsOrderAndroidViewViewOnClickListener = new OnClickListenerImpl19()).setValue(handerOnClickGroupsOrderAndroidViewViewOnClickListenerHanderOnClickGroupsOrderAndroidViewViewOnClickListener20) : mHanderOnClickGroupsOrderAndroidViewViewOnClickListener.setValue(handerOnClickGroupsOrderAndroidViewViewOnClickListenerHanderOnClickGroupsOrderAndroidViewViewOnClickListener20)));
                // read Hander::OnCliclMyBill
                handerOnCliclMyBillAndroidViewViewOnClickListener = (((handerOnCliclMyBillAndroidViewViewOnClickListenerHanderOnCliclMyBillAndroidViewViewOnClickListener21 == null) ? null : (mHanderOnCliclMyBillAndroidViewViewOnClickListener == null) ? (mHanderOnCliclMyBillAndroidViewViewOnClickListener = new OnClickListenerImpl20()).setValue(handerOnCliclMyBillAndroidViewViewOnClickListenerHanderOnCliclMyBillAndroidViewViewOnClickListener21) : mHanderOnCliclMyBillAndroidViewViewOnClickListener.setValue(handerOnCliclMyBillAndroidViewViewOnClickListenerHanderOnCliclMyBillAndroidViewViewOnClickListener21)));
                // read Hander::OnClickBigOrder
                handerOnClickBigOrderAndroidViewViewOnClickListener = (((handerOnClickBigOrderAndroidViewViewOnClickListenerHanderOnClickBigOrderAndroidViewViewOnClickListener22 == null) ? null : (mHanderOnClickBigOrderAndroidViewViewOnClickListener == null) ? (mHanderOnClickBigOrderAndroidViewViewOnClickListener = new OnClickListenerImpl21()).setValue(handerOnClickBigOrderAndroidViewViewOnClickListenerHanderOnClickBigOrderAndroidViewViewOnClickListener22) : mHanderOnClickBigOrderAndroidViewViewOnClickListener.setValue(handerOnClickBigOrderAndroidViewViewOnClickListenerHanderOnClickBigOrderAndroidViewViewOnClickListener22)));
                // read Hander::OnClickSettled
                handerOnClickSettledAndroidViewViewOnClickListener = (((handerOnClickSettledAndroidViewViewOnClickListenerHanderOnClickSettledAndroidViewViewOnClickListener23 == null) ? null : (mHanderOnClickSettledAndroidViewViewOnClickListener == null) ? (mHanderOnClickSettledAndroidViewViewOnClickListener = new OnClickListenerImpl22()).setValue(handerOnClickSettledAndroidViewViewOnClickListenerHanderOnClickSettledAndroidViewViewOnClickListener23) : mHanderOnClickSettledAndroidViewViewOnClickListener.setValue(handerOnClickSettledAndroidViewViewOnClickListenerHanderOnClickSettledAndroidViewViewOnClickListener23)));
                // read Hander::OnClickReflect
                handerOnClickReflectAndroidViewViewOnClickListener = (((handerOnClickReflectAndroidViewViewOnClickListenerHanderOnClickReflectAndroidViewViewOnClickListener24 == null) ? null : (mHanderOnClickReflectAndroidViewViewOnClickListener == null) ? (mHanderOnClickReflectAndroidViewViewOnClickListener = new OnClickListenerImpl23()).setValue(handerOnClickReflectAndroidViewViewOnClickListenerHanderOnClickReflectAndroidViewViewOnClickListener24) : mHanderOnClickReflectAndroidViewViewOnClickListener.setValue(handerOnClickReflectAndroidViewViewOnClickListenerHanderOnClickReflectAndroidViewViewOnClickListener24)));
        }
        // Uses the same 0x3 test as the block above, so listeners are assigned only in passes
        // where they were just computed. Each of the 24 views gets exactly one of the 24
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1, the ImageView in slot 1, forwards its clicks to OnClickSet.
            this.mboundView1.setOnClickListener(handerOnClickSetAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(handerOnClickCommodityOrderAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(handerOnClickGroupsOrderAndroidViewViewOnClickListener);
            this.mboundView14.setOnClickListener(handerOnClickBigOrderAndroidViewViewOnClickListener);
            this.mboundView16.setOnClickListener(handerOnClickLineDownAndroidViewViewOnClickListener);
            this.mboundView17.setOnClickListener(handerOnCliclMyBillAndroidViewViewOnClickListener);
            this.mboundView18.setOnClickListener(handerOnClickReflectAndroidViewViewOnClickListener);
            this.mboundView19.setOnClickListener(handerOnClickUserUpdateAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handerOnClickPersonalInfoAndroidViewViewOnClickListener);
            this.mboundView20.setOnClickListener(handerOnClickMyCodeAndroidViewViewOnClickListener);
            this.mboundView21.setOnClickListener(handerOnClickMyCollectionAndroidViewViewOnClickListener);
            this.mboundView22.setOnClickListener(handerOnClickMyRecommendAndroidViewViewOnClickListener);
            this.mboundView23.setOnClickListener(handerOnClickCustomerAndroidViewViewOnClickListener);
            // Slot 24's Button forwards to OnClickOutLogin. With a null Hander it receives null
            // and stops responding through this binding.
            this.mboundView24.setOnClickListener(handerOnClickOutLoginAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handerOnClickCumuliveAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handerOnClickPaymentAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handerOnClickIntegeralAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handerOnClickContribAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(handerOnClickUserMoneyAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(handerOnClickMyBuyCarAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(handerOnClickMessageAndroidViewViewOnClickListener);
            // The three public clickable views are rewired here, so a listener set on them from
            // outside only lasts until the next pass that sees bit 0x1 or 0x2.
            this.shangjia.setOnClickListener(handerOnClickSettledAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(handerOnClickMyShopAndroidViewViewOnClickListener);
            this.textView3.setOnClickListener(handerOnClickBusinessAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The object that receives the click. It is replaced in place on each pass, so one
         * listener instance can serve successive Hander objects.
         */
        private MeFragment.MyHander value;
        /**
         * Returns this only for a non-null value and null otherwise. The caller's ternary relies
         * on that to choose between attaching this listener and clearing the view's listener.
         */
        public OnClickListenerImpl setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view unchanged to OnClickMyBuyCar on the stored object. The class
         * is static, so it holds no reference to the binding itself.
         */
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because a null Hander produces
            // a null listener instead.
            this.value.OnClickMyBuyCar(arg0); 
        }
    }
    /**
     * Same pattern as the class above, forwarding to OnClickMyCode.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl1 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickMyCode(arg0); 
        }
    }
    /**
     * Forwards to OnClickIntegeral.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl2 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickIntegeral(arg0); 
        }
    }
    /**
     * Forwards to OnClickMyRecommend.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl3 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickMyRecommend(arg0); 
        }
    }
    /**
     * Forwards to OnClickContrib.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl4 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickContrib(arg0); 
        }
    }
    /**
     * Forwards to OnClickCumulive.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl5 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickCumulive(arg0); 
        }
    }
    /**
     * Forwards to OnClickSet, the target used for slot 1.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl6 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickSet(arg0); 
        }
    }
    /**
     * Forwards to onClickUserMoney, the only target here that starts with a lowercase o.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl7 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUserMoney(arg0); 
        }
    }
    /**
     * Forwards to OnClickMessage.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl8 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickMessage(arg0); 
        }
    }
    /**
     * Forwards to OnClickCommodityOrder.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl9 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickCommodityOrder(arg0); 
        }
    }
    /**
     * Forwards to OnClickLineDown.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl10 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickLineDown(arg0); 
        }
    }
    /**
     * Forwards to OnClickPayment.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl11 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickPayment(arg0); 
        }
    }
    /**
     * Forwards to OnClickMyShop, which is bound to textView2.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl12 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickMyShop(arg0); 
        }
    }
    /**
     * Forwards to OnClickUserUpdate.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl13 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickUserUpdate(arg0); 
        }
    }
    /**
     * Forwards to OnClickCustomer.
     */
    public static class OnClickListenerImpl14 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl14 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickCustomer(arg0); 
        }
    }
    /**
     * Forwards to OnClickPersonalInfo, which is bound to the LinearLayout in slot 2.
     */
    public static class OnClickListenerImpl15 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl15 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickPersonalInfo(arg0); 
        }
    }
    /**
     * Forwards to OnClickMyCollection.
     */
    public static class OnClickListenerImpl16 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl16 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickMyCollection(arg0); 
        }
    }
    /**
     * Forwards to OnClickOutLogin, which is bound to the Button.
     */
    public static class OnClickListenerImpl17 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl17 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickOutLogin(arg0); 
        }
    }
    /**
     * Forwards to OnClickBusiness, which is bound to textView3.
     */
    public static class OnClickListenerImpl18 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl18 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickBusiness(arg0); 
        }
    }
    /**
     * Forwards to OnClickGroupsOrder.
     */
    public static class OnClickListenerImpl19 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl19 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickGroupsOrder(arg0); 
        }
    }
    /**
     * Forwards to OnCliclMyBill, spelled as the target method is spelled.
     */
    public static class OnClickListenerImpl20 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl20 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnCliclMyBill(arg0); 
        }
    }
    /**
     * Forwards to OnClickBigOrder.
     */
    public static class OnClickListenerImpl21 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl21 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickBigOrder(arg0); 
        }
    }
    /**
     * Forwards to OnClickSettled, which is bound to shangjia.
     */
    public static class OnClickListenerImpl22 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl22 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickSettled(arg0); 
        }
    }
    /**
     * Forwards to OnClickReflect, the last of the 24 targets.
     */
    public static class OnClickListenerImpl23 implements android.view.View.OnClickListener{
        private MeFragment.MyHander value;
        public OnClickListenerImpl23 setValue(MeFragment.MyHander value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnClickReflect(arg0); 
        }
    }
    /**
     * Inflates fragment_me under the given parent with the default binding component. attachToRoot
     * decides whether the new views are added to root.
     */
    public static FragmentMeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which inflates the layout and returns the binding built for
     * it, running this class's constructor.
     */
    public static FragmentMeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMeBinding>inflate(inflater, com.melnefen.Benelux.R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default component.
     */
    public static FragmentMeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then passes the detached root to
        // bind, where its tag is checked.
        return bind(inflater.inflate(com.melnefen.Benelux.R.layout.fragment_me, null, false), bindingComponent);
    }
    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static FragmentMeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing root view. It fails fast if the view is not the root of fragment_me.
     */
    public static FragmentMeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A view with no tag also fails, because
        // equals(null) is false, and the message then ends in "null".
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding object and re-maps the views, so calling bind twice on
        // one root yields two independent bindings.
        return new FragmentMeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Hander
        flag 1 (0x2L): null
    flag mapping end*/
}
