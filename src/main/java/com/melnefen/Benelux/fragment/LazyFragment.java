/*
 * Ties page loading to pager visibility: setUserVisibleHint records the state in isVisible and
 * calls lazyLoad each time the page is reported visible. lazyLoad can therefore run several times,
 * for example on each swipe back, so subclasses that must load once need their own flag.
 */
package com.melnefen.Benelux.fragment;

import com.melnefen.Benelux.fragment.base.BaseFragment;

/**
 * 分页里的页面: 变为可见时调用 lazyLoad(), 由子类决定是否加载
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass call comes first so the fragment's own hint is updated before lazyLoad
        // runs.
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Hiding only clears isVisible; there is no matching unload callback.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
