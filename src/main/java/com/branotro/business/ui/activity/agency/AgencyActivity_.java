/*
 * Wires up the agency screen. During onCreate this activity registers with its own view-change
 * notifier and then sets its layout. The resulting onViewChanged call attaches click handlers to
 * the logout, own-store and other-store views, and each handler passes the tap to
 * AgencyBaseActivity.onClick. Every setContentView overload fires the notifier again, so the
 * listeners follow any replaced layout. IntentBuilder_ targets this class and starts it from the
 * given context.
 */
package com.branotro.business.ui.activity.agency;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class AgencyActivity_ extends AgencyBaseActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Current notifier only during onCreate, so the registration in injectDependencies lands here.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Builds from any Context; with no fragment, startForResult starts the activity through that
     * context.
     */
    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this activity's notifier while it is being created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView runs. That call still fires
        // injectionHelper, because this activity is already registered on it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged and the click wiring.
        setContentView(R.layout.activity_agency);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // Views missing from the layout come back null and are skipped instead of wired.
        View logoutView = views.internalFindViewById(R.id.tv_logout);
        View mineStoreView = views.internalFindViewById(R.id.tv_mine_store);
        View anotherStoreView = views.internalFindViewById(R.id.tv_another_store);
        if (logoutView != null) {
            logoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgencyActivity_.this.onClick(view);
                }
            });
        }
        if (mineStoreView != null) {
            mineStoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgencyActivity_.this.onClick(view);
                }
            });
        }
        if (anotherStoreView != null) {
            anotherStoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgencyActivity_.this.onClick(view);
                }
            });
        }
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Used by onViewChanged through HasViews, so lookups run against this activity's content
        // view.
        return findViewById(i);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AgencyActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                // An Activity context starts for a result with code i and the last options. Any
                // other context falls back to a plain start, so no result is delivered.
                Context context = this.context;
                if (!(context instanceof Activity)) {
                    context.startActivity(this.intent);
                } else {
                    ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                }
            }
            // Post-start actions are bound to the builder's context.
            return new PostActivityStarter(this.context);
        }
    }
}
