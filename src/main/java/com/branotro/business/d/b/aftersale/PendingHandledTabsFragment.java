/*
 * Shows two after-sale tabs for one shop. Page 0 is the pending list,
 * AfterSaleWaitDealRecyclerFragment, labelled 待处理. Page 1 is InjectedProcessOrderListFragment,
 * labelled 已处理. Both pages receive the same shopId argument. setupViewPager needs tabLayout and
 * viewPager to be bound before it runs.
 */
package com.branotro.business.d.b.aftersale;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import java.util.ArrayList;

public class PendingHandledTabsFragment extends VisibilityAwareFragment {

    // Filled in from the fragment arguments by the generated subclass
    Integer shopId;

    /**
     * Bound by the subclass's onViewChanged just before it calls setupViewPager, and cleared in
     * its onDestroyView.
     */
    TabLayout tabLayout;

    ViewPager viewPager;

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    void setupViewPager() {
        fragments.add(AfterSaleWaitDealRecyclerFragment
                .builder()
                .setShopId(shopId)
                .build());
        fragments.add(InjectedProcessOrderListFragment
                .newBuilder()
                .setShopId(shopId)
                .build());

        // The titles match the fragments list by index, so both must change together when a tab is
        // added or reordered.
        InnerPagerAdapter adapter = new InnerPagerAdapter(getChildFragmentManager(), fragments, new String[]{
                "待处理", "已处理",
        });
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            }
        });
    }

}
