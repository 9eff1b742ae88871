/*
 * Hosts the bottom tab bar and the five-page ViewPager of the main screen and keeps the two in
 * step. setTabInfo stores the premium switch from the store settings and retitles the third tab.
 * The remaining getter and setter pairs hold screen state that fragments share through this
 * activity, kept only in fields. initTabsAndPages must run after tabLayout and viewPager are
 * bound, and before setTabInfo, which falls back to the titles it loads. foreground is true
 * between onResume and onPause.
 */
package com.branotro.business.ui.activity;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.R;
import com.branotro.business.fragment.DashboardFragment;
import com.branotro.business.fragment.MineFragment;
import com.branotro.business.fragment.StoreDetailFragment;
import com.branotro.business.fragment.StoreManagementFragment;
import com.branotro.business.fragment.TabbedPagerFragment;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;
import com.branotro.business.ui.view.etable.listener.CustomTabEntity;
import com.branotro.business.ui.view.etable.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 主页：底部五个标签（首页、管理、高级版、消息、我的），每个标签一个页面。
 * 首页加载店铺配置后把开关写到这里，高级版页面显示时再读回去。
 */
public class MainTabActivity extends UniqueActivity {

    /**
     * Position of the premium tab in both the tab bar and the page list, counted from 0.
     */
    private static final int TAB_PREMIUM = 2;

    CommonTabLayout tabLayout;

    ViewPager viewPager;

    //登录返回的是否需要签署协议
    boolean agreementChecked;

    private boolean foreground;
    private String[] tabTitles;

    //商圈是否开启高级版
    private boolean badgeVisible;
    private boolean advShown;
    private boolean pageLocked;
    private boolean premiumEnabled;
    private boolean guideShown;
    private int selectedTabIndex;
    private boolean loadingFinished;
    private String currentTitle;

    void initTabsAndPages() {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(StoreDetailFragment.newBuilder().build());
        fragments.add(DashboardFragment.newBuilder().build());
        fragments.add(StoreManagementFragment.builder().build());
        fragments.add(TabbedPagerFragment.newBuilder().build());
        fragments.add(MineFragment.newBuilder().build());

        // The title array and both icon arrays are indexed by page position, so each needs at
        // least as many entries as there are fragments (five).
        tabTitles = getResources().getStringArray(R.array.main_tab_titles);
        int[] selectedIcons = {R.drawable.ic_tab_home_selected, R.drawable.ic_tab_manage_selected,
                R.drawable.ic_tab_premium_selected, R.drawable.ic_tab_message_selected, R.drawable.ic_tab_mine_selected};
        int[] normalIcons = {R.drawable.ic_tab_home_normal, R.drawable.ic_tab_manage_normal,
                R.drawable.ic_tab_premium_normal, R.drawable.ic_tab_message_normal, R.drawable.ic_tab_mine_normal};
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            tabs.add(new TabEntity(tabTitles[i], selectedIcons[i], normalIcons[i]));
        }
        tabLayout.setTabData(tabs);

        // A limit of size-1 (4) keeps every page alive, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new InnerPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the swipe animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes by swipe; the listener above
                // handles the other direction.
                tabLayout.setCurrentTab(position);
            }
        });
        viewPager.setCurrentItem(0, false);
    }

    /**
     * 首页读取店铺配置后调用：高级版标签的开关和名称（没有名称时用默认标题）
     */
    public void setTabInfo(boolean flashSaleSwitch, boolean mchAppPremiumSwitch, String navIconUrl,
                           String navUncheckIconUrl, String navName) {
        // Only mchAppPremiumSwitch is stored, and getBadgeVisible later returns it.
        badgeVisible = mchAppPremiumSwitch;
        // The count check stops this from touching a tab that doesn't exist yet; the default title
        // comes from tabTitles, which initTabsAndPages loads.
        if (tabLayout != null && tabLayout.getTabCount() > TAB_PREMIUM) {
            // Example: a null or empty navName shows tabTitles[2], and any other name replaces it.
            tabLayout.getTitleView(TAB_PREMIUM).setText(TextUtils.isEmpty(navName) ? tabTitles[TAB_PREMIUM] : navName);
        }
    }

    public boolean getBadgeVisible() {
        return badgeVisible;
    }

    /**
     * This and the following setter and getter pairs up to getCurrentTitle only store and return a
     * field, with no checks or side effects.
     */
    public void setAdvShown(boolean advShown) {
        this.advShown = advShown;
    }

    public boolean getAdvShown() {
        return advShown;
    }

    public void setPageLocked(boolean pageLocked) {
        this.pageLocked = pageLocked;
    }

    public boolean getPageLocked() {
        return pageLocked;
    }

    public void setPremiumEnabled(boolean premiumEnabled) {
        this.premiumEnabled = premiumEnabled;
    }

    public boolean getPremiumEnabled() {
        return premiumEnabled;
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    public boolean getGuideShown() {
        return guideShown;
    }

    public void setSelectedTabIndex(int selectedTabIndex) {
        this.selectedTabIndex = selectedTabIndex;
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    public void setLoadingFinished(boolean loadingFinished) {
        this.loadingFinished = loadingFinished;
    }

    public boolean getLoadingFinished() {
        return loadingFinished;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so it becomes true only once the activity is resumed.
        foreground = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code that runs during the pause already sees false.
        foreground = false;
        super.onPause();
    }

    /**
     * Immutable tab description handed to CommonTabLayout: a title plus the icon resources for the
     * selected and unselected states.
     */
    private static class TabEntity implements CustomTabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unselectedIcon;

        TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
