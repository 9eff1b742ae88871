package com.branotro.business.ui.activity.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {
    protected BaseActivity activity;

    @Override
    public void c0(Context context) {
        super.c0(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void f0(Bundle savedInstanceState) {
        super.f0(savedInstanceState);
        String name = getClass().getSimpleName();
    }

    @Override
    public void z0() {
        super.z0();
    }

    @Override
    public void v0() {
        super.v0();
    }

    /**
     * Returns an empty string when the fragment is not added or has no activity, avoiding resource
     * access while detached.
     */
    protected String getSafeString(int resId) {
        FragmentActivity activity = f();
        if(!P() || activity == null) {
            return "";
        }
        return B().getString(resId);
    }
}
