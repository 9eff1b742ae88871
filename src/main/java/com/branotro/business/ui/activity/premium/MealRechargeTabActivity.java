/*
 * Builds a two-page tabbed list of meal recharge plans for one shop. initTabs makes one
 * MealRechargePlanFragment filtered to status "VALID" and one to "INVALID", both for shopId, and
 * hands them with the plan_status_option titles to an InnerPagerAdapter on the ViewPager, which
 * the TabLayout then shows as tabs.
 */
package com.branotro.business.ui.activity.premium;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.MealRechargePlanFragment;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import java.util.ArrayList;

public class MealRechargeTabActivity extends UniqueActivity {

    Integer shopId;
    TabLayout tabLayout;
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * Needs shopId, viewPager and tabLayout set before it runs. It appends to fragments without
     * clearing them, so a second call would leave four fragments in the list. Titles pair with
     * fragments by index, so the first title labels the VALID page and the second the INVALID
     * page.
     */
    void initTabs() {

        String[] titles = getResources().getStringArray(R.array.plan_status_option);

        MealRechargePlanFragment.MealRechargePlanFragmentBuilder builder = MealRechargePlanFragment.newBuilder();
        builder.withShopId(shopId);
        builder.withStatus("VALID");

        MealRechargePlanFragment fragment = (MealRechargePlanFragment) builder.build();
        fragments.add(fragment);

        MealRechargePlanFragment.MealRechargePlanFragmentBuilder builder2 = MealRechargePlanFragment.newBuilder();
        builder2.withShopId(shopId);
        builder2.withStatus("INVALID");
        MealRechargePlanFragment fragment2 = (MealRechargePlanFragment) builder2.build();
        fragments.add(fragment2);

        InnerPagerAdapter innerPagerAdapterAdapter = new InnerPagerAdapter(getSupportFragmentManager(),
                this.fragments, titles);
        viewPager.setAdapter(innerPagerAdapterAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

}
