/*
 * Group-buy management screen that connects GroupBuyDetailActivity to the AndroidAnnotations view
 * API. Launch extras shopId, bizZoneId and a scale string are read before the parent's onCreate.
 * Setting the layout then fires onViewChanged, which binds the summary views, routes six click
 * targets to onClick and three period buttons to onPeriodChecked, and finally calls initView.
 * Results returning under request code 11110 go to handleIntent.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupManagementActivity_ extends GroupBuyDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier, fired by every setContentView overload, so binding waits until a
     * layout exists.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    private void initBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // Absent keys, or absent extras, leave shopId, bizZoneId and scale untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                shopId = (Integer) extras_.getSerializable("shopId");
            }
            if (extras_.containsKey("bizZoneId")) {
                bizZoneId = (Integer) extras_.getSerializable("bizZoneId");
            }
            if (extras_.containsKey("groupBuyActivityScale")) {
                // Read with getString because setGroupBuyActivityScale stores a String under this
                // key.
                scale = extras_.getString("groupBuyActivityScale");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11110 is handled here, and resultCode is not checked first.
        // handleIntent therefore receives data for cancelled results too, and data may be null.
        switch (requestCode) {
            case 11110:
                handleIntent(data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier current so that initBundle registers this activity with it; the
        // previous notifier is restored once the parent's onCreate has run.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // The fields are filled before super.onCreate, so the parent's onCreate can already read
        // them.
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // This call triggers onViewChanged and, through it, initView.
        setContentView(R.layout.activity_group_buy_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The fields follow a replaced intent, but the views are not rebound and initView is not
        // rerun.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A field is null when its id is missing from the layout, and a cast to the wrong widget
        // type throws during binding.
        titleBar = (TitleRightBar) viewFinder.internalFindViewById(R.id.title_bar);
        orderCountView = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_order);
        payAmountView = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_pay);
        discountAmountView = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_promotion);
        unitAmountView = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_unit_price);
        marketingEffortView = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_promotion_efforts);
        roiView = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_return);
        contentLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_group_management_content);
        itemNameView = (RadioButton) viewFinder.internalFindViewById(R.id.rb_group_buy_detail_item_name);
        smallGroupButton = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_small_group);
        bigGroupButton = (TextView) viewFinder.internalFindViewById(R.id.tv_group_buy_detail_big_group);
        View view;
        view = viewFinder.internalFindViewById(R.id.tv_group_buy_detail_set);
        View view2;
        view2 = viewFinder.internalFindViewById(R.id.tv_group_buy_detail_rule);
        View view3;
        view3 = viewFinder.internalFindViewById(R.id.tv_group_buy_detail_add);
        // The three period buttons are needed only for their listeners, so they stay local.
        CompoundButton compoundButton;
        compoundButton = (CompoundButton) viewFinder.internalFindViewById(R.id.rb_group_buy_first);
        CompoundButton compoundButton2;
        compoundButton2 = (CompoundButton) viewFinder.internalFindViewById(R.id.rb_group_buy_week);
        CompoundButton compoundButton3;
        compoundButton3 = (CompoundButton) viewFinder.internalFindViewById(R.id.rb_group_buy_month);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupManagementActivity_.this.onClick(view);
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupManagementActivity_.this.onClick(view);
                }
            });
        }
        // smallGroupButton and bigGroupButton are kept as fields and are also click targets, both
        // routed to the same onClick.
        if (smallGroupButton != null) {
            smallGroupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupManagementActivity_.this.onClick(view);
                }
            });
        }
        if (bigGroupButton != null) {
            bigGroupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupManagementActivity_.this.onClick(view);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupManagementActivity_.this.onClick(view);
                }
            });
        }
        // itemNameView is a RadioButton, but it is wired for clicks rather than check changes, so
        // it reaches onClick, not onPeriodChecked.
        if (itemNameView != null) {
            itemNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupManagementActivity_.this.onClick(view);
                }
            });
        }
        // onPeriodChecked receives both the uncheck and the check event of the period buttons, and
        // b tells the two apart.
        if (compoundButton != null) {
            compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    GroupManagementActivity_.this.onPeriodChecked(compoundButton, b);
                }
            });
        }
        if (compoundButton2 != null) {
            compoundButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    GroupManagementActivity_.this.onPeriodChecked(compoundButton, b);
                }
            });
        }
        if (compoundButton3 != null) {
            compoundButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    GroupManagementActivity_.this.onPeriodChecked(compoundButton, b);
                }
            });
        }
        // initView runs after all bindings and listeners exist, so a period button it checks
        // already reports to onPeriodChecked.
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, GroupManagementActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, or an Activity context, delivers the result. Any other context starts
            // without a result, so a code such as 11110 never comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Fills the bizZoneId key.
         */
        public IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            return super.extra("bizZoneId", bizZoneId);
        }

        /**
         * Stored as a String extra, which loadExtras reads back with getString into scale.
         */
        public IntentBuilder_ setGroupBuyActivityScale(String groupBuyActivityScale) {
            return super.extra("groupBuyActivityScale", groupBuyActivityScale);
        }

        public IntentBuilder_ setShopId(Integer shopId) {
            return super.extra("shopId", shopId);
        }
    }
}
