/*
 * Sets up the full-reduction list screen on top of FullReductionListActivity. The "shopId" extra
 * is read into storeId before the parent onCreate. The layout is set afterwards, and that fires
 * onViewChanged, which binds the tab layout and pager, routes taps on the add view to
 * openAddFullReduction and calls setupTabs last. The nested builder is the entry point that writes
 * that one extra and starts the screen.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullReductionActivity_ extends FullReductionListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Listeners registered during creation go to this activity's own notifier
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs first so storeId is filled before the parent's onCreate, and so the registration
        // goes to injectionHelper while it is installed.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // View fields are null until this call triggers onViewChanged.
        setContentView(R.layout.activity_full_reduction_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void restoreState(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because each content change notifies, swapping the layout rebinds the views and builds
        // the tabs again.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Only storeId is refreshed on a new intent; the tabs already built are left as they are.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves storeId unchanged. A "shopId" of 12 sets storeId to 12 through the
        // Integer cast, which throws for any other stored type.
        if ((extras_!= null)&&extras_.containsKey("shopId")) {
            storeId = ((Integer) extras_.getSerializable("shopId"));
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        tabLayout = ((TabLayout) viewFinder.internalFindViewById(R.id.tab_layout));
        viewPager = ((ViewPager) viewFinder.internalFindViewById(R.id.content_pager));
        // The add control is fetched as a plain View, so any widget type with that id can serve as
        // the button.
        View view = viewFinder.internalFindViewById(R.id.add_full_red_layout);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    FullReductionActivity_.this.openAddFullReduction();
                }

            });
        }
        // Called after both tabLayout and viewPager are assigned.
        setupTabs();
    }

    public static FullReductionActivity_.IntentBuilder_ getIntentBuilder(Context context_) {
        return new FullReductionActivity_.IntentBuilder_(context_);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FullReductionActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, FullReductionActivity_.class);
        }

        public FullReductionActivity_.IntentBuilder_ setShopId(Integer shopId) {
            // Writes under "shopId", the key loadExtras reads back with getSerializable into
            // storeId.
            super.extra("shopId", shopId);
            return this;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order is a held fragment first, then an Activity context with the request
            // code and lastOptions. Any other context gets a plain start with no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
