/*
 * Builds a two-page tabbed list of one shop's marketing records. One page uses query status
 * "INPROGRESS" and the other "FINISH". Each page is a MarketingRecordFragment built with its
 * status and shopId, shown through InnerPagerAdapter, and the TabLayout is linked to the pager.
 */
package com.branotro.business.ui.activity.premium;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.MarketingRecordFragment;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.layout_marketing_tab)
public class MarketingTabActivity extends UniqueActivity {
    @Extra
    Integer shopId;

    @ViewById
    TabLayout tabLayout;

    @ViewById
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @AfterViews
    void setupViewPager() {
        // Titles are matched to pages by index, so the first entry labels the INPROGRESS page and
        // the second the FINISH page.
        String[] tab_titles = getResources().getStringArray(R.array.marketing_records_tab_titles);

        MarketingRecordFragment.Builder inProgressBuilder = MarketingRecordFragment.newBuilder();
        inProgressBuilder.withQueryStatus("INPROGRESS");
        inProgressBuilder.withShopId(shopId);
        fragments.add(inProgressBuilder.build());
        MarketingRecordFragment.Builder finishedBuilder = MarketingRecordFragment.newBuilder();
        finishedBuilder.withQueryStatus("FINISH");
        finishedBuilder.withShopId(shopId);
        fragments.add(finishedBuilder.build());

        InnerPagerAdapter adapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, tab_titles);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);

        // Creates one tab per adapter page, labelled with the adapter's page titles, and keeps tab
        // selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
