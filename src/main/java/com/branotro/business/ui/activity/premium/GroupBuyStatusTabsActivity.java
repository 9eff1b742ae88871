/*
 * Hosts a tabbed pager of group-buy activity lists for one shop. Each page is a
 * GroupActivityArgsFragment filtered by a pair of status codes.
 */
package com.branotro.business.ui.activity.premium;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.GroupActivityArgsFragment;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拼团列表
 */
@EActivity
public class GroupBuyStatusTabsActivity extends UniqueActivity {

    @ViewById(R.id.tabLayout)
    TabLayout tabLayout;
    @ViewById(R.id.pagerView)
    ViewPager viewPager;

    @Extra
    Integer shopId;
    /**
     * Pages in tab order. Page i is titled by entry i of status_tabs_normal, so the array order
     * must match these three pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Only the value 1 changes the starting page; the default -1 or any other value opens on the
     * first tab.
     */
    @Extra
    int initialTab = -1;

    @AfterViews
    void setupTabs() {
        String[] titles = getResources().getStringArray(R.array.status_tabs_normal);
        fragments.add(GroupActivityArgsFragment.newBuilder().statuses(new ArrayList<String>(Arrays.asList("Launching", "Paused"))).shopId(shopId).build());
        fragments.add(GroupActivityArgsFragment.newBuilder().statuses(new ArrayList<String>(Arrays.asList("Paid", "WaitLaunch"))).shopId(shopId).build());
        fragments.add(GroupActivityArgsFragment.newBuilder().statuses(new ArrayList<String>(Arrays.asList("Stop", "Finished"))).shopId(shopId).build());
        InnerPagerAdapter adapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild the lists.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        if (initialTab == 1) {
            viewPager.setCurrentItem(initialTab);
        }
    }

}
