package com.melnefen.Benelux.fragment.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
