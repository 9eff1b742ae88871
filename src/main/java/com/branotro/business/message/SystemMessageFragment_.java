/*
 * Adds lifecycle wiring to SystemMessageFragment. During onCreate it registers this instance as a
 * view-change listener under a temporarily installed notifier. After onViewCreated, that notifier
 * calls onViewChanged to bind refreshView, set up the list and apply the empty hint. The parent's
 * onCreateView is tried first, and the layout is inflated only when it returns null. Builder
 * carries no options of its own.
 */
package com.branotro.business.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

// Subclass that inflates the layout and binds the views
public final class SystemMessageFragment_
    extends SystemMessageFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that rootView_ is set, so the lookups in it can find the
        // views.
        viewHelper_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectDependencies must happen while viewHelper_ is the current
        // notifier, so the swap wraps it and super.onCreate and then restores the previous
        // notifier.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Same fallback layout as the online message list; it needs a view with id
            // refreshView.
            rootView_ = inflater.inflate(R.layout.fragment_list_empty_online_message, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // Both references are bound again on the next view creation through onViewChanged.
        refreshView = null;
    }

    public static SystemMessageFragment_.Builder newInstance() {
        return new SystemMessageFragment_.Builder();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes the view with this id is a PullToRefreshRecyclerView; a null lookup is
        // passed on as null.
        refreshView = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.refreshView));
        initRecyclerView();
        setEmptyHint();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView give null.
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    public static class Builder
        extends FragmentBuilder<SystemMessageFragment_.Builder, SystemMessageFragment>
    {


        @Override
        public SystemMessageFragment build() {
            // build attaches the builder's args, which hold only what a caller added through
            // FragmentBuilder.
            SystemMessageFragment_ fragment_ = new SystemMessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
