/*
 * Extends StoreListActivity2 to read its one launch extra, bind the activity_store_list views, and
 * build the Intent that starts it from a Context or a Fragment. onCreate makes its own notifier
 * current while it registers itself and reads the extra ahead of super.onCreate, then restores the
 * previous notifier and sets the layout. That setContentView fires onViewChanged, which binds the
 * list, empty view, add button and search field. It then sends clicks to the inherited onClick and
 * ends with initData.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreListActivity_ extends StoreListActivity2 implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Registers while injector is the current notifier, so the setContentView overrides reach
     * onViewChanged.
     */
    private void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only the type key is read, into restrictReason; a missing key or null extras keeps its
     * current value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                restrictReason = extras_.getString("type");
            }
        }
    }

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * For a fragment that starts the list and needs onActivityResult delivered to itself rather
     * than to its activity.
     */
    public static IntentBuilder_ newIntentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity's notifier while it is being created
        OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injector);
        // The extra is read before super.onCreate, so the base class's onCreate can already use
        // restrictReason.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later-created objects do not register
        // with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousInjector_);
        setContentView(R.layout.activity_store_list);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A view missing from the layout leaves its field null and is skipped when listeners are
        // attached; a cast throws if an id names another view type.
        recyclerView = (KpRecyclerView) finder.internalFindViewById(R.id.rv_list);
        emptyContainer = (RelativeLayout) finder.internalFindViewById(R.id.rl_empty);
        addShopButton = (TextView) finder.internalFindViewById(R.id.text_close_right);
        searchInput = (EditText) finder.internalFindViewById(R.id.input_search);
        // The clear-search image is only wired, not kept in a field, so onClick has to tell it
        // from the add button by the view passed in.
        View view_ = finder.internalFindViewById(R.id.clearSearchImg);
        if (addShopButton != null) {
            addShopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreListActivity_.this.onClick(view);
                }
            });
        }
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreListActivity_.this.onClick(view);
                }
            });
        }
        // initData runs last, after all four fields are bound; calling setContentView again
        // repeats the binding and initData.
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new Intent replaces restrictReason only if it carries the type key.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, StoreListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment2) {
            // Uses the fragment's getActivity() result as the context and keeps the fragment, so results
            // come back to that fragment.
            super(fragment2.getActivity(), StoreListActivity_.class);
            fragment = fragment2;
        }

        /**
         * Fragment first, then an Activity context with lastOptions. Any other context falls back
         * to startActivity, which ignores requestCode and returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under type, which readIntentExtras reads into restrictReason.
         */
        public IntentBuilder_ withType(String type) {
            return (IntentBuilder_) super.extra("type", type);
        }
    }
}
