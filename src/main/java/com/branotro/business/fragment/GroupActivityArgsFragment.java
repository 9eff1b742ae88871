/*
 * Binds GroupActivityFragment to its layout and arguments. onCreate reads shopId and statuses from
 * the argument bundle before the parent's onCreate runs. Once the view exists, onViewChanged finds
 * the refresh view and then calls initRecyclerView and initView, in that order.
 * GroupActivityArgsBuilder writes the two values into the bundle that build() attaches.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class GroupActivityArgsFragment extends GroupActivityFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static GroupActivityArgsBuilder newBuilder() {
        return new GroupActivityArgsBuilder();
    }

    /**
     * The arguments must be read before super.onCreate runs, so that shopId and statuses are set before
     * any load.
     */
    private void injectAnnotations(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * A key absent from the bundle leaves its field unchanged, which is null on a new instance. A
     * key present with a null value sets the field to null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("statuses")) {
                this.statuses = (ArrayList) args.getSerializable("statuses");
            }
            if (args.containsKey("shopId")) {
                this.shopId = (Integer) args.getSerializable("shopId");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_group_activity, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped when the view goes away so a later internalFindViewById() lookup returns null
        // instead of a stale view.
        this.rootView = null;
        this.refreshView = null;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // refreshView is assigned before initRecyclerView and initView because createAdapter in
        // GroupActivityFragment uses refreshView directly, and initView starts the first delayed
        // refresh.
        this.refreshView = (PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refreshGrad);
        initRecyclerView();
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    public static class GroupActivityArgsBuilder extends org.androidannotations.api.builder.FragmentBuilder<GroupActivityArgsBuilder, GroupActivityFragment> {
        public GroupActivityFragment build() {
            GroupActivityArgsFragment fragment = new GroupActivityArgsFragment();
            fragment.setArguments(this.args);
            return fragment;
        }

        /**
         * Values are stored as Serializable so readArguments can read them back with
         * getSerializable. A null shopId is stored too, so the key exists but the field ends up
         * null.
         */
        public GroupActivityArgsBuilder shopId(Integer shopId) {
            this.args.putSerializable("shopId", shopId);
            return this;
        }

        /**
         * A raw ArrayList, so the element type is not checked here; it is passed unchanged to the
         * record-list request.
         */
        public GroupActivityArgsBuilder statuses(ArrayList statuses) {
            this.args.putSerializable("statuses", statuses);
            return this;
        }
    }
}
