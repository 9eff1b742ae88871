/*
 * Builds the pay screen for an advertising plan on top of AdvPayActivity. On create it first
 * copies the launch extras into the parent's fields, then inflates activity_adv_create_pay.
 * Inflating fires onViewChanged, which binds the text views and recycler view, hooks the
 * count-down click and calls showPlan. The two WeChat pay callbacks are posted to the main thread
 * before they reach the parent. IntentBuilder_ is the launching side: each setter writes under the
 * same key that readExtras looks up, so a value passed to setShopId arrives in shopId. Extras must
 * be read before super.onCreate, and views exist only after setContentView.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvMePlanBean;
import com.branotro.business.ui.bean.adv.AdvPayBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;

public final class AdvCreatePayActivity_ extends AdvPayActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate registers this activity with it, and every setContentView
     * overload fires it, which is how onViewChanged gets called.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void initState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Only keys present in the extras overwrite a field, so a missing key leaves the previous
     * value or the field default in place, and a null bundle changes nothing. shopId and bizZoneId
     * must have been stored as Integer, as the builder does, or the cast throws
     * ClassCastException.
     */
    private void readExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("bean")) {
                this.plan = bundle.getParcelable("bean");
            }
            if (bundle.containsKey("shopId")) {
                this.shopId = (Integer) bundle.getSerializable("shopId");
            }
            if (bundle.containsKey("bizZoneId")) {
                this.bizZoneId = (Integer) bundle.getSerializable("bizZoneId");
            }
            if (bundle.containsKey("categoryCode")) {
                // read but not stored
                bundle.getString("categoryCode");
            }
            if (bundle.containsKey("saleType")) {
                this.saleType = bundle.getString("saleType");
            }
            if (bundle.containsKey("advPayList")) {
                this.payItems = bundle.getParcelableArrayList("advPayList");
            }
        }
    }

    public static AdvCreatePayActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new AdvCreatePayActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes viewInjector the current notifier so that registerOnViewChangedListener inside
        // initState attaches this activity to it. The previous notifier is restored right after
        // super.onCreate, so later registrations elsewhere do not land on this instance.
        OnViewChangedNotifier previousviewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Extras are read before super.onCreate so plan, shopId, saleType and payItems already
        // hold launch values when the parent's onCreate runs.
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousviewInjector);
        // This call triggers notifyViewChanged and so onViewChanged; before this line no view
        // field is bound.
        setContentView(R.layout.activity_adv_create_pay);
    }


    @Override
    public void onWxPayCheck(final boolean paySuccess) {
        // Hands the parent's handler to the main thread through the library executor with zero
        // delay, so the check result can be delivered from a non-UI thread while views are still
        // updated on the main thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvCreatePayActivity_.super.onWxPayCheck(paySuccess);
            }
        }, 0L);
    }

    @Override
    public void onWxPayResult(final BaseResp resp) {
        // Same main-thread hand-off as onWxPayCheck; the BaseResp is passed through unchanged.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvCreatePayActivity_.super.onWxPayResult(resp);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        // Each lookup yields null when the inflated layout has no view with that id; of these,
        // only countDownView is checked for null here.
        this.orgNameView = ((TextView) viewFinder.internalFindViewById(R.id.SHOP_NAME));
        this.bizZoneNameView = ((TextView) viewFinder.internalFindViewById(R.id.BIZ_ZONE_NAME));
        this.countDownView = ((TextView) viewFinder.internalFindViewById(R.id.count_down_text));
        this.amountView = ((TextView) viewFinder.internalFindViewById(R.id.AMOUNT));
        this.payRecyclerView = ((RecyclerView) viewFinder.internalFindViewById(R.id.WEB_VIEW_LOAD));

        if (this.countDownView != null) {
            this.countDownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvCreatePayActivity_.this.onClick(view);
                }
            });
        }
        // Runs last so showPlan sees every bound view.
        this.showPlan();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is in place, so a layout change rebinds all view
        // fields and reattaches the listener.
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
        // Re-reads extras so the fields follow a replacement intent; keys absent from the new
        // intent keep their old values.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AdvCreatePayActivity_.class);
        }

        /**
         * Chooses how to launch. If a fragment is set, the fragment receives the result. Otherwise
         * an Activity context starts for result with the last options. Any other context starts
         * the intent plainly, and requestCode is dropped.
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
         * Each setter stores one extra under the key readExtras reads and returns the builder for
         * chaining, e.g. intentBuilder(ctx).setShopId(7).setSaleType(s) puts Integer 7 under
         * shopId.
         */
        public AdvCreatePayActivity_.IntentBuilder_ setBean(AdvMePlanBean bean) {
            super.extra("bean", (android.os.Parcelable) bean);
            return this;
        }

        public AdvCreatePayActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        public AdvCreatePayActivity_.IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            super.extra("bizZoneId", bizZoneId);
            return this;
        }

        public AdvCreatePayActivity_.IntentBuilder_ setCategoryCode(String categoryCode) {
            super.extra("categoryCode", categoryCode);
            return this;
        }

        public AdvCreatePayActivity_.IntentBuilder_ setSaleType(String saleType) {
            super.extra("saleType", saleType);
            return this;
        }

        /**
         * The list travels as a parcelable array list, and readExtras reads it back with
         * getParcelableArrayList into payItems.
         */
        public AdvCreatePayActivity_.IntentBuilder_ setAdvPayList(ArrayList<AdvPayBean> advPayList) {
            super.extra("advPayList", advPayList);
            return this;
        }
    }
}
