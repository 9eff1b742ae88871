/*
 * Binds RecycleBoxActivity to the activity_recycle_box layout and to an "orderId" string extra.
 * The id is copied into orderId before super.onCreate, and again when the intent is replaced.
 * Setting the layout then fires onViewChanged, which finds refreshView and runs initRecyclerView
 * and then initPullRefresh. IntentBuilder_ stores the id under the same key and starts the screen
 * from a Context.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SortingSearchActivity_ extends RecycleBoxActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public static IntentBuilder_ newIntentBuilder(Context context){
        return new IntentBuilder_(context);
    }
    /**
     * Runs before super.onCreate, so orderId is already set when the superclass starts. Without
     * the key, orderId keeps its current value.
     */
    private void initInjection(Bundle savedInstanceState){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras!=null&&extras.containsKey("orderId")){
            this.orderId = extras.getString("orderId");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        // The swap makes the registration in initInjection reach lifecycleHelper; the old notifier
        // comes back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This call triggers onViewChanged, so both init methods have run before onCreate returns.
        setContentView(R.layout.activity_recycle_box);
    }

    @Override
    public void onViewChanged(HasViews embeddedViewFinder) {
        // Only the refresh view is bound, and it is null if the layout lacks R.id.refreshView.
        // Both init calls run after it is assigned.
        this.refreshView = (PullToRefreshRecyclerView) embeddedViewFinder.internalFindViewById(R.id.refreshView);
        initRecyclerView();
        initPullRefresh();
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

    /**
     * A replacement intent that carries orderId overwrites the field; one without that key leaves
     * it unchanged.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("orderId")) {
            this.orderId = extras.getString("orderId");
        }
    }
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SortingSearchActivity_.class);
        }

        /**
         * With fragment null, an Activity context delivers requestCode through ActivityCompat,
         * while any other Context uses startActivity and gets no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
         * Stored under the key that initInjection and setIntent read back into orderId.
         */
        public IntentBuilder_ setOrderId(String orderId) {
            return (IntentBuilder_) super.extra("orderId", orderId);
        }
    }
}
