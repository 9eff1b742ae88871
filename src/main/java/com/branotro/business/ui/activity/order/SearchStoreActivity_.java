/*
 * Binds StoreSearchActivity to the activity_searchstore layout and to one launch extra. The "type"
 * string is copied into sourceType before super.onCreate, and again whenever the intent is
 * replaced. Setting the layout then fires onViewChanged, which finds the list and the search box,
 * wires searchStoreBtn to searchStore, and runs initRecyclerView followed by initView.
 * IntentBuilder_ sets that extra through type and starts the screen from a Context or a Fragment;
 * when started from a Fragment, that fragment receives the result.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchStoreActivity_ extends StoreSearchActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ newIntentBuilderFromContext(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Runs before super.onCreate so the superclass can already use sourceType. Missing extras or a
     * missing key leave sourceType as it was, and a key stored with a null value sets it to null.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("type")) {
            this.sourceType = extras.getString("type");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must enclose initInjection so that onViewChanged registers with this
        // activity's lifecycleHelper; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // refreshView and searchEdit stay null until this call fires onViewChanged.
        setContentView(R.layout.activity_searchstore);
    }

    @Override
    public void onViewChanged(HasViews embeddedViewFinder) {
        this.refreshView = (PullToRefreshRecyclerView) embeddedViewFinder.internalFindViewById(R.id.refreshView);
        this.searchEdit = (EditText) embeddedViewFinder.internalFindViewById(R.id.searchEdit);
        View view = embeddedViewFinder.internalFindViewById(R.id.searchStoreBtn);
        // searchStoreBtn triggers the search only if it exists in the layout.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchStoreActivity_.this.searchStore();
                }
            });
        }
        // Runs after refreshView and searchEdit are assigned, and runs again on any later
        // setContentView call.
        initRecyclerView();
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Same rule as initInjection: only a "type" key present in the new intent replaces
        // sourceType.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("type")) {
            this.sourceType = extras.getString("type");
        }
    }

    public static IntentBuilder_ newIntentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SearchStoreActivity_.class);
        }

        public IntentBuilder_(Fragment supportFragment) {
            // The fragment's host activity serves as the context, and getActivity returns null for
            // a fragment that is not attached.
            super(supportFragment.getActivity(), SearchStoreActivity_.class);
            this.fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start routes the result to the fragment. Otherwise an Activity context
            // uses ActivityCompat with any stored options, and any other Context falls back to
            // startActivity, which returns no result.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Uses the same key that initInjection and setIntent read.
         */
        public IntentBuilder_ type(String type) {
            return (IntentBuilder_) super.extra("type", type);
        }
    }
}
