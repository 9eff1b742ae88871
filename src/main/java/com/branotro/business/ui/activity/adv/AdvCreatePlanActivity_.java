/*
 * Builds the screen for creating an advertising plan on top of AdvCreateActivity. Launch extras
 * fill the shop, zone, subdivision, coupon and sale fields before the parent's onCreate runs. Then
 * activity_adv_create_plan is inflated, and onViewChanged binds the views, attaches click and
 * checked listeners and finally calls initViews. Screens opened from here report back through
 * onActivityResult, which maps each request code to one parent handler. IntentBuilder_ can start
 * from a Context or from a Fragment; with a Fragment, the result is returned to that fragment
 * rather than to its host.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class AdvCreatePlanActivity_ extends AdvCreateActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier that this activity registers with during onCreate; each setContentView overload
     * fires it so onViewChanged rebinds the views.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void initState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Several keys differ from the field names: shopId fills orgId, shopName fills planTitle,
     * bizZoneName fills planSubtitle, subdivision fills subdivisionName, categoryCode fills
     * promoteType and couponCode fills presetCouponCode. Changing a builder key therefore means
     * changing the matching lookup here. Absent keys leave fields as they were, and id, shopId and
     * bizZoneId must be Integer values.
     */
    private void readExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                this.adGoodsId = (Integer) bundle.getSerializable("id");
            }
            if (bundle.containsKey("shopId")) {
                this.orgId = (Integer) bundle.getSerializable("shopId");
            }
            if (bundle.containsKey("bizZoneId")) {
                this.bizZoneId = (Integer) bundle.getSerializable("bizZoneId");
            }
            if (bundle.containsKey("shopName")) {
                this.planTitle = bundle.getString("shopName");
            }
            if (bundle.containsKey("bizZoneName")) {
                this.planSubtitle = bundle.getString("bizZoneName");
            }
            if (bundle.containsKey("subdivision")) {
                this.subdivisionName = bundle.getString("subdivision");
            }
            if (bundle.containsKey("subdivisionDesc")) {
                this.subdivisionDesc = bundle.getString("subdivisionDesc");
            }
            if (bundle.containsKey("categoryCode")) {
                this.promoteType = bundle.getString("categoryCode");
            }
            if (bundle.containsKey("couponName")) {
                this.couponName = bundle.getString("couponName");
            }
            if (bundle.containsKey("couponCode")) {
                this.presetCouponCode = bundle.getString("couponCode");
            }
            if (bundle.containsKey("saleType")) {
                this.saleType = bundle.getString("saleType");
            }
        }
    }

    /**
     * Context entry point: results go to the context when it is an Activity.
     */
    public static AdvCreatePlanActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new AdvCreatePlanActivity_.IntentBuilder_(context);
    }

    /**
     * Fragment entry point, for when the fragment's own onActivityResult should receive the
     * result.
     */
    public static AdvCreatePlanActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new AdvCreatePlanActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent sees every result first, including unknown request codes; the switch then
        // adds routing for the codes it knows.
        super.onActivityResult(requestCode, resultCode, data);
        // Each known code passes the returned Intent to exactly one handler. That Intent can be
        // null when the child returned no data. Codes outside 11110 to 11120 are ignored here, and
        // resultCode is not checked, so the handlers also receive canceled results.
        switch (requestCode) {
            case 11110:
                this.onAdImageResult(data);
                break;
            case 11111:
                this.onCouponResult(data);
                break;
            case 11112:
                this.onGoodsResult(data);
                break;
            case 11113:
                this.onAdvSelectResult(data);
                break;
            case 11114:
                this.onAdGoodsResult(data);
                break;
            case 11115:
                this.onSupplementImageResult(data);
                break;
            case 11116:
                this.onCouponBeanResult(data);
                break;
            case 11117:
                this.onSaleTimesResult(data);
                break;
            case 11118:
                this.onRecommendGoodResult(data);
                break;
            case 11119:
                this.onRecommendGoodsResult(data);
                break;
            case 11120:
                this.onRecommendListResult(data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swaps in this instance's notifier so initState registers the activity with it, and
        // restores the previous notifier once super.onCreate returns.
        OnViewChangedNotifier previousviewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Fills the parent's fields from the extras before its onCreate reads them.
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousviewInjector);
        // Inflation fires onViewChanged, so all view fields and listeners are set from this point
        // on.
        setContentView(R.layout.activity_adv_create_plan);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        // Lookups return null for ids the layout lacks. The fields are assigned either way, and
        // only views that receive listeners are checked for null before use.
        this.itemLayout = ((RelativeLayout) viewFinder.internalFindViewById(R.id.RL_ITEM));
        this.titleBar = ((TitleBar) viewFinder.internalFindViewById(R.id.TITLE_BAR));
        this.selectedGoodsLayout = ((RelativeLayout) viewFinder.internalFindViewById(R.id.RL_SELECTED_GOODS));
        this.couponEntryLayout = ((RelativeLayout) viewFinder.internalFindViewById(R.id.RL_COUPON));
        this.couponArrow = ((ImageView) viewFinder.internalFindViewById(R.id.COUPON_ARROW));
        this.planTitleView = ((TextView) viewFinder.internalFindViewById(R.id.SHOP_NAME));
        this.couponNameView = ((TextView) viewFinder.internalFindViewById(R.id.COUPON_NAME));
        this.planSubtitleView = ((TextView) viewFinder.internalFindViewById(R.id.BIZ_ZONE_NAME));
        this.subdivisionText = ((TextView) viewFinder.internalFindViewById(R.id.SUBDIVISION));
        this.adImageView = ((ImageView) viewFinder.internalFindViewById(R.id.AD_IMAGE));
        this.goodsLogoView = ((ImageView) viewFinder.internalFindViewById(R.id.GOODS_LOGO));
        this.goodsInfoLayout = ((LinearLayout) viewFinder.internalFindViewById(R.id.LL_GOODS_INFO));
        this.goodsNameView = ((TextView) viewFinder.internalFindViewById(R.id.GOODS_NAME));
        this.goodsPriceView = ((TextView) viewFinder.internalFindViewById(R.id.GOODS_PRICE));
        this.moneyView = ((TextView) viewFinder.internalFindViewById(R.id.AMOUNT));
        this.promoteTypeLayout = ((RelativeLayout) viewFinder.internalFindViewById(R.id.RL_PROMOTE_TYPE));
        this.targetRadioGroup = ((RadioGroup) viewFinder.internalFindViewById(R.id.TARGET_RADIO_GROUP));
        LinearLayout linearLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.LL_MIXED);
        this.selectTimeView = ((TextView) viewFinder.internalFindViewById(R.id.SELECT_TIME));
        this.goodsRecyclerView = ((RecyclerView) viewFinder.internalFindViewById(R.id.RESOURCE_RECYCLER_VIEW));
        this.mixedHintView = viewFinder.internalFindViewById(R.id.FIRST);
        this.recommendRecyclerView = ((RecyclerView) viewFinder.internalFindViewById(R.id.SPACES_RECYCLER_VIEW));
        this.referrerLayout = ((LinearLayout) viewFinder.internalFindViewById(R.id.LL_REFERRER));
        this.referrerRecyclerView = ((RecyclerView) viewFinder.internalFindViewById(R.id.REFERRER_RECYCLER_VIEW));
        // These three views are held only as locals because here they only forward clicks.
        View view = viewFinder.internalFindViewById(R.id.PAY_COUNT_DOWN);
        View view2 = viewFinder.internalFindViewById(R.id.NEXT_BTN);
        View view3 = viewFinder.internalFindViewById(R.id.SELECT_TIME_BTN);
        // Both buttons share onTargetChecked, which receives the button itself so it can tell them
        // apart; it fires on uncheck as well as on check, so one toggle within a group can produce
        // two calls.
        CompoundButton compoundButton = (CompoundButton) viewFinder.internalFindViewById(R.id.SELF_OPERATED_11);
        CompoundButton compoundButton2 = (CompoundButton) viewFinder.internalFindViewById(R.id.MERCHANT_OPERATED);
        // Every click listener below forwards to the same onClick(View), so the parent
        // distinguishes the sources by the view passed in.
        if (this.promoteTypeLayout != null) {
            this.promoteTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvCreatePlanActivity_.this.onClick(view);
                }
            });
        }

        if (this.itemLayout != null) {
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvCreatePlanActivity_.this.onClick(view);
                }
            });
        }

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvCreatePlanActivity_.this.onClick(view);
                }
            });
        }

        if (this.couponEntryLayout != null) {
            this.couponEntryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvCreatePlanActivity_.this.onClick(view);
                }
            });
        }

        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvCreatePlanActivity_.this.onClick(view);
                }
            });
        }

        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvCreatePlanActivity_.this.onClick(view);
                }
            });
        }

        if (compoundButton != null) {
            compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AdvCreatePlanActivity_.this.onTargetChecked(compoundButton, isChecked);
                }
            });
        }

        if (compoundButton2 != null) {
            compoundButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AdvCreatePlanActivity_.this.onTargetChecked(compoundButton, isChecked);
                }
            });
        }

        // Runs after all bindings and listeners so initViews works on fully wired views.
        this.initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinding on every overload keeps the view fields matched to whatever layout is current.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes the fields from the replacement intent; keys it lacks keep their earlier
        // values.
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<AdvCreatePlanActivity_.IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AdvCreatePlanActivity_.class);
        }

        /**
         * A stored fragment gets the result. Otherwise an Activity context starts for result with
         * the last options, and any other context starts plainly without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Uses the fragment's host activity as the context and remembers the fragment so
         * startForResult targets it. The fragment must be attached, or getActivity() has no host
         * to return.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AdvCreatePlanActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stored as an Integer under id, which readExtras casts back into adGoodsId.
         */
        public AdvCreatePlanActivity_.IntentBuilder_ setId(Integer id) {
            super.extra("id", id);
            return this;
        }

        /**
         * Read back into presetCouponCode rather than a field named after the key.
         */
        public AdvCreatePlanActivity_.IntentBuilder_ setCouponCode(String couponCode) {
            super.extra("couponCode", couponCode);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setCouponName(String couponName) {
            super.extra("couponName", couponName);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            super.extra("bizZoneId", bizZoneId);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setShopName(String shopName) {
            super.extra("shopName", shopName);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setBizZoneName(String bizZoneName) {
            super.extra("bizZoneName", bizZoneName);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setSubdivision(String subdivision) {
            super.extra("subdivision", subdivision);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setSubdivisionDesc(String subdivisionDesc) {
            super.extra("subdivisionDesc", subdivisionDesc);
            return this;
        }

        /**
         * Read back into promoteType.
         */
        public AdvCreatePlanActivity_.IntentBuilder_ setCategoryCode(String categoryCode) {
            super.extra("categoryCode", categoryCode);
            return this;
        }

        public AdvCreatePlanActivity_.IntentBuilder_ setSaleType(String saleType) {
            super.extra("saleType", saleType);
            return this;
        }
    }
}
