/*
 * Tabbed group-buy record screen that connects GroupBuyStatusTabsActivity to the
 * AndroidAnnotations view API. Launch extras supply shopId and the starting tab index, which are
 * loaded before the parent's onCreate. Setting the layout then binds the tab strip and pager and
 * calls setupTabs.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupRecordActivity_ extends GroupBuyStatusTabsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    private void initBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                shopId = (Integer) extras_.getSerializable("shopId");
            }
            if (extras_.containsKey("currentItem")) {
                // currentItem is stored as a primitive int, so getInt is used. The containsKey
                // check stops getInt's default of 0 from replacing an earlier initialTab.
                initialTab = extras_.getInt("currentItem");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier current so the registration in initBundle lands on it, then puts the
        // previous notifier back after super.onCreate.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // This call fires onViewChanged, so setupTabs runs only after the layout is set.
        setContentView(R.layout.activity_group_buy_record);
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
        // initialTab and shopId follow a replaced intent, but setupTabs is not called again, so
        // the tab already shown does not change.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        tabLayout = (TabLayout) viewFinder.internalFindViewById(R.id.tl_group_buy_tabs);
        viewPager = (ViewPager) viewFinder.internalFindViewById(R.id.vp_group_buy_container);
        // setupTabs runs only after both tabLayout and viewPager are assigned; either may be null
        // if its id is missing from the layout.
        setupTabs();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, GroupRecordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An Activity context delivers the result for requestCode; a non-Activity
                    // context starts the screen without any result.
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * For example, setCurrentItem(2) puts the int 2 under currentItem, and loadExtras copies
         * it into initialTab.
         */
        public IntentBuilder_ setCurrentItem(int currentItem) {
            return super.extra("currentItem", currentItem);
        }

        public IntentBuilder_ setShopId(Integer shopId) {
            return super.extra("shopId", shopId);
        }
    }
}
