/*
 * Keeps the attaching context as a BaseActivity so subclasses can use it, and offers a string
 * lookup that returns empty text while the fragment is not attached.
 */
package com.branotro.business.ui.activity.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {
    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires every host to be a BaseActivity; any other context throws
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected String getSafeString(int resId) {
        FragmentActivity activity = getActivity();
        if(!isAdded() || activity == null) {
            return "";
        }
        return getResources().getString(resId);
    }
}
