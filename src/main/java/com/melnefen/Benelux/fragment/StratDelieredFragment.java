/*
 * Sets up a pull-to-refresh screen on the strat_deliered layout. Its load step, getNet, sends no
 * request and only stops the refresh indicator.
 */
package com.melnefen.Benelux.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.FragmentStratDelieredBinding;
import com.melnefen.Benelux.fragment.base.BaseFragment;

public class StratDelieredFragment extends BaseFragment {

    private FragmentStratDelieredBinding binding;
    private  int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_strat_deliered, container, false);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mPage is reset to 1 and passed as a string, but getNet only calls
                // setRefreshing(false), so the spinner stops at once.
                mPage =1;
                getNet(String.valueOf(mPage));
            }
        });
        getNet(String.valueOf(mPage));
        return binding.getRoot();
    }

    private void getNet(String page) {
        binding.refresh.setRefreshing(false);
    }
}
