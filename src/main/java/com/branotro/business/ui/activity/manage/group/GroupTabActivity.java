/*
 * Builds a tabbed screen of group-buy lists for one shop and checks with the server before a new
 * group-buy is created. initTabs creates four list fragments for groupId, each with its own status
 * filter. It hands them, with titles from R.array.array_group_tabs, to a pager adapter, links the
 * tab strip to the pager and makes the title bar's right action open the explain screen.
 * checkAndCreateGroup calls itemCheckGroup and either shows a toast or opens the create screen.
 */
package com.branotro.business.ui.activity.manage.group;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.GroupBuyDetailFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.group.GroupCommonBean;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * Four pages of GroupBuyDetailFragment filtered by group status, plus the create and explain actions.
 */
@EActivity(R.layout.include_tab_container)
public class GroupTabActivity extends UniqueActivity {

    @Extra
    Integer groupId;
    @Extra
    Integer shopId;

    @ViewById
    ViewPager viewPager;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    TitleRightBar titleBar;

    /**
     * Filled once in initTabs; the pager adapter receives this same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<> ();

    @Click
    void checkAndCreateGroup() {
        // Each tap starts a fresh check request.
        GroupModel groupModel = new GroupModel ( this);
        groupModel.itemCheckGroup(groupId, new OnHttpCallback<GroupCommonBean>() {
            @Override
            public boolean onError(BaseDataResponse<GroupCommonBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<GroupCommonBean> response) {
                // A null response or null data does nothing.
                if ( response == null || response.data == null){
                    return ;
                }
                GroupCommonBean groupCommonBean = response.data;
                // A set flag means the shop has required items, so a toast is shown instead of
                // opening the create screen.
                if( groupCommonBean.isFlag() ) {
                    ToastUtils.showToast("设置了必选商品的店铺，无法创建拼团活动");
                } else {
                    // The groupId extra is forwarded as the shop id and shopId as the biz zone id,
                    // the same pairing the explain screen gets below.
                    CreateGroupActivity_.newIntentBuilder(GroupTabActivity.this)
                            .setShopId(groupId)
                            .setBizZoneId(shopId)
                            .start();
                }
            }
        });
    }

    @AfterViews
    void initTabs() {
        // Status filter for the second page; the lists for the third and fourth pages follow.
        ArrayList<String> onSellStatus = new ArrayList<>();
        onSellStatus.add("Launching");
        onSellStatus.add("Paused");

        ArrayList<String> soldStatus = new ArrayList<>();
        soldStatus.add("Paid");
        soldStatus.add("WaitLaunch");

        ArrayList<String> offSellStatus = new ArrayList<>();
        offSellStatus.add("Stop");
        offSellStatus.add("Finished");

        String[] tabs = getResources().getStringArray(R.array.array_group_tabs);

        // The first page passes null rather than a list of statuses.
        fragments.add(GroupBuyDetailFragment.builder()
                .withStatuses(null)
                .withShopId(groupId)
                .build());

        fragments.add(GroupBuyDetailFragment.builder()
                .withStatuses(onSellStatus)
                .withShopId(groupId)
                .build());

        fragments.add(GroupBuyDetailFragment.builder()
                .withStatuses(soldStatus)
                .withShopId(groupId)
                .build());

        fragments.add(GroupBuyDetailFragment.builder()
                .withStatuses(offSellStatus)
                .withShopId(groupId)
                .build());

        // The adapter receives the four fragments together with the title array and uses the
        // activity's own fragment manager.
        InnerPagerAdapter fragmentAdapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(fragmentAdapter);
        // The tab strip takes its tabs from the pager, so the tabs follow the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        titleBar.setOnTitleRightClickListener(new TitleRightBar.OnTitleRightClickListener() {
            @Override
            public void onRightText(View view) {
                GroupExplainActivity_.newIntentBuilder(GroupTabActivity.this)
                        .setBizZoneId(shopId)
                        .setShopId(groupId)
                        .start();
            }
        });
    }
}
