/*
 * Extends the order-route screen with view binding and launch-argument handling built on
 * AndroidAnnotations. onCreate reads the orderId, receiverSiteCode and addressOld extras into
 * inherited fields before the base onCreate runs, then inflates activity_orders_route. The
 * inflation fires the view-changed notifier, whose onViewChanged binds the order-log list, wires
 * the cancel and confirm taps to onCancelClick and onConfirmClick, and then calls onViewsBound.
 * The nested IntentBuilder_ writes the same three extra keys that loadIntentExtras reads, so the
 * key strings on both sides must stay identical.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;

public final class OrderRouteActivity_
    extends BaseOrderRouteActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-activity notifier: each setContentView overload hands it this activity, and the listener
     * registered in init_ (this activity itself) then rebinds every view field.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static OrderRouteActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new OrderRouteActivity_.IntentBuilder_(context);
    }

    /**
     * Runs while onCreate has made onViewChangedNotifier_ the current notifier, so the
     * registration below lands on this activity's own notifier rather than on whichever one was
     * current before.
     */
    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * With no extras bundle, or with a key absent, the matching field keeps its existing value; a
     * key that is present but mapped to null does overwrite the field with null.
     */
    private void loadIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                this.orderId = extras_.getString("orderId");
            }
            if (extras_.containsKey("receiverSiteCode")) {
                this.receiverSiteCode = extras_.getString("receiverSiteCode");
            }
            if (extras_.containsKey("addressOld")) {
                this.addressOld = extras_.getString("addressOld");
            }
        }
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier only for init_ and the base onCreate, then restore the
        // previous one so registrations made elsewhere afterwards are not routed here.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate so the base class can already see orderId and
        // the other fields during its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the notifier is restored; the overridden setContentView notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs and binds the views.
        setContentView(R.layout.activity_orders_route);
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
        // The cast accepts null, so orderLogsView is null when the layout has no rv_order_logs
        // view.
        this.orderLogsView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_order_logs));
        {
            View view = hasViews.internalFindViewById(R.id.text_btn_cancel);
            // A button missing from the layout is skipped and gets no click handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderRouteActivity_.this.onCancelClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.text_btn_con);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderRouteActivity_.this.onConfirmClick();
                    }

                }
                );
            }
        }
        // Runs last so the base-class hook sees every view field above already assigned.
        onViewsBound();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent re-reads extras from the new one; keys it lacks leave the earlier
        // values in place, and the views are not rebound.
        loadIntentExtras();
    }

    /**
     * Builds the launch Intent for this activity; each with-method stores one extra under the key
     * loadIntentExtras expects and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderRouteActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderRouteActivity_.class);
        }

        public OrderRouteActivity_.IntentBuilder_ withAddressOld(String addressOld) {
            return super.extra("addressOld", addressOld);
        }

        public OrderRouteActivity_.IntentBuilder_ withOrderId(String orderId) {
            return super.extra("orderId", orderId);
        }

        public OrderRouteActivity_.IntentBuilder_ withReceiverSiteCode(String receiverSiteCode) {
            return super.extra("receiverSiteCode", receiverSiteCode);
        }

        /**
         * Picks the launcher in order: support fragment, then platform fragment, then the context
         * when it is an Activity; only the last fallback drops requestCode, so a non-Activity
         * context gets no result back.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Both fragment fields are private and only the context constructor exists, so they
            // stay null and the launch goes through the context branch.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Plain start with lastOptions; requestCode is not used because only an
                        // Activity can receive a result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
