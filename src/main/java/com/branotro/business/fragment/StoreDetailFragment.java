/*
 * Binds HomeFragment's view fields and click and check handlers to its layout, using
 * AndroidAnnotations' view-change notifier. During onCreate, this fragment's own
 * OnViewChangedNotifier is made current, so registering itself lands in that notifier. After
 * onViewCreated, notifyViewChanged calls onViewChanged. That method resolves ids against rootView
 * through internalFindViewById, fills the inherited fields, attaches listeners and then runs
 * initRecyclerView and initView. onDestroyView nulls the same fields that onViewChanged binds.
 * Builder creates instances that carry its arguments bundle.
 */
package com.branotro.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.MarqueeTextView;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleClickBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreDetailFragment extends HomeFragment implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier during onCreate. It
     * notifies them each time a view is created.
     */
    private final OnViewChangedNotifier fragmentHelper = new OnViewChangedNotifier();

    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null, every lookup returns
     * null, so onViewChanged would bind null fields and attach no listeners.
     */
    private View rootView;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Registers this fragment with whichever notifier is current. Called from onCreate, that is
     * fragmentHelper. The bundle is not read.
     */
    private void initHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are bound only after the superclass's onViewCreated returns, so that method still
        // sees the fields from before the rebind.
        fragmentHelper.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 11129 go to onShopSelected, after the superclass has
        // received every result. data may be null if the started activity set no result intent.
        if (requestCode == 11129)
            onShopSelected(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this fragment's notifier
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(fragmentHelper);
        initHelper(savedInstanceState);
        // super.onCreate runs while fragmentHelper is current, so anything the superclass
        // registers there also goes to this fragment.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other components out of
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as it is. Only a null result inflates
        // fragment_home, with attachToRoot false because the fragment manager adds the view to the
        // container.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null)
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, so its onDestroyView can still reach the bound views. Nulling
        // them afterwards drops references to the destroyed view tree while the fragment instance
        // itself may stay alive.
        super.onDestroyView();
        rootView = null;
        refreshView = null;
        acceptSwitch = null;
        pendingCountText = null;
        topMessageText = null;
        topMessageLayout = null;
        storeStatusText = null;
        headerIcon = null;
        nowShipText = null;
        todayShipText = null;
        todayAfterShipText = null;
        shipStatsLayout = null;
        afterSaleLayout = null;
        orderButtonsLayout = null;
        afterSaleCountText = null;
        businessLayout = null;
        businessRecycler = null;
        titleBar = null;
        shopLayout = null;
        homeAdLayout = null;
        homeAdImage = null;
        walletWarningLayout = null;
        walletBalanceText = null;
        walletWarningText = null;
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup returns null when rootView is null or the id is absent from the layout. A
        // cast of null succeeds, so a missing view leaves its field null without throwing.
        refreshView = (PullToRefreshRecyclerView) viewFinder.internalFindViewById(R.id.refresh_recycler_view);
        acceptSwitch = (SwitchCompat) viewFinder.internalFindViewById(R.id.accept_switch);
        pendingCountText = (TextView) viewFinder.internalFindViewById(R.id.pending_count_text);
        topMessageText = (MarqueeTextView) viewFinder.internalFindViewById(R.id.top_message_text);
        topMessageLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.top_message_layout);
        storeStatusText = (TextView) viewFinder.internalFindViewById(R.id.tv_store_status_tip);
        headerIcon = (ImageView) viewFinder.internalFindViewById(R.id.header_right_menu_icon);
        nowShipText = (TextView) viewFinder.internalFindViewById(R.id.now_ship_text);
        todayShipText = (TextView) viewFinder.internalFindViewById(R.id.today_ship_text);
        todayAfterShipText = (TextView) viewFinder.internalFindViewById(R.id.today_after_ship_text);
        shipStatsLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ship_stats_layout);
        afterSaleLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.after_sale_layout);
        orderButtonsLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.order_buttons_layout);
        afterSaleCountText = (TextView) viewFinder.internalFindViewById(R.id.after_sale_count_text);
        businessLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.business_layout);
        businessRecycler = (RecyclerView) viewFinder.internalFindViewById(R.id.business_recycler);
        titleBar = (TitleClickBar) viewFinder.internalFindViewById(R.id.title_bar);
        shopLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.shop_layout);
        homeAdLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.home_ad_layout);
        homeAdImage = (ImageView) viewFinder.internalFindViewById(R.id.home_ad_image);
        walletWarningLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.wallet_warning_layout);
        walletBalanceText = (TextView) viewFinder.internalFindViewById(R.id.wallet_balance_text);
        walletWarningText = (TextView) viewFinder.internalFindViewById(R.id.wallet_warning_text);
        // Views needed only to carry a listener stay local and are not kept as fields.
        View view = viewFinder.internalFindViewById(R.id.close_business_image);
        View view2 = viewFinder.internalFindViewById(R.id.share_image);
        View view3 = viewFinder.internalFindViewById(R.id.order_stats_layout);
        View view4 = viewFinder.internalFindViewById(R.id.pending_order_layout);
        View view5 = viewFinder.internalFindViewById(R.id.refund_update_layout);
        View todayShipLayout = viewFinder.internalFindViewById(R.id.today_ship_layout);
        View nowShipLayout = viewFinder.internalFindViewById(R.id.now_ship_layout);
        View todayAfterShipLayout = viewFinder.internalFindViewById(R.id.today_after_ship_layout);
        View rechargeLayout = viewFinder.internalFindViewById(R.id.recharge_layout);
        View view6 = viewFinder.internalFindViewById(R.id.home_ad_close);
        CompoundButton compoundButton = (CompoundButton) viewFinder.internalFindViewById(R.id.self_delivery_btn);
        CompoundButton compoundButton2 = (CompoundButton) viewFinder.internalFindViewById(R.id.tallyman_btn);
        // Each listener is attached only when its view exists, so layouts without some of these
        // ids still bind the rest.
        if (headerIcon != null) {
            headerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.openPrintSettings();
                }
            });
        }
        if (pendingCountText != null) {
            pendingCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.openOrders();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.hideBusinessList();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.openShareLink();
                }
            });
        }
        // Many views share onOrderStatClick. The clicked view is passed in, and it is the only
        // thing that tells these taps apart.
        if (shipStatsLayout != null) {
            shipStatsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (afterSaleLayout != null) {
            afterSaleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (orderButtonsLayout != null) {
            orderButtonsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (homeAdImage != null) {
            homeAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (todayShipLayout != null) {
            todayShipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (nowShipLayout != null) {
            nowShipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (todayAfterShipLayout != null) {
            todayAfterShipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (rechargeLayout != null) {
            rechargeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailFragment.this.onOrderStatClick(v);
                }
            });
        }
        // Both toggles report to onModeChecked with the button itself and its new checked state.
        if (compoundButton != null) {
            compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    StoreDetailFragment.this.onModeChecked(compoundButton, checked);
                }
            });
        }
        if (compoundButton2 != null) {
            compoundButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    StoreDetailFragment.this.onModeChecked(compoundButton, checked);
                }
            });
        }
        // These run after every field and listener is bound, and run again each time the view is
        // recreated.
        initRecyclerView();
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so asking for the wrong view type fails with a
        // ClassCastException where the result is used, not here.
        return rootView == null ? null : (T)rootView.findViewById(id);
    }

    /**
     * build returns a StoreDetailFragment typed as HomeFragment, carrying the arguments bundle
     * accumulated by FragmentBuilder.
     */
    public static class Builder extends FragmentBuilder<Builder, HomeFragment> {

        public HomeFragment build() {
            StoreDetailFragment fragment_ = new StoreDetailFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
