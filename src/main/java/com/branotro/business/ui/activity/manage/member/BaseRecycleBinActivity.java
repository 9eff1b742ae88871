/*
 * Hosts a two-tab pager for one shop: a ShopCategoryRestoreFragment and then a ShopOrdersFragment,
 * both built with shopId. initContent must run after tabLayout and viewPager are assigned. It
 * builds the fragments, connects the pager to the tabs, and then takes the default EventBus, which
 * getEventBus returns and which is null until initContent has run.
 */
package com.branotro.business.ui.activity.manage.member;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.ShopCategoryRestoreFragment;
import com.branotro.business.fragment.ShopOrdersFragment;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public class BaseRecycleBinActivity extends UniqueActivity {

    int shopId;

    TabLayout tabLayout;

    ViewPager viewPager;

    /**
     * The order of the fragments must match the orders_title_tabs titles, which are paired with
     * them by index.
     */
    private List<Fragment> fragments;
    private EventBus eventBus;

    public EventBus getEventBus() {
        return eventBus;
    }

    void initContent() {
        initFragments();
        setupPager();
        eventBus = EventBus.getDefault();
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        ShopCategoryRestoreFragment.Builder builder = ShopCategoryRestoreFragment.newBuilder();
        builder.setShopId(shopId);
        fragments.add(builder.build());

        ShopOrdersFragment.Builder builder1 = ShopOrdersFragment.newBuilder();
        builder1.setShopId(shopId);
        fragments.add(builder1.build());
    }

    private void setupPager() {
        String[] titles = getResources().getStringArray(R.array.orders_title_tabs);
        // The cast holds because initFragments creates fragments as an ArrayList.
        InnerPagerAdapter innerPagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments, titles);
        viewPager.setAdapter(innerPagerAdapter);
        // Called after the adapter is set so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }
}
