/*
 * Adds lifecycle wiring to OnlineMessageFragment. onCreate registers this instance with a
 * temporarily installed view-change notifier, and onViewCreated fires that notifier so
 * onViewChanged binds refreshView, sets up the list and shows the empty hint. The layout is
 * inflated only if the parent's onCreateView returns null. Builder takes no options and builds an
 * instance with its arguments.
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
public final class OnlineMessageFragment_
    extends OnlineMessageFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only for onCreate, so the registration in injectDependencies lands on
        // this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Fallback layout; it must contain a view with id refreshView, or the lookup in
            // onViewChanged yields null.
            rootView_ = inflater.inflate(R.layout.fragment_list_empty_online_message, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // Clears the view references so they are not held past the view's life; onViewChanged
        // binds them again.
        refreshView = null;
    }

    public static OnlineMessageFragment_.Builder newInstance() {
        return new OnlineMessageFragment_.Builder();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound first because the next two calls may depend on it.
        refreshView = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.refreshView));
        initRecyclerView();
        setEmptyHint();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the window between onCreateView and onDestroyView.
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    public static class Builder
        extends FragmentBuilder<OnlineMessageFragment_.Builder, OnlineMessageFragment>
    {


        @Override
        public OnlineMessageFragment build() {
            OnlineMessageFragment_ fragment_ = new OnlineMessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
