/*
 * Shows a shop's exposure coupon orders in four tabs and starts the flow for creating a new one.
 * Each tab is a fragment built with the shop id and a list of status codes: an empty list for the
 * first tab, "IN_EFFECT", "WAIT_EFFECT", and "STOP" together with "FINISHED". The add button first
 * runs a server check and opens MallCreateActivity_ with the shop id and name only when that check
 * succeeds. The title bar's right text opens DescriptionActivity_.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.MallFragmentArgs;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.MallModel;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;

@EActivity()
public class MallCouponTabActivity extends UniqueActivity {

    @ViewById(R.id.title_bar)
    TitleRightBar titleBar;
    @ViewById(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    ViewPager viewPager;

    @Extra
    Integer shopId;
    @Extra
    String shopName;

    /**
     * The order must match the titles in R.array.mall_coupon_tab, because InnerPagerAdapter pairs
     * fragments and titles by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Click({R.id.add_btn})
    void checkExposure() {
        //判断是否已经创建曝光
        MallModel model = new MallModel(this);

        // The create screen is opened only from onSuccess, so a failed check leaves the user on
        // this screen.
        model.createExposureCheck(shopId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> error) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                //跳转到创建页面
                MallCreateActivity_.getIntentBuilder(MallCouponTabActivity.this)
                        .shopId(shopId).shopName(shopName).start();
            }
        });
    }

    @AfterViews
    void initTabs() {
        String[] tab = getResources().getStringArray(R.array.mall_coupon_tab);
        fragments.add(MallFragmentArgs.builder()
                .statusList(new ArrayList<>()).shopId(shopId).build());

        fragments.add(MallFragmentArgs.builder()
                .statusList(new ArrayList<>(Arrays.asList("IN_EFFECT"))).shopId(shopId).build());
        fragments.add(MallFragmentArgs.builder()
                .statusList(new ArrayList<>(Arrays.asList("WAIT_EFFECT"))).shopId(shopId).build());
        fragments.add(MallFragmentArgs.builder()
                .statusList(new ArrayList<>(Arrays.asList("STOP", "FINISHED"))).shopId(shopId).build());
        InnerPagerAdapter adapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, tab);
        viewPager.setAdapter(adapter);
        // The tab layout takes its tabs and titles from the pager's adapter, so the adapter must
        // be set first.
        tabLayout.setupWithViewPager(viewPager);
        titleBar.setOnTitleRightClickListener(new TitleRightBar.OnTitleRightClickListener() {
            @Override
            public void onRightText(View v) {
                DescriptionActivity_.getIntentBuilder(MallCouponTabActivity.this).start();
            }
        });
    }
}
