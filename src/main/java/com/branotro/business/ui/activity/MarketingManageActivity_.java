/*
 * Binds the marketing-management screen, whose three tappable views all report to one
 * onViewClicked(View) handler, and provides a launcher that starts it from a support fragment. No
 * view is kept in a field; onViewChanged only looks the views up, attaches listeners and calls
 * afterViews(). Creation registers this activity on its own notifier, runs the base onCreate,
 * restores the global notifier, then sets the layout, which fires the lookup.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketingManageActivity_
        extends BaseMarketingManageActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewCache = new OnViewChangedNotifier();

    /**
     * Fragment-based entry point. A result started through this builder is delivered to that
     * fragment rather than to its activity.
     */
    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null when the layout has no such id. Each listener is attached only when
        // its view exists, so a missing view simply gets no tap handling.
        View view_ob_add_coupon = hasViews.internalFindViewById(R.id.ob_add_coupon);
        View view_op_cat_coupon = hasViews.internalFindViewById(R.id.op_cat_coupon);
        View view_rel_add_poster = hasViews.internalFindViewById(R.id.rel_add_poster);
        // Each listener passes the tapped view, so onViewClicked tells the two coupon actions and
        // the poster action apart by the view it receives.
        if (view_ob_add_coupon != null) {
            view_ob_add_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketingManageActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_op_cat_coupon != null) {
            view_op_cat_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketingManageActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_rel_add_poster != null) {
            view_rel_add_poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketingManageActivity_.this.onViewClicked(view);
                }
            });
        }
        // Runs after the listeners are attached, and again on every later setContentView call,
        // since each one fires viewCache.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during injection go to this activity's notifier
        OnViewChangedNotifier previousViewCache = OnViewChangedNotifier.replaceNotifier(viewCache);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewCache);
        // Comes after the notifier restore. viewCache already has this activity registered, so the
        // view lookup still happens here.
        setContentView(R.layout.activity_market_manage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewCache.notifyViewChanged((HasViews) this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;

        private android.app.Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, MarketingManageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() returns null for a detached fragment, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), MarketingManageActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first and ignores lastOptions. The platform fragment,
            // activity and plain context follow, and the plain-context path gives no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (appFragment != null) {
                appFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
