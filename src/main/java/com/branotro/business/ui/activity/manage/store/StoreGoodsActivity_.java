/*
 * Extends StoreGoodsActivity to fill its inherited fields from the launching Intent's extras, bind
 * the activity_store_goods views, and build the Intent that starts it. In onCreate it makes its
 * own notifier current, registers itself and reads the extras before super.onCreate. It then
 * restores the old notifier and sets the layout. Setting the layout fires onViewChanged, which
 * finds the views, sends clicks to the inherited onClick and ends with initView, so initView sees
 * both the extras and the views. IntentBuilder_ writes extras under the same keys that
 * readIntentExtras reads.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleClickBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreGoodsActivity_ extends StoreGoodsActivity implements HasViews, OnViewChangedListener {
    /**
     * Owned by this instance. It only reaches this activity because initFromBundle registers the
     * activity while this notifier is the current one, and the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Must run while injector is the current notifier, that is, between the two replaceNotifier
     * calls in onCreate. Registered outside that window, the activity would not receive
     * onViewChanged.
     */
    private void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each field is set only when its key is present, so a missing key or a null extras bundle
     * keeps the field's current value. Key and field names differ: zoneId fills categoryId and
     * isFlag fills selectMode.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                // The stored value must be an Integer, as withShopId stores it; any other type
                // makes this cast throw ClassCastException.
                shopId = (Integer) extras_.getSerializable("shopId");
            }
            if (extras_.containsKey("shopStatus")) {
                shopStatus = extras_.getString("shopStatus");
            }
            if (extras_.containsKey("zoneId")) {
                // Same Integer rule as shopId; this key fills categoryId.
                categoryId = (Integer) extras_.getSerializable("zoneId");
            }
            if (extras_.containsKey("isFlag")) {
                selectMode = extras_.getBoolean("isFlag");
            }
            if (extras_.containsKey("isMustCategory")) {
                filterMustCategory = extras_.getBoolean("isMustCategory");
            }
            if (extras_.containsKey("type")) {
                activityType = extras_.getString("type");
            }
        }
    }

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity's notifier while it is being created
        OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injector);
        // Extras are read before super.onCreate, so the base class's onCreate already sees shopId,
        // shopStatus and the other fields.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier was current before, so objects created after this point
        // register with that notifier instead of this activity's.
        OnViewChangedNotifier.replaceNotifier(previousInjector_);
        // Goes through the override below, which fires onViewChanged and so initView.
        setContentView(R.layout.activity_store_goods);
    }

    /**
     * Looks up each view through internalFindViewById. A view missing from the layout leaves its
     * field null and gets no listener, and a cast throws if an id names a view of another type.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleBar = (TitleClickBar) finder.internalFindViewById(R.id.titleBar);
        goodsCountText = (TextView) finder.internalFindViewById(R.id.tv_goods_count);
        addButton = (TextView) finder.internalFindViewById(R.id.tv_add);
        goodsRecyclerView = (KpRecyclerView) finder.internalFindViewById(R.id.rv_goods);
        categoryRecyclerView = (KpRecyclerView) finder.internalFindViewById(R.id.rv_name);
        bottomBar = (LinearLayout) finder.internalFindViewById(R.id.bottom_bar);
        // These three views are only wired to onClick, never stored in fields, so onClick must
        // tell them apart by the view it receives.
        View view_ = finder.internalFindViewById(R.id.tv_select);
        View view_2 = finder.internalFindViewById(R.id.tv_edit);
        View view_3 = finder.internalFindViewById(R.id.tv_shelf);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreGoodsActivity_.this.onClick(view);
                }
            });
        }
        if (view_2 != null) {
            view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreGoodsActivity_.this.onClick(view);
                }
            });
        }
        if (view_3 != null) {
            view_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreGoodsActivity_.this.onClick(view);
                }
            });
        }
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreGoodsActivity_.this.onClick(view);
                }
            });
        }
        // Runs after every field and listener above is set. Because each setContentView override
        // fires this method, a second setContentView call rebinds the views and runs initView
        // again.
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new Intent; keys absent from it keep the values read before.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, StoreGoodsActivity_.class);
        }

        /**
         * With a fragment set, the result goes to that fragment. Otherwise an Activity context
         * starts for result with lastOptions. Any other context uses startActivity, which drops
         * requestCode, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Keys here must match readIntentExtras: isFlag sets selectMode on the started activity
         * and zoneId sets categoryId.
         */
        public IntentBuilder_ withIsFlag(boolean isFlag) {
            return (IntentBuilder_) super.extra("isFlag", isFlag);
        }

        public IntentBuilder_ withIsMustCategory(boolean isMustCategory) {
            return (IntentBuilder_) super.extra("isMustCategory", isMustCategory);
        }

        public IntentBuilder_ withShopId(Integer shopId) {
            return (IntentBuilder_) super.extra("shopId", shopId);
        }

        public IntentBuilder_ withShopStatus(String shopStatus) {
            return (IntentBuilder_) super.extra("shopStatus", shopStatus);
        }

        public IntentBuilder_ withType(String type) {
            return (IntentBuilder_) super.extra("type", type);
        }

        public IntentBuilder_ withZoneId(Integer zoneId) {
            return (IntentBuilder_) super.extra("zoneId", zoneId);
        }
    }
}
