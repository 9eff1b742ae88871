/*
 * Sets up the handled-orders list fragment: it reads the shop id from the arguments and binds the
 * list view once the layout exists. In onCreate, this fragment's notifier is swapped in, the
 * fragment registers itself and reads shopId, and then the base class creates. onCreateView keeps
 * the view the base class returns, or else inflates this layout. onViewCreated then fires
 * onViewChanged, which looks up the list view, sets up the recycler and sets the empty hint. The
 * Builder carries shopId in the argument bundle, and onDestroyView clears the view references.
 */
package com.branotro.business.d.b.aftersale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedProcessOrderListFragment extends ProcessOrderListFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();
    private View rootView;


    public InjectedProcessOrderListFragment() {
    }

    public static InjectedProcessOrderListFragment.Builder newBuilder() {
        return new InjectedProcessOrderListFragment.Builder();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // The shopId argument is read before super.onCreate runs, so it is set before any loading
        // starts.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the argument now, while the injected notifier is installed and before the base
        // class's onCreate.
        this.readShopIdArgument();
    }

    private void readShopIdArgument() {
        Bundle args = this.getArguments();
        // If there are no arguments or no "shopId" key, shopId keeps its previous value, null on a
        // new instance.
        if(args != null && args.containsKey("shopId")) {
            // The cast matches the Builder, which stores shopId as a Serializable Integer under
            // the same key.
            this.shopId = (Integer)args.getSerializable("shopId");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's onViewCreated so that rootView is set, letting onViewChanged
        // find child views.
        this.injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier while injecting, then restore the previous one.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.injectorHelper);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating this fragment's own layout when the base class supplies no view.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_injected_process_order_list, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes internalFindViewById return null once the view is gone.
        this.rootView = null;
        this.refreshView = null;
    }

    @Override
    public void onViewChanged(HasViews viewFindable) {
        // refreshView is assigned before initRecyclerView runs, so it is set when setup begins.
        this.refreshView = (PullToRefreshRecyclerView)viewFindable.internalFindViewById(R.id.srv_list);
        this.initRecyclerView();
        this.showEmptyHint();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when there is no root view.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<InjectedProcessOrderListFragment.Builder, ProcessOrderListFragment> {
        public Builder() {
        }

        /**
         * The declared return type is the base fragment, but the instance is the injected subclass
         * carrying the builder's arguments.
         */
        public ProcessOrderListFragment build() {
            InjectedProcessOrderListFragment fragment_ = new InjectedProcessOrderListFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        /**
         * A null shopId is stored as is, and readShopIdArgument then assigns null.
         */
        public InjectedProcessOrderListFragment.Builder setShopId(Integer shopId) {
            this.args.putSerializable("shopId", shopId);
            return this;
        }
    }
}
