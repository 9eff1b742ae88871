/*
 * Sets up a refreshable list screen with a title bar. onCreate makes activityHelper current,
 * registers this activity and reads extras before the parent's onCreate. It then restores the
 * previous notifier and inflates the layout. Inflation triggers onViewChanged, which binds
 * refreshView and titleBar and then calls initViews followed by setupTitle. IntentBuilder_ writes
 * the "shopId" and "type" keys that readListExtras reads back, so both sides must agree on those
 * strings.
 */
package com.branotro.business.ui.activity.premium;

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
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Final subclass of NewCustomerListActivity that fills shopId and customerType from the "shopId"
 * and "type" extras and binds the list views.
 */
public final class NewCustomerListActivity_ extends NewCustomerListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onViewChanged is reached only through it.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readListExtras();
    }

    /**
     * Each key is applied only if present, so shopId and customerType keep their earlier values
     * when a key is absent. A "shopId" value that is not an Integer throws ClassCastException at
     * the cast.
     */
    private void readListExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("shopId")) {
            shopId = (Integer) extras_.getSerializable("shopId");
        }
        if (extras_.containsKey("type")) {
            // Bundle.getString yields null if the "type" value is not a String, rather than
            // throwing.
            customerType = extras_.getString("type");
        }
    }

    public static NewCustomerListActivity_.IntentBuilder_ builder(Context context) {
        return new NewCustomerListActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is held so the static current notifier can be restored once this
        // activity is registered.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
        injectHelper(savedInstanceState);
        // Extras are already read at this point, but refreshView and titleBar are still null.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_customer_list);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        refreshView = (PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refreshView);
        titleBar = (TitleBar) finder.internalFindViewById(R.id.titleBar);
        // initViews must run before setupTitle; both run only once both fields are assigned, and
        // run again whenever content is set anew.
        initViews();
        setupTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation ensures the lookups in onViewChanged can find the views.
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The new intent's extras overwrite the fields, but the list is not rebuilt here.
        readListExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch surfaces at the caller's assignment.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewCustomerListActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, NewCustomerListActivity_.class);
        }

        public NewCustomerListActivity_.IntentBuilder_ withShopId(Integer shopId) {
            return super.extra("shopId", shopId);

        }

        public NewCustomerListActivity_.IntentBuilder_ withType(String type) {
            // Stored under "type", which the reader puts into customerType.
            return super.extra("type", type);

        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An Activity context receives the result in its onActivityResult under
                    // requestCode, launched with lastOptions.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Without an Activity there is nowhere to return a result, so requestCode is
                    // ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
