/*
 * Connects the order-details screen to its launch arguments and layout. onCreate loads five extras
 * (order id, type, terminal address, print status, shop id) into inherited fields before the base
 * onCreate, then inflates activity_orders_details, and the resulting view change binds 26 view
 * fields. Five tap targets, namely the ready button, the cancel and deliver-home buttons, the
 * overdue row and the mobile icon, all go to the single onButtonClick(View), which has to tell
 * them apart by the view it receives. onViewsBound runs after binding, and setIntent reloads the
 * extras when a new intent replaces the current one.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightImgBar;

public final class OrdersDetailsActivity_
    extends BaseOrdersDetailsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Context launch: startForResult uses the calling activity, so any result returns to that
     * activity.
     */
    public static OrdersDetailsActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new OrdersDetailsActivity_.IntentBuilder_(context);
    }

    /**
     * Fragment launch: startForResult goes through the fragment, so any result returns to that
     * fragment.
     */
    public static OrdersDetailsActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new OrdersDetailsActivity_.IntentBuilder_(fragment);
    }

    /**
     * Registration happens while onCreate has made onViewChangedNotifier_ current, and extras are
     * read before the base onCreate so the base class can use them there.
     */
    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * Each key is optional and read only when present; a null bundle or an absent key leaves the
     * existing field value untouched.
     */
    private void loadIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                this.orderId = extras_.getString("orderId");
            }
            if (extras_.containsKey("type")) {
                this.type = extras_.getString("type");
            }
            if (extras_.containsKey("terminalAddress")) {
                this.terminalAddress = extras_.getString("terminalAddress");
            }
            // printStatus is read with getInt, so a value stored under this key with another type
            // reads back as 0 rather than throwing.
            if (extras_.containsKey("printStatus")) {
                this.printStatus = extras_.getInt("printStatus");
            }
            if (extras_.containsKey("shopId")) {
                // shopId travels as a Serializable Integer, so withShopId(null) arrives as null,
                // unlike the primitive printStatus; the cast throws if some other Serializable
                // type was stored under this key.
                this.shopId = ((java.lang.Integer) extras_.getSerializable("shopId"));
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
        // The overridden setContentView notifies onViewChangedNotifier_, which runs onViewChanged
        // and fills every view field below.
        setContentView(R.layout.activity_orders_details);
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
        // Each lookup stores null when its id is absent from the inflated layout; only the click
        // targets are null-checked below.
        this.bottomLayout = ((View) hasViews.internalFindViewById(R.id.lin_bottom));
        this.mobileView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_mobile));
        this.addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_address));
        this.orderTimeView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_order_time));
        this.shipTimeView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_ship_time));
        this.modeView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_mode));
        this.deliverModeView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_deliver_mode));
        this.remarksView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_remarks));
        this.shopsPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_shops_price));
        this.shopsNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_shops_name));
        this.shopsItemView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_shops_item));
        this.shopsXView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_shops_x));
        this.shopsNumberView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_shops_number));
        this.shipPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_ship_price));
        this.discountPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_discount_price));
        this.totalPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_total_price));
        this.boxPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_orders_box_price));
        this.orderLogsView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_order_logs));
        this.titleBar = ((TitleRightImgBar) hasViews.internalFindViewById(R.id.title_bar));
        this.cancelLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lin_order_cancel));
        this.deliverHomeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lin_order_deliver_home));
        this.readyButton = ((TextView) hasViews.internalFindViewById(R.id.text_btn_ready));
        this.overdueLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lin_order_overdue));
        this.teamNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_team_name));
        this.teamPlanView = ((TextView) hasViews.internalFindViewById(R.id.tv_team_plan));
        this.mobileImage = ((ImageView) hasViews.internalFindViewById(R.id.img_mobile));
        // The cancel and deliver-home buttons are needed only for their click handlers, so they
        // are kept in locals, not fields.
        View view_cancel = hasViews.internalFindViewById(R.id.text_btn_cancel);
        View view_deliverHome = hasViews.internalFindViewById(R.id.text_btn_deliver_home);
        // All five listeners pass the tapped view through, so onButtonClick can branch on its id;
        // each is attached only when its view exists.
        if (readyButton!= null) {
            readyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        if (view_deliverHome!= null) {
            view_deliverHome.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        // The overdue row is a whole LinearLayout made clickable, and its taps share the same
        // handler as the buttons.
        if (overdueLayout!= null) {
            overdueLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        if (mobileImage!= null) {
            mobileImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersDetailsActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        // Called after all fields and listeners are in place, so the base-class hook can rely on
        // them.
        onViewsBound();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates only the fields whose keys it carries; the views bound
        // earlier are kept.
        loadIntentExtras();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<OrdersDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrdersDetailsActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(), while fragmentSupport_ makes
         * startForResult launch through the fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrdersDetailsActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        public OrdersDetailsActivity_.IntentBuilder_ withOrderId(String orderId) {
            return super.extra("orderId", orderId);
        }

        /**
         * Stored as a primitive int to match the getInt read in loadIntentExtras.
         */
        public OrdersDetailsActivity_.IntentBuilder_ withPrintStatus(int printStatus) {
            return super.extra("printStatus", printStatus);
        }

        /**
         * Boxed Integer, stored as a Serializable so null survives, matching the getSerializable
         * read on the receiving side.
         */
        public OrdersDetailsActivity_.IntentBuilder_ withShopId(Integer shopId) {
            return super.extra("shopId", shopId);
        }

        public OrdersDetailsActivity_.IntentBuilder_ withTerminalAddress(String terminalAddress) {
            return super.extra("terminalAddress", terminalAddress);
        }

        public OrdersDetailsActivity_.IntentBuilder_ withType(String type) {
            return super.extra("type", type);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context;
         * a non-Activity context launches without a result.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // requestCode is not used here, since a non-Activity context cannot
                        // receive a result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
