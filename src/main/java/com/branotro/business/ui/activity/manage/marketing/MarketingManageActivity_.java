/*
 * Wires the marketing management screen onto MarketingManageActivity. onCreate installs this
 * activity's own OnViewChangedNotifier while the superclass initializes, then inflates
 * activity_market_manage. Each setContentView overload fires that notifier, so onViewChanged runs
 * against the new layout. onViewChanged looks up the view fields and the clickable entries by id,
 * sends each found entry's clicks to the shared onClick handler, and ends with initView. Results
 * that come back with request code 11129 go to onStoreResult. The nested IntentBuilder_ launches
 * this activity from a Fragment or a Context, and uses the fragment when one was given so the
 * result returns to it.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

/**
 * Silences lint's warning that this Activity subclass is not declared in the manifest.
 */
@SuppressLint("Registered")
public final class MarketingManageActivity_
        extends MarketingManageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listeners registered during onCreate and calls them
     * each time content is set; the field is final, so onViewChanged is always fired through this
     * one object.
     */
    private final OnViewChangedNotifier contextHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Makes contextHelper the static current notifier, so the registration in initAnnotations
        // attaches this activity to it and not to another instance's notifier; the previous
        // notifier is kept so it can be restored.
        OnViewChangedNotifier previousContextHelper = OnViewChangedNotifier.replaceNotifier(
                contextHelper);
        // Registration must happen before super.onCreate, while contextHelper is still the current
        // notifier.
        initAnnotations(bundle);
        super.onCreate(bundle);
        // Restores the prior notifier so that later registrations made elsewhere don't land on
        // this activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousContextHelper);
        // Goes through the overridden setContentView below, which triggers onViewChanged, so views
        // are bound only after super.onCreate has finished.
        setContentView(R.layout.activity_market_manage);
    }

    private void initAnnotations(Bundle bundle) {
        // Adds this activity as a listener of whichever notifier is current, which onCreate has
        // made contextHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notifier fires only after the superclass has set the layout, so findViewById can
        // resolve the new views; calling setContentView again re-runs the whole binding, attaches
        // fresh listeners and calls initView again.
        super.setContentView(layoutResID);
        contextHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contextHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        contextHelper.notifyViewChanged(this);
    }

    /**
     * Runs once per content change, after the layout is in place; it resolves every id against
     * whatever layout is current.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // These fields are assigned even when the id is absent from the layout, and then become
        // null; titleBar and barrageView get no click listener here.
        titleBar = viewFinder.internalFindViewById(R.id.title_bar);
        principalImage = viewFinder.internalFindViewById(R.id.principal_image);
        barrageView = viewFinder.internalFindViewById(R.id.barrage_view);
        bannerView = viewFinder.internalFindViewById(R.id.banner_view);
        // The entries from here down are held only in locals: they are looked up to receive a
        // listener and are not kept in fields.
        View view_marketingActivity = viewFinder.internalFindViewById(R.id.marketing_activity);
        View view_beautyServiceMarketing = viewFinder.internalFindViewById(R.id.beauty_service_marketing);
        View view_fullCutMarketing = viewFinder.internalFindViewById(R.id.full_cut_marketing);
        View view_newCustomerMarketing = viewFinder.internalFindViewById(R.id.new_customer_marketing);
        View view_freeChargeMarketing = viewFinder.internalFindViewById(R.id.free_charge_marketing);
        View view_distributionSalesMarketing = viewFinder.internalFindViewById(R.id.distribution_sales_marketing);
        View view_flashSale = viewFinder.internalFindViewById(R.id.flash_sale);
        View view_couponMarketing = viewFinder.internalFindViewById(R.id.coupon_marketing);
        View view_orderSupplementMarketing = viewFinder.internalFindViewById(R.id.order_supplement_marketing);
        View view_encouragementFriendsMarketing = viewFinder.internalFindViewById(R.id.encouragement_friends_marketing);
        View view_registeredGiftsMarketing = viewFinder.internalFindViewById(R.id.registered_gifts_marketing);
        View view_searchPlaceToplacement = viewFinder.internalFindViewById(R.id.search_place_toplacement);
        View view_topPlacement = viewFinder.internalFindViewById(R.id.top_placement);
        View view_membershipRechargeActivity = viewFinder.internalFindViewById(R.id.membership_recharge_activity);
        View view_oldCustomerSalesMarketing = viewFinder.internalFindViewById(R.id.old_customer_sales_marketing);
        View view_valueAddedOfferMarketing = viewFinder.internalFindViewById(R.id.value_added_offer_marketing);
        View view_mallRecommended = viewFinder.internalFindViewById(R.id.mall_recommended);
        View view_pushPintuanvoucher = viewFinder.internalFindViewById(R.id.push_pintuanvoucher);
        View view_pintuancard = viewFinder.internalFindViewById(R.id.pintuancard);
        // Each block skips a view whose id isn't in the current layout, so a layout that leaves
        // out an entry doesn't throw; every listener delegates to the same onClick, which must
        // tell entries apart by the view it receives.
        if (view_marketingActivity != null) {
            view_marketingActivity.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_beautyServiceMarketing != null) {
            view_beautyServiceMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_fullCutMarketing != null) {
            view_fullCutMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_newCustomerMarketing != null) {
            view_newCustomerMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_freeChargeMarketing != null) {
            view_freeChargeMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_distributionSalesMarketing != null) {
            view_distributionSalesMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_flashSale != null) {
            view_flashSale.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_couponMarketing != null) {
            view_couponMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_orderSupplementMarketing != null) {
            view_orderSupplementMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_encouragementFriendsMarketing != null) {
            view_encouragementFriendsMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_registeredGiftsMarketing != null) {
            view_registeredGiftsMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        // principalImage is one of the field-held views that also forwards its clicks to the
        // shared onClick.
        if (principalImage != null) {
            principalImage.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_membershipRechargeActivity != null) {
            view_membershipRechargeActivity.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_oldCustomerSalesMarketing != null) {
            view_oldCustomerSalesMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_valueAddedOfferMarketing != null) {
            view_valueAddedOfferMarketing.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_searchPlaceToplacement != null) {
            view_searchPlaceToplacement.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_topPlacement != null) {
            view_topPlacement.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_pushPintuanvoucher != null) {
            view_pushPintuanvoucher.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        if (view_mallRecommended != null) {
            view_mallRecommended.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }

        if (view_pintuancard != null) {
            view_pintuancard.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }
            });
        }
        // bannerView clicks go through the same handler as the menu entries.
        if (bannerView != null) {
            bannerView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MarketingManageActivity_.this.onClick(view);
                }

            });
        }
        // initView runs last, after every field lookup and listener above, so it can rely on the
        // bound views; it runs again on each content change.
        initView();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Delegates to the activity's findViewById, which returns null for ids not in the current
        // content view; the null checks in onViewChanged rely on that.
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. Only request code 11129 is forwarded, together
        // with its Intent, which can be null when the launched activity set no result data; other
        // codes get no further handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11129:
                onStoreResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Only a Fragment entry point is offered here; the builder then routes startForResult through
     * that fragment.
     */
    public static MarketingManageActivity_.IntentBuilder_ newIntentBuilder(Fragment fragment) {
        return new MarketingManageActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MarketingManageActivity_.IntentBuilder_> {

        /**
         * Null when the builder was made from a Context; only the Fragment constructor sets it.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MarketingManageActivity_.class);
        }

        public IntentBuilder_(Fragment supportFragment) {
            // Takes the fragment's host activity as the context, so the fragment should be
            // attached at this point, because getActivity() returns null for a detached fragment.
            super(supportFragment.getActivity(), MarketingManageActivity_.class);
            fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch delivers the result to the fragment's onActivityResult. An
            // Activity context launches for a result and passes any options set on the builder.
            // Any other Context, such as an application context, can only start the activity
            // plainly, so requestCode is dropped and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Wraps the launching context for calls made after the start.
            return new PostActivityStarter(context);
        }
    }

}
