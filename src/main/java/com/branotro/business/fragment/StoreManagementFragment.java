/*
 * Binds StoreFeatureFragment to the fragment_store_management layout through AndroidAnnotations
 * helpers. onCreate registers this fragment with its own view notifier, and onViewCreated fires
 * onViewChanged. onViewChanged looks up every view the parent uses, gives each tappable entry one
 * listener that forwards to onFunctionClick, and sets the badges. onDestroyView clears the root
 * and all bound views, and internalFindViewById returns null while no root exists. The builder
 * takes no arguments of its own.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreManagementFragment
    extends StoreFeatureFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView, and the only place internalFindViewById searches.
     */
    private View rootView;
    /**
     * This fragment's own notifier, current only during onCreate, so the registration in
     * initArguments lands on it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public StoreManagementFragment() {
    }

    public static StoreManagementFragment.StoreFragmentBuilder builder() {
        return new StoreManagementFragment.StoreFragmentBuilder();
    }

    /**
     * No arguments are read; it only registers this fragment so that onViewCreated reaches
     * onViewChanged.
     */
    private void initArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is replace, register, create, restore: the previous notifier comes back after
        // super.onCreate, so the swap lasts only for this fragment's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.initArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Falls back to inflating fragment_store_management when the parent class supplies no
            // view.
            this.rootView = inflater.inflate(R.layout.fragment_store_management, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All bound views are cleared with the hierarchy; a store detail response that arrives
        // later meets null views, which loadStoreDetail checks for.
        this.rootView = null;
        this.titleBar = null;
        this.optionBar = null;
        this.vipIcon = null;
        this.toolSection = null;
        this.marketSection = null;
        this.storeDivider = null;
        this.upgradeHint = null;
        this.dishBadge = null;
        this.couponBadge = null;
        this.groupBuyRow = null;
        this.groupBadge = null;
        this.taskRow = null;
        this.newUserBadge = null;
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Views are looked up by id inside rootView, and an id missing from the layout leaves its
        // field null.
        this.titleBar = ((TitleBar) finder.internalFindViewById(R.id.title_bar));
        this.optionBar = ((OptionBar) finder.internalFindViewById(R.id.option_bar));
        this.vipIcon = ((ImageView) finder.internalFindViewById(R.id.iv_vip_icon));
        this.toolSection = ((LinearLayout) finder.internalFindViewById(R.id.rl_tools));
        this.marketSection = ((LinearLayout) finder.internalFindViewById(R.id.rl_markets));
        this.storeDivider = finder.internalFindViewById(R.id.shop_divider);
        this.upgradeHint = ((TextView) finder.internalFindViewById(R.id.upgrade_hint));
        this.dishBadge = ((ImageView) finder.internalFindViewById(R.id.dish_identifier));
        this.couponBadge = ((ImageView) finder.internalFindViewById(R.id.coupon_identifier));
        // groupBuyRow is bound to the group_buy_management view, so its visibility
        // follows the host's loading-finished flag. Its clicks reach the group_buy_management
        // case.
        this.groupBuyRow = ((RelativeLayout) finder.internalFindViewById(R.id.group_buy_management));
        this.groupBadge = ((ImageView) finder.internalFindViewById(R.id.group_identifier));
        this.taskRow = ((RelativeLayout) finder.internalFindViewById(R.id.market_task));
        this.newUserBadge = ((ImageView) finder.internalFindViewById(R.id.new_user_identifier));
        // These six entries need a listener but no field, so they are kept only as locals.
        View newUserView = finder.internalFindViewById(R.id.new_user_view);
        View shopVipView = finder.internalFindViewById(R.id.shop_vip_privileges);
        View secKillView = finder.internalFindViewById(R.id.secKill_management);
        View shopSaleCouponView = finder.internalFindViewById(R.id.shop_sale_coupon_management);
        View mealView = finder.internalFindViewById(R.id.shop_vip_subscribe);
        View marketingView = finder.internalFindViewById(R.id.marketing_management);
        // Every tappable entry gets the same forwarding listener, and onFunctionClick then
        // dispatches on view.getId(), so each view's id must match one of its cases. Null checks
        // skip entries absent from the layout.
        if (this.optionBar != null) {
            this.optionBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (newUserView != null) {
            newUserView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (shopVipView!= null) {
            shopVipView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (secKillView!= null) {
            secKillView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (this.vipIcon!= null) {
            this.vipIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (this.upgradeHint!= null) {
            this.upgradeHint.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (shopSaleCouponView!= null) {
            shopSaleCouponView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (mealView!= null) {
            mealView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (marketingView!= null) {
            marketingView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (this.groupBuyRow!= null) {
            this.groupBuyRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        if (this.taskRow!= null) {
            this.taskRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreManagementFragment.this.onFunctionClick(view);
                }

            });
        }
        // Runs last, after the badge views are bound, since refreshBadges dereferences all four
        // without null checks.
        this.refreshBadges();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (this.rootView == null) {
            return null;
        }
        return ((T) this.rootView.findViewById(id));
    }

    /**
     * Has no setters; build() returns this subclass typed as StoreFeatureFragment, with whatever
     * arguments were set.
     */
    public static class StoreFragmentBuilder
        extends FragmentBuilder<StoreManagementFragment.StoreFragmentBuilder, StoreFeatureFragment>
    {


        public StoreFeatureFragment build() {
            StoreManagementFragment fragment_ = new StoreManagementFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

}
