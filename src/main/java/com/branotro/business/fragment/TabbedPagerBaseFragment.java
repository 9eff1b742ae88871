/*
 * Builds a two-tab pager: an online-message page and a system-message page, with titles from the
 * messageTabs string array. setupTabs needs tabLayout and viewPager to be bound first. The pages
 * are held by getChildFragmentManager, so they are managed as children of this fragment.
 */
package com.branotro.business.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.message.OnlineMessageFragment_;
import com.branotro.business.message.SystemMessageFragment_;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import java.util.ArrayList;

/**
 * 消息主页
 */
public class TabbedPagerBaseFragment extends VisibilityAwareFragment {

    TabLayout tabLayout;

    ViewPager viewPager;

    void setupTabs() {
        ArrayList<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(OnlineMessageFragment_.newInstance().build());

        tabFragments.add(SystemMessageFragment_.newInstance().build());

        // Titles are matched to pages by position, so the array's order must follow the order in
        // which the fragments are added above.
        String[] tabs = getResources().getStringArray(R.array.messageTabs);

        InnerPagerAdapter adapter = new InnerPagerAdapter(getChildFragmentManager(), tabFragments, tabs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
    }
}
