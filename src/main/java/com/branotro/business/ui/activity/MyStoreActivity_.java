/*
 * Hosts a store screen. It inflates the store layout, binds a RecyclerView and a LinearLayout,
 * then calls afterViews, reading no Intent extras and attaching no click listeners. Binding works
 * through a private notifier that this activity registers with during onCreate, so each
 * setContentView variant ends by calling onViewChanged. The builder can be made from a context or
 * a support fragment, and launching for a result from a fragment returns that result to the
 * fragment.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyStoreActivity_
        extends BaseMyStoreActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it is current only while onCreate runs init.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Only registers for view notifications; this class reads no extras, so its builder offers no
     * extra setters.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are null if their ids are missing from the layout, and neither is checked
        // here.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        storeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_store));
        // Runs after both fields are assigned, so afterViews can rely on them being set.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewBinder current is what lets the registration in init reach it.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once the base onCreate has run, so later registrations go
        // elsewhere.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflation fires the override below, which binds the two views and calls afterViews.
        setContentView(R.layout.activity_my_store);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds both fields and runs afterViews again.
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment appFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MyStoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is null for a detached fragment, and that null would become the
            // builder's context.
            super(fragment.getActivity(), MyStoreActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built builder launches through the fragment without lastOptions;
            // otherwise it uses a platform fragment, then an Activity context, then plain
            // startActivity, which drops requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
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
