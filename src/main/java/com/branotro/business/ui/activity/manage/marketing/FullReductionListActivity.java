/*
 * Shows full-reduction promotions in two tabbed pages, valid and invalid. Both pages are
 * CouponListScreen2 fragments scoped to the storeId extra. The add button opens the full-reduction
 * creation screen.
 */
package com.branotro.business.ui.activity.manage.marketing;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.CouponListScreen2;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.activity_full_reduction_list)
public class FullReductionListActivity extends UniqueActivity {

    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;
    /**
     * The store the lists are limited to. The same value goes to both pages, including when it is
     * null.
     */
    @Extra
    Integer storeId;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Click(R.id.btn_add_reduction)
    void openAddFullReduction(){
        FullReductionCreateActivity_.getIntentBuilder(this).start();

    }

    @AfterViews
    void setupTabs() {
        String[] text;
        // Titles are paired with the fragments by index, so full_reduction_tabs must list the
        // valid title before the invalid one.
        text = getResources().getStringArray(R.array.full_reduction_tabs);
        fragments.add(CouponListScreen2.builder()
                .withStatus("valid")
                .withShopId(storeId)
                .build());
        fragments.add(CouponListScreen2.builder()
                .withStatus("invalid")
                .withShopId(storeId)
                .build());
        InnerPagerAdapter adapter = new InnerPagerAdapter(this.getSupportFragmentManager(), fragments, text);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

}
