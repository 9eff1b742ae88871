/*
 * Binds the purchase screen layout to RecommendBuyBaseActivity. Once the content view is set, it
 * looks up the quantity and price views, sends taps on minus, plus and buy to the base onClick,
 * and starts the first price fetch. onCreate installs this activity's OnViewChangedNotifier while
 * super.onCreate runs, so the listener registration lands on it, then restores the previous
 * notifier. setContentView then fires notifyViewChanged, which calls onViewChanged. IntentBuilder_
 * starts the screen.
 */
package com.branotro.business.ui.activity.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendBuyActivity_ extends RecommendBuyBaseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectExtras(Bundle bundle) {
        // The bundle is not read; the static call registers this activity on whichever notifier is
        // current, which onCreate has just set to this.activityHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced; onCreate puts it back after
        // super.onCreate so the swap stays confined to this activity's creation.
        OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Called after super.onCreate. The overridden setContentView notifies activityHelper, so
        // the views are bound immediately.
        setContentView(R.layout.activity_recommend_buy);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        quantityView = finder.internalFindViewById(R.id.quantity);
        priceView = finder.internalFindViewById(R.id.price);
        View view = finder.internalFindViewById(R.id.minus);
        View view2 = finder.internalFindViewById(R.id.plus);
        View view3 = finder.internalFindViewById(R.id.btn_buy);
        // Each button is bound only if the layout has it; a missing id skips the listener instead
        // of throwing.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendBuyActivity_.this.onClick(view);
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendBuyActivity_.this.onClick(view);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendBuyActivity_.this.onClick(view);
                }
            });
        }
        // Runs after quantityView and priceView are assigned, because the price callback writes
        // into priceView.
        refreshPrice();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound whichever variant sets
        // the layout.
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

    /**
     * Lookup used by onViewChanged through the HasViews finder; it delegates to the activity's own
     * findViewById.
     */
    @Override
    public <T extends View>T internalFindViewById(int i) {
        return findViewById(i);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecommendBuyActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // With an Activity context, the screen starts for a result using any stored
                // options. Any other context uses plain startActivity, so requestCode is dropped
                // and no result comes back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned for chained calls, bound to the same context.
            return new PostActivityStarter(context);
        }
    }
}
