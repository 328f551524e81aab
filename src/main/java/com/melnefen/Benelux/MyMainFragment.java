/*
 * Abstract fragment base that inflates one fixed layout without attaching it to the container, and
 * makes subclasses implement bindsView(View), which onCreateView itself does not call.
 */
package com.melnefen.Benelux;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyMainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_main, container, false);
    }

    public abstract void bindsView(View view);

}
