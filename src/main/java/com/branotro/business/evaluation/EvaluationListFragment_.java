/*
 * Adds lifecycle wiring to EvaluationListFragment. During onCreate it registers itself with a
 * view-change notifier and reads shopId from the arguments. Once the view exists, it binds
 * refreshView, sets up the list and applies the empty hint. The layout is inflated only when the
 * parent's onCreateView returns null. Builder stores shopId under the same "shopId" key that
 * readShopId looks for, and build attaches those arguments to a new instance.
 */
package com.branotro.business.evaluation;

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

// Subclass that inflates the layout, reads the arguments and binds the views
public final class EvaluationListFragment_
    extends EvaluationListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that the view exists, which is where refreshView gets bound.
        viewHelper_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier only for the span of onCreate, so the listener
        // registered in initInjections attaches to it; whatever notifier was current before is
        // restored afterwards.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_list_empty, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // Drops the view references so a destroyed view is not held; onViewChanged binds them
        // again for the next view.
        refreshView = null;
    }

    public static EvaluationListFragment_.Builder newInstance() {
        return new EvaluationListFragment_.Builder();
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readShopId();
    }

    private void readShopId() {
        Bundle args_ = getArguments();
        // Missing arguments or a missing key leave shopId unchanged, which is 0 on a fresh
        // instance.
        if (args_!= null) {
            if (args_.containsKey("shopId")) {
                shopId = args_.getInt("shopId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // refreshView is bound before initRecyclerView and setEmptyHint, which may use it.
        refreshView = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.refreshView));
        initRecyclerView();
        setEmptyHint();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView has run and after onDestroyView.
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    public static class Builder
        extends FragmentBuilder<EvaluationListFragment_.Builder, EvaluationListFragment>
    {


        @Override
        public EvaluationListFragment build() {
            EvaluationListFragment_ fragment_ = new EvaluationListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public EvaluationListFragment_.Builder withShopId(int shopId) {
            // The key must match the one readShopId reads, or the fragment falls back to shopId 0.
            args.putInt("shopId", shopId);
            return this;
        }

    }

}
