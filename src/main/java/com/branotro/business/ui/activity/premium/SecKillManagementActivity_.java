/*
 * Hosts the seckill management screen on top of ShopCouponTabActivity. The "shopId" extra is
 * loaded before the base onCreate runs. Setting the layout then triggers onViewChanged, which
 * binds the title bar, tab layout and view pager, sends taps on tv_submit to openSecKillCreate,
 * and calls setupTabs. Unlike the other builders in this package, IntentBuilder_ can also be
 * created from a Fragment, so a result can return to that fragment.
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
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecKillManagementActivity_ extends ShopCouponTabActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static SecKillManagementActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SecKillManagementActivity_.IntentBuilder_(context);
    }

    /**
     * Launches from a fragment: its host activity becomes the context, and startForResult delivers
     * the result to the fragment instead.
     */
    public static SecKillManagementActivity_.IntentBuilder_ fragmentIntentBuilder(Fragment fragment) {
        return new SecKillManagementActivity_.IntentBuilder_(fragment);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * shopId is set only when the bundle holds the key. The value is cast to Integer, so another
     * serializable type throws ClassCastException.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = ((Integer) extras_.getSerializable("shopId"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate so the base class sees shopId while it is created.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout last triggers onViewChanged, so setupTabs runs after the base
        // onCreate.
        setContentView(R.layout.activity_seckill_management);
    }

    /**
     * setupTabs is called after tabLayout and viewPager are assigned, since it is the last step
     * here. A layout lacking either id leaves that field null.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleRightBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        tabLayout = ((TabLayout) finder.internalFindViewById(R.id.tab_layout));
        viewPager = ((ViewPager) finder.internalFindViewById(R.id.view_pager));
        // The add button is looked up only to attach its click handler and is not kept.
        View addBtn = finder.internalFindViewById(R.id.tv_submit);
        if (addBtn != null) {
            addBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecKillManagementActivity_.this.openSecKillCreate();
                }
            });
        }
        setupTabs();
    }

    /**
     * Each overload inflates through the base class, then notifies the helper. Each call therefore
     * re-binds the views and runs setupTabs again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * A replacing intent refreshes shopId only. The tabs are not rebuilt.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SecKillManagementActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SecKillManagementActivity_.class);
        }

        /**
         * The fragment's getActivity() result is used as the context, and the fragment is kept so
         * startForResult can route the result back to it.
         */
        public IntentBuilder_(Fragment fragment_) {
            super(fragment_.getActivity(), SecKillManagementActivity_.class);
            fragment = fragment_;
        }

        /**
         * A fragment builder starts through the fragment. Otherwise an Activity context starts for
         * a result with lastOptions. A non-Activity context starts plainly, without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SecKillManagementActivity_.IntentBuilder_ withShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

    }

}
