/*
 * Shows flash-sale lists in four tabs, one SecKillListScreen per query status for the same shop,
 * paged by a ViewPager tied to the TabLayout. The title's right text opens a help page, and
 * openSecKillCreate starts the create screen for a result. Every activity result is passed on to
 * all four list fragments, and updateWaitStartCount rewrites only the second tab's title.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.fragment.SecKillListScreen;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;
import com.branotro.business.ui.view.widget.TitleRightBar;

import java.util.ArrayList;

/**
 * 抢购列表页面
 *
 */
public class ShopCouponTabActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {


    Integer shopId;
    TitleRightBar titleRightBar;
    TabLayout tabLayout;
    ViewPager viewPager;
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private String[] tabTitles;
    private InnerPagerAdapter pagerAdapter;


    /**
     * Must run after shopId and the views are set, because each fragment captures shopId when
     * built. Titles and fragments share index order: 0 buying, 1 waiting (count starts at 0), 2
     * expired, 3 stopped.
     */
    @SuppressLint("DefaultLocale")
    void setupTabs() {
        titleRightBar.setOnTitleRightClickListener(this);
        tabTitles = new String[4];
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                tabTitles[i] = "抢购中";
            } else if (i == 1) {
                tabTitles[i] = String.format("待开始%d", 0);
            } else if (i == 2) {
                tabTitles[i] = "已过期";
            } else if (i == 3) {
                tabTitles[i] = "已停用";
            }
        }

        tabFragments.add(SecKillListScreen.builder().withQueryStatus("BUYING").withShopId(shopId).build());
        tabFragments.add(SecKillListScreen.builder().withQueryStatus("WAIT_START").withShopId(shopId).build());
        tabFragments.add(SecKillListScreen.builder().withQueryStatus("EXPIRED").withShopId(shopId).build());
        tabFragments.add(SecKillListScreen.builder().withQueryStatus("INVALID").withShopId(shopId).build());

        pagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive, so each list keeps its state when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onRightText(View v) {
        PremiumHelpWebActivity_.builder(this).withCode("FLASH_SALE").withShopId(shopId).start();
    }

    @SuppressLint("DefaultLocale")
    public void updateWaitStartCount(Integer waitStartCount) {
        tabTitles[1] = String.format("待开始%d", waitStartCount);
        pagerAdapter.refreshTitles(tabTitles);
    }

    void openSecKillCreate() {
        // Request code 10012; the result reaches the lists through onActivityResult below.
        SecKillCreateActivity_.intentBuilder(this).withShopId(shopId).startForResult(10012);
    }

    /**
     * 报名和编辑页由本页打开，结果转给各标签的列表刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each fragment gets every result whatever the request or result code, so any filtering is
        // left to the fragments.
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : tabFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
