package com.melnefen.Benelux.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class EedDeliveredFragment extends Fragment {


    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public EedDeliveredFragment() {
        // Required empty public constructor
    }

    /**
     * Shows a fixed layout only; no data is loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_eed_delivered, container, false);
    }

}
