package com.melnefen.Benelux.fragment.base;

import android.support.v4.app.Fragment;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    /** Requests whose answers need this fragment's views; released with the views. */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
    }
}
