/*
 * Prepares the fast-orders screen: onCreate reads the single siteCode extra into an inherited
 * field before the base onCreate, then inflates activity_orders_fast. The view change binds the
 * pull-to-refresh list and the terminal name label and then calls onViewsBound; no click listeners
 * are attached. The builder launches this screen from a context with siteCode as its only
 * argument, and setIntent re-reads that extra when the intent is replaced.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

public final class OrdersFastActivity_
    extends BaseOrdersFastActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity; the setContentView overrides hand it this activity so
     * onViewChanged binds the two view fields.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static OrdersFastActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new OrdersFastActivity_.IntentBuilder_(context);
    }

    /**
     * Runs while onCreate has made onViewChangedNotifier_ current, so this activity registers on
     * its own notifier; siteCode is loaded before the base onCreate sees it.
     */
    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key or null bundle leaves siteCode unchanged, while a key mapped to null
            // sets it to null.
            if (extras_.containsKey("siteCode")) {
                this.siteCode = extras_.getString("siteCode");
            }
        }
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflation after the notifier is restored still reaches onViewChanged through the
        // overridden setContentView.
        setContentView(R.layout.activity_orders_fast);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Either field is null if the layout lacks its id; neither lookup is checked before
        // onViewsBound runs.
        this.swipeRefreshLayout = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        this.terminalNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_terminal_name));
        onViewsBound();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only siteCode is refreshed from the new intent; the bound views stay as they are.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<OrdersFastActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        /**
         * Typed as the platform Fragment imported above, while fragmentSupport_ spells out the
         * androidx type; neither is assigned in this builder, so launches go through the context.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrdersFastActivity_.class);
        }

        /**
         * Writes the key that loadIntentExtras reads; calling it again replaces the earlier value.
         */
        public OrdersFastActivity_.IntentBuilder_ withSiteCode(String siteCode) {
            return super.extra("siteCode", siteCode);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Falls through the fragment checks to the context; only an Activity context can
            // return a result for requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Non-Activity context: the activity starts with lastOptions and no result
                        // is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
