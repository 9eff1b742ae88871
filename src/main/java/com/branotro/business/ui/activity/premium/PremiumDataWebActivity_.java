/*
 * Sets up a screen holding a web view and a progress bar, on top of NewUserDiscountActivity.
 * onCreate registers this activity with activityHelper during the parent's setup and then inflates
 * the layout; the resulting onViewChanged binds both views and calls loadNewUserDiscountPage. It
 * reads no extras, so neither its intent nor IntentBuilder_ carries any data for it.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpWebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Final subclass of NewUserDiscountActivity that reads no extras. It only binds the web view and
 * progress bar, then loads the page.
 */
public final class PremiumDataWebActivity_ extends NewUserDiscountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it delivers onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectHelper(Bundle savedInstanceState) {
        // Registration needs activityHelper to be the current notifier, which onCreate arranges
        // just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static PremiumDataWebActivity_.IntentBuilder_ builder(Context context) {
        return new PremiumDataWebActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved notifier is put back once registration is done, so other activities' notifiers
        // are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
        injectHelper(savedInstanceState);
        // Nothing from the intent is applied before the parent's onCreate, and webView and
        // progressBar are still null.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_market_activity_guide);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        webView = (KpWebView) finder.internalFindViewById(R.id.webView);
        progressBar = (ProgressBar) finder.internalFindViewById(R.id.progressBar);
        // loadNewUserDiscountPage runs only after both views are bound, and runs again each time
        // content is set.
        loadNewUserDiscountPage();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets the lookups in onViewChanged find the views.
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
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type fails at the caller's assignment.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PremiumDataWebActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PremiumDataWebActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An Activity context gets the result in its onActivityResult under
                    // requestCode, launched with lastOptions.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // With any other context requestCode is dropped and no result comes back.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
