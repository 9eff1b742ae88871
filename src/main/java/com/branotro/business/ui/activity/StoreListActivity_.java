/*
 * Binds the store-list screen. onCreate registers the activity with its own notifier, and then
 * setting the layout triggers onViewChanged. That callback binds the list, its container layout
 * and the add-store label, wires the label to onAddStoreClick, and calls initViews. The static
 * intentBuilder takes an androidx Fragment, so a launch through startForResult goes via that
 * fragment and the result is delivered to it.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreListActivity_
        extends StoreListBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper is current only while this activity registers itself and the base class runs,
        // after which the previous notifier is restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // No view field is bound until this call fires onViewChanged.
        setContentView(R.layout.activity_store_list);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * The builder records the fragment as supportFragment, which comes first in startForResult.
     */
    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((KpRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        storeListLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_store_list));
        addStoreView = ((TextView) hasViews.internalFindViewById(R.id.tv_add_store));
        // addStoreView is null when the layout lacks tv_add_store, and in that case no click
        // handler is attached.
        if (addStoreView != null) {
            addStoreView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreListActivity_.this.onAddStoreClick();
                }

            });
        }
        // Runs after the label's listener is in place.
        initViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Platform fragment, written fully qualified because Fragment in this file is the androidx
         * type.
         */
        private android.app.Fragment fragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StoreListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made; getActivity returns null otherwise.
            super(fragment.getActivity(), StoreListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins, so the result comes back to that fragment; otherwise the
            // platform fragment, then an Activity context, and finally a plain startActivity with
            // no result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
