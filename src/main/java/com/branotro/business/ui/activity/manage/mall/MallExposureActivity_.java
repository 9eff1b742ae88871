/*
 * Sets up the mall exposure screen, built from a title bar, tabs and a pager, on top of
 * MallCouponTabActivity. The shopId and shopName extras are read into fields before the superclass
 * onCreate, and read again on setIntent. Setting the layout fires onViewChanged, which binds the
 * three views, makes the add button call checkExposure, and then calls initTabs.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MallExposureActivity_ extends MallCouponTabActivity implements HasViews, OnViewChangedListener {


    /**
     * Made current only during onCreate, so the registration in initState attaches this activity
     * to this notifier.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static MallExposureActivity_.IntentBuilder_ getIntentBuilder(Context context) {
        return new MallExposureActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title bar, tabs and pager are all bound before initTabs runs; an id missing from the
        // layout leaves its field null.
        this.titleBar = hasViews.internalFindViewById(R.id.title_bar);
        this.tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
        this.viewPager = hasViews.internalFindViewById(R.id.view_pager);
        View addBtn = hasViews.internalFindViewById(R.id.add_button);
        if (addBtn != null) {
            addBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    // The add button calls checkExposure directly, with no shared click handler
                    // and no check of the view.
                    MallExposureActivity_.this.checkExposure();
                }
            });
        }
        // Runs after the add button listener is attached, once every view this screen binds is in
        // place.
        this.initTabs();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads both extras from the new intent; a key the new intent lacks leaves the earlier
        // field value.
        this.loadExtras();
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so shopId and shopName are set before the superclass
        // onCreate and before initTabs.
        this.loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initState must come after this swap and before the restore, or it
        // would attach to another notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        this.setContentView(R.layout.activity_mall_exposure);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return this.findViewById(viewId);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MallExposureActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MallExposureActivity_.class);
        }

        public MallExposureActivity_.IntentBuilder_ shopId(Integer shopId) {
            // Stored as a Serializable Integer, which matches the cast in loadExtras.
            super.extra("shopId", shopId);
            return this;
        }

        public MallExposureActivity_.IntentBuilder_ shopName(String shopName) {
            // Written as a String and read back with getString.
            super.extra("shopName", shopName);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (!(this.context instanceof Activity)) {
                    // A context that is not an Activity drops requestCode and lastOptions, so no
                    // result returns.
                    this.context.startActivity(this.intent);
                } else {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    private void loadExtras() {
        // A missing extras Bundle leaves both fields unchanged; a non-Integer shopId fails the
        // cast, while a shopName of another type reads as null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = ((Integer) extras_.getSerializable("shopId"));
            }
            if (extras_.containsKey("shopName")) {
                this.shopName = extras_.getString("shopName");
            }
        }
    }

}
