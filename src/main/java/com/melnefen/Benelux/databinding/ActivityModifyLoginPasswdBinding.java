/*
 * Gives typed access to the six views of the activity_modify_login_passwd layout: a toolbar,
 * phone, code, password and confirmation inputs, and the code button. The constructor maps the
 * inflated tree into a seven-slot array once and casts each slot into a public field. The static
 * inflate and bind methods are the only ways in. Since nothing is bound to data, the remaining
 * overrides just manage a pending-rebind flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnefen.Benelux.R;

public class ActivityModifyLoginPasswdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.codeBtn, 4);
        sViewsWithIds.put(R.id.passwd, 5);
        sViewsWithIds.put(R.id.nextPasswd, 6);
    }
    // views
    @NonNull
    public final EditText code;
    @NonNull
    public final TextView codeBtn;
    @NonNull
    public final EditText nextPasswd;
    @NonNull
    public final EditText passwd;
    @NonNull
    public final EditText phone;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Starting at -1 sets all bits, so a rebind counts as pending from the start. invalidateAll
     * then sets 0x1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityModifyLoginPasswdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 declares no local observable fields, which is why onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0);
        // 7 slots: the root plus six ids. code, nextPasswd, passwd and phone are cast to EditText
        // and codeBtn to TextView, so each layout element must be of that type or the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.code = (EditText) bindings[3];
        this.codeBtn = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's marker tag here means bind rejects this view if it is passed in a
        // second time.
        this.mboundView0.setTag(null);
        this.nextPasswd = (EditText) bindings[6];
        this.passwd = (EditText) bindings[5];
        this.phone = (EditText) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Comes after every field is set because it requests the first binding pass.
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
        // True whenever any bit is set, so it stays true until executeBindings has run once after
        // the latest invalidation.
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
        // The swap happens under the same lock invalidateAll uses, so an invalidation arriving
        // after it leaves 0x1 set. No view is updated; the pending state simply ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityModifyLoginPasswdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyLoginPasswdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityModifyLoginPasswdBinding)DataBindingUtil.<ActivityModifyLoginPasswdBinding>inflate(inflater, R.layout.activity_modify_login_passwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityModifyLoginPasswdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyLoginPasswdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind so its tag is checked before the
        // constructor runs.
        return bind(inflater.inflate(R.layout.activity_modify_login_passwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityModifyLoginPasswdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyLoginPasswdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: only a root tagged for this layout gets through,
        // and any other tag, null included, throws.
        if (!"layout/activity_modify_login_passwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyLoginPasswdBinding(bindingComponent, view);
    }
}
