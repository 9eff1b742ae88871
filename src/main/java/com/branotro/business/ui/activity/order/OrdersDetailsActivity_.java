/*
 * Takes an order number, print status, shop id and source from the launch intent, binds many text
 * views, fee rows and two lists from activity_order_detail, and sends every clickable view to one
 * onClick. Extras are read before super.onCreate so the superclass sees them. Views are bound
 * later, when setContentView fires lifecycleHelper, and onViewChanged ends with initView.
 * IntentBuilder_ method names do not always match the keys: status writes "type", receiverAddress
 * writes "terminalAddress". It can start from a Context or from a fragment, which then receives
 * any result.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrdersDetailsActivity_
        extends OrderDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; this activity is its listener after onCreate registers it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * savedInstanceState is passed but not consulted; state comes only from the intent.
     */
    private void injectAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * Only present keys are applied, so absent keys leave fields as they were, which matters when
     * setIntent reruns this.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orderId")) {
                // The order number arrives under "orderId" and lands in orderNo.
                orderNo = extras_.getString("orderId");
            }
            // "type", "terminalAddress" and "give" are read but not kept
            if (extras_.containsKey("type")) {
                extras_.getString("type");
            }
            if (extras_.containsKey("terminalAddress")) {
                extras_.getString("terminalAddress");
            }
            if (extras_.containsKey("printStatus")) {
                // Read as int; a value of another type under this key yields 0.
                printStatusCode = extras_.getInt("printStatus");
            }
            if (extras_.containsKey("shopId")) {
                // A stored null leaves shopId null, but a non-Integer value throws
                // ClassCastException here.
                shopId = (Integer) extras_.getSerializable("shopId");
            }
            if (extras_.containsKey("fromOnLine")) {
                // The "fromOnLine" string is kept in sourceFrom.
                sourceFrom = extras_.getString("fromOnLine");
            }
            if (extras_.containsKey("give")) {
                extras_.getString("give");
            }
        }
    }

    /**
     * Context-based builder; startForResult delivers the result to that context only if it is an
     * Activity.
     */
    public static IntentBuilder_ getIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Fragment-based builder; the fragment must be attached, since its activity supplies the
     * context.
     */
    public static IntentBuilder_ getIntentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only while the superclass is created
        OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectAndLoadExtras(savedInstanceState);
        // super.onCreate already sees orderNo, printStatusCode, shopId and sourceFrom, but none of
        // the view fields yet.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastInjector);
        // Fires lifecycleHelper and thus onViewChanged, after the previous notifier was restored.
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after the super call so lookups see the new
        // hierarchy; each call rebinds all fields and listeners.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads extras so a newer intent replaces orderNo, printStatusCode, shopId and
        // sourceFrom when it carries those keys.
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        finder.internalFindViewById(R.id.scrollView);
        // Each field takes the view with the given id, or null if the layout has none; several ids
        // differ from field names, e.g. actionButton is accept_order_text and faceText is
        // ship_text.
        receiverPhoneText = (TextView) finder.internalFindViewById(R.id.receiverPhoneText);
        orderShortNoText = (TextView) finder.internalFindViewById(R.id.orderShortNoText);
        diningTypeText = (TextView) finder.internalFindViewById(R.id.diningTypeText);
        statusText = (TextView) finder.internalFindViewById(R.id.statusText);
        printStatusText = (TextView) finder.internalFindViewById(R.id.printStatusText);
        actionButton = (TextView) finder.internalFindViewById(R.id.accept_order_text);
        faceText = (TextView) finder.internalFindViewById(R.id.ship_text);
        addressText = (TextView) finder.internalFindViewById(R.id.addressText);
        orderTimeText = (TextView) finder.internalFindViewById(R.id.orderTimeText);
        shipTimeText = (TextView) finder.internalFindViewById(R.id.shipTimeText);
        shipMethodText = (TextView) finder.internalFindViewById(R.id.shipMethodText);
        deliverChannelText = (TextView) finder.internalFindViewById(R.id.deliverChannelText);
        remarkText = (TextView) finder.internalFindViewById(R.id.remarkText);
        itemCountText = (TextView) finder.internalFindViewById(R.id.itemCountText);
        forecastMoneyText = (TextView) finder.internalFindViewById(R.id.forecastMoneyText);
        orderIdText = (TextView) finder.internalFindViewById(R.id.orderIdText);
        teamHintText = (TextView) finder.internalFindViewById(R.id.notify_take_text);
        traceList = (RecyclerView) finder.internalFindViewById(R.id.traceList);
        overdueHintText = (TextView) finder.internalFindViewById(R.id.overdueHintText);
        // Cast to the app's TitleRightBar widget, so the layout must use that class for this id or
        // the cast throws.
        titleBar = (TitleRightBar) finder.internalFindViewById(R.id.titleBar);
        teamNameText = (TextView) finder.internalFindViewById(R.id.teamNameText);
        solutionText = (TextView) finder.internalFindViewById(R.id.solutionText);
        packingFeeLabelText = (TextView) finder.internalFindViewById(R.id.packingFeeLabelText);
        boxFeeText = (TextView) finder.internalFindViewById(R.id.boxFeeText);
        garbageFeeText = (TextView) finder.internalFindViewById(R.id.garbageFeeText);
        shipAmountText = (TextView) finder.internalFindViewById(R.id.shipAmountText);
        deliverCostText = (TextView) finder.internalFindViewById(R.id.deliverCostText);
        shopDiscountText = (TextView) finder.internalFindViewById(R.id.shopDiscountText);
        platformFeeText = (TextView) finder.internalFindViewById(R.id.platformFeeText);
        afterSaleRefundText = (TextView) finder.internalFindViewById(R.id.afterSaleRefundText);
        platformCompensationText = (TextView) finder.internalFindViewById(R.id.platformCompensationText);
        deliverCompensationText = (TextView) finder.internalFindViewById(R.id.deliverCompensationText);
        platformAllowanceText = (TextView) finder.internalFindViewById(R.id.platformAllowanceText);
        usageTimeText = (TextView) finder.internalFindViewById(R.id.usageTimeText);
        usageTimeLabelText = (TextView) finder.internalFindViewById(R.id.usageTimeLabelText);
        cancelButton = (TextView) finder.internalFindViewById(R.id.cancel_order_text);
        // No cast: internalFindViewById infers its type from the usageTimeRow field.
        usageTimeRow = finder.internalFindViewById(R.id.usageTimeRow);
        // The fee and compensation rows are cast to LinearLayout and offlinePayRow to
        // RelativeLayout; a different view class in the layout throws ClassCastException here.
        boxFeeRow = (LinearLayout) finder.internalFindViewById(R.id.boxFeeRow);
        garbageFeeRow = (LinearLayout) finder.internalFindViewById(R.id.garbageFeeRow);
        shipAmountRow = (LinearLayout) finder.internalFindViewById(R.id.shipAmountRow);
        deliverCostRow = (LinearLayout) finder.internalFindViewById(R.id.deliverCostRow);
        shopDiscountRow = (LinearLayout) finder.internalFindViewById(R.id.shopDiscountRow);
        platformFeeRow = (LinearLayout) finder.internalFindViewById(R.id.platformFeeRow);
        afterSaleRow = (LinearLayout) finder.internalFindViewById(R.id.afterSaleRow);
        platformCompensationRow = (LinearLayout) finder.internalFindViewById(R.id.platformCompensationRow);
        deliverCompensationRow = (LinearLayout) finder.internalFindViewById(R.id.deliverCompensationRow);
        platformAllowanceRow = (LinearLayout) finder.internalFindViewById(R.id.platformAllowanceRow);
        offlinePayRow = (RelativeLayout) finder.internalFindViewById(R.id.offlinePayRow);
        feedbackButton = (TextView) finder.internalFindViewById(R.id.feedback_text);
        totalAmountText = (TextView) finder.internalFindViewById(R.id.totalAmountText);
        // itemRecycler and traceList are the two RecyclerViews bound here; both are set before
        // initView runs.
        itemRecycler = (RecyclerView) finder.internalFindViewById(R.id.itemRecycler);
        // These click targets are needed only for their listeners, so they stay local instead of
        // becoming fields.
        View backLayoutView = finder.internalFindViewById(R.id.backLayout);
        View phoneButtonView = finder.internalFindViewById(R.id.call_phone_text);
        View printButtonView = finder.internalFindViewById(R.id.printButton);
        View moreButtonView = finder.internalFindViewById(R.id.moreButton);
        View trackButtonView = finder.internalFindViewById(R.id.sorting_bar);
        View hintLayoutView = finder.internalFindViewById(R.id.hintLayout);
        View shopCollectButtonView = finder.internalFindViewById(R.id.shopCollectButton);
        View copyButtonView = finder.internalFindViewById(R.id.copy_mobile_text);
        View smsButtonView = finder.internalFindViewById(R.id.send_sms_text);
        View onlineButtonView = finder.internalFindViewById(R.id.online_text);
        // Every listener below forwards the clicked view to the same onClick; a view missing from
        // the layout gets no listener.
        if (backLayoutView != null) {
            backLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        // cancelButton, faceText, teamHintText, overdueHintText, actionButton and feedbackButton
        // are kept as fields and also get a listener.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (faceText != null) {
            faceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        // phoneButtonView through onlineButtonView are handled by the same onClick as the
        // field-backed targets.
        if (phoneButtonView != null) {
            phoneButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (printButtonView != null) {
            printButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (moreButtonView != null) {
            moreButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (trackButtonView != null) {
            trackButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (hintLayoutView != null) {
            hintLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (shopCollectButtonView != null) {
            shopCollectButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (copyButtonView != null) {
            copyButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (smsButtonView != null) {
            smsButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (onlineButtonView != null) {
            onlineButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        // teamHintText and overdueHintText are text fields that are also clickable; their clicks
        // pass the text view itself to onClick.
        if (teamHintText != null) {
            teamHintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (overdueHintText != null) {
            overdueHintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        // actionButton is the accept_order_text view; its click reaches the same onClick as the
        // rest.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onClick(view);
                }
            });
        }
        // Called last so every field above is bound before the lists are set up.
        initView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The explicit casts above fix T; a view of the wrong class fails at those casts.
        return ((T) findViewById(id));
    }

    /**
     * Chainable setters, each writing one extra under the key that loadIntentExtras looks up.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OrdersDetailsActivity_.class);
        }

        /**
         * Keeps the fragment so startForResult goes through it; fragment.getActivity() must be
         * non-null here.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrdersDetailsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_ orderId(String orderId) {
            super.extra("orderId", orderId);
            return this;
        }

        public IntentBuilder_ status(String type) {
            // The key is "type", stored as a String.
            super.extra("type", type);
            return this;
        }

        public IntentBuilder_ receiverAddress(String terminalAddress) {
            // Writes "terminalAddress", not a key named after the method.
            super.extra("terminalAddress", terminalAddress);
            return this;
        }

        /**
         * Written as int to match the getInt read of "printStatus".
         */
        public IntentBuilder_ printStatus(int printStatus) {
            super.extra("printStatus", printStatus);
            return this;
        }

        /**
         * Passed as a boxed Integer, which the reader recovers through getSerializable and a cast.
         */
        public IntentBuilder_ shopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        public IntentBuilder_ fromOnLine(String fromOnLine) {
            // Stored under "fromOnLine" and read back into sourceFrom.
            super.extra("fromOnLine", fromOnLine);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment receives the result; an Activity context starts for result with
            // lastOptions; any other context starts without a request code, so no result comes
            // back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The starter wraps the builder's context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

}
