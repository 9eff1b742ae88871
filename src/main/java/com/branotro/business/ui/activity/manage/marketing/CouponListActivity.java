/*
 * Lists coupons in tabbed pages, each page a CouponListScreen fragment inside a ViewPager. With
 * the showValidOnly extra it shows one untitled-tab page of valid coupons scoped by promotionId.
 * Otherwise it shows a valid page and an invalid page, titled from a string array. The add button
 * opens the coupon creation screen.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.CouponListScreen;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * 优惠券列表界面
 */
@EActivity(R.layout.activity_coupon_list_1)
public class CouponListActivity extends UniqueActivity {
    /**
     * Passed to the list screen as its shop id, and only in valid-only mode.
     */
    @Extra
    Integer promotionId;
    @Extra
    boolean showValidOnly;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Click(R.id.btn_add_coupon)
    void openAddCoupon() {
        AddCouponActivity_.intentFor(this)
                .start();
    }

    @AfterViews
    void setupTabs() {
        String[] text;
        // Valid-only mode hides the tab strip and builds a single page that is flagged and scoped
        // to promotionId.
        if (showValidOnly) {
            tabLayout.setVisibility(View.GONE);
            text = new String[]{"生效中"};
            fragments.add(CouponListScreen.builder()
                    .setType("valid")
                    .setIsFlag(showValidOnly)
                    .setShopId(promotionId)
                    .build());
        } else {
            // The titles come from coupon_tabs, and the adapter pairs titles with fragments by
            // index. The array order must therefore match valid-then-invalid.
            text = getResources().getStringArray(R.array.coupon_tabs);
            fragments.add(CouponListScreen.builder()
                    .setType("valid")
                    .build());
            fragments.add(CouponListScreen.builder()
                    .setType("invalid")
                    .build());
        }
        InnerPagerAdapter adapter = new InnerPagerAdapter(this.getSupportFragmentManager(), fragments, text);
        viewPager.setAdapter(adapter);
        // This call must come after the adapter is set, because the tabs are built from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
