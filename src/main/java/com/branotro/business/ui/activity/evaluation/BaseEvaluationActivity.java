/*
 * Builds a two-tab screen of evaluation lists for one shop. setupViewPager creates two list
 * fragments with the same shopId and hands them to InnerPagerAdapter, with tab titles from a
 * string array. It then links the TabLayout to the ViewPager. On each page change,
 * notifyFragmentsPageSelected passes a type filter to list fragments found in the fragment
 * manager. tabLayout, viewPager and shopId must be assigned before setupViewPager runs.
 */
package com.branotro.business.ui.activity.evaluation;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.evaluation.EvaluationListFragment;
import com.branotro.business.evaluation.EvaluationListFragment_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: use 订单评论列表
 */
@SuppressLint("Registered")
public class BaseEvaluationActivity extends UniqueActivity{

    TabLayout tabLayout;
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    int shopId;

    void setupViewPager() {
        String[] tabs = getResources().getStringArray(R.array.tab_evaluation);
        // Both pages are the same fragment type with the same shop; they differ only by the types
        // that the page listener later sets.
        fragments.add(EvaluationListFragment_.newInstance().withShopId(shopId).build());
        fragments.add(EvaluationListFragment_.newInstance().withShopId(shopId).build());
        InnerPagerAdapter adapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Only user or programmatic page changes reach this listener, so the first page gets no
        // types from here on setup.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyFragmentsPageSelected(position);
            }
        });
    }

    /**
     * 触发子Fragment刷新
     * @param position
     */
    private void notifyFragmentsPageSelected(int position) {
        // Reads the manager's live fragments rather than the local list, so only fragments already
        // attached are reached.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (null == fragments) return;
        int count = fragments.size();
        if (count == 0) return;

        // Position 0 gives {1, 2} to the first EvaluationListFragment in manager order and stops.
        // Position 1 gives {0} to every one found. Any other position changes nothing.
        for (int i = 0; i < count; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof EvaluationListFragment) {//刷新加载数据
                EvaluationListFragment listFragment = (EvaluationListFragment) fragment;
                if (position == 0) {
                    listFragment.setTypes(new int[]{1, 2});
                    return;
                }
                if (position == 1) {
                    listFragment.setTypes(new int[]{0});
                }
            }
        }
    }
}
