/*
 * Shows a task's statistics: click, order and successful-order counts for yesterday, seven days
 * and 180 days, switched by three period buttons. After the views are bound, initViews builds two
 * tab pages whose fragments query "effective" and "expired" items, then loadTaskStatistics fetches
 * all three periods and shows yesterday's counts first. Two buttons open either the web data
 * screen or the create-task screen with this screen's extras, and the title bar's right action
 * opens a help page.
 */
package com.branotro.business.ui.activity.manage.task;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.TaskFragmentArgs;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.premium.PremiumHelpWebActivity_;
import com.branotro.business.ui.activity.webView.WebTaskDataActivity_;
import com.branotro.business.ui.bean.task.TaskStatisticsBean;
import com.branotro.business.ui.bean.task.TaskTimePeriodDataBean;
import com.branotro.business.ui.model.TaskModel;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.util.ArrayList;

@EActivity(R.layout.activity_task_statistics)
public class TaskStatisticsActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {

    @Extra
    Integer taskId, shopId;
    @Extra
    String shopName, bizZoneName;
    @Extra
    int collectPointTimes;
    @ViewById
    TitleRightBar titleBar;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;
    @ViewById
    TextView orderCountView, clickView, successOrderCountView;
    /**
     * Last values shown; they carry over whenever the checked period has no data yet.
     */
    private int orderCount, successOrderCount, clickCount;
    /**
     * Stays null until loadTaskStatistics succeeds; a period button checked before that keeps the
     * counts shown.
     */
    TaskTimePeriodDataBean yesterdayData, sevenDayData, oneHundredEightyDayData;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void loadTaskStatistics(Integer taskId) {
        TaskModel.getTaskData(taskId, new OnHttpCallback<TaskStatisticsBean>() {
            @Override
            public boolean onError(BaseDataResponse<TaskStatisticsBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<TaskStatisticsBean> response) {
                if (response != null && response.data != null) {
                    TaskStatisticsBean bean = response.data;
                    yesterdayData = bean.getYesterday();
                    sevenDayData = bean.getSeven();
                    oneHundredEightyDayData = bean.getOneHundredEighty();
                    // Yesterday's counts are shown first, matching the first period button.
                    clickView.setText(String.valueOf(yesterdayData.getClick()));
                    orderCountView.setText(String.valueOf(yesterdayData.getCollectPointOrderCount()));
                    successOrderCountView.setText(String.valueOf(yesterdayData.getCollectPointSuccessOrderCount()));
                }
            }
        });
    }

    @AfterViews
    void initViews() {
        // Titles pair with the fragments by position, so "effective" is the first tab and
        // "expired" the second.
        String[] titles = getResources().getStringArray(R.array.new_coupon_titles);
        fragments.add(TaskFragmentArgs.builder()
                .queryStatus("effective").shopId(taskId).build());
        fragments.add(TaskFragmentArgs.builder()
                .queryStatus("expired").shopId(taskId).build());
        InnerPagerAdapter adapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        titleBar.setOnTitleRightClickListener(this);
        // Runs after the pager is set up; the counts fill in whenever the reply arrives.
        loadTaskStatistics(taskId);
    }

    @CheckedChange({R.id.period_one, R.id.period_two, R.id.period_three})
    void onPeriodChecked(CompoundButton btn, boolean isChecked) {
        switch (btn.getId()) {
            case R.id.period_one:
                if (isChecked && yesterdayData != null) {
                    clickCount = yesterdayData.getClick();
                    orderCount = yesterdayData.getCollectPointOrderCount();
                    successOrderCount = yesterdayData.getCollectPointSuccessOrderCount();
                }
                break;
            case R.id.period_two:
                if (isChecked && sevenDayData != null) {
                    clickCount = sevenDayData.getClick();
                    orderCount = sevenDayData.getCollectPointOrderCount();
                    successOrderCount = sevenDayData.getCollectPointSuccessOrderCount();
                }
                break;
            case R.id.period_three:
                if (isChecked && oneHundredEightyDayData != null) {
                    clickCount = oneHundredEightyDayData.getClick();
                    orderCount = oneHundredEightyDayData.getCollectPointOrderCount();
                    successOrderCount = oneHundredEightyDayData.getCollectPointSuccessOrderCount();
                }
                break;
        }

        // Runs for every event, so unchecking a button re-shows the current values.
        clickView.setText(String.valueOf(clickCount));
        orderCountView.setText(String.valueOf(orderCount));
        successOrderCountView.setText(String.valueOf(successOrderCount));
    }

    @Click({R.id.end, R.id.start})
    void onClick(View view) {
        // Both intent builders are used through one type so that a single start() call starts
        // whichever was chosen.
        ActivityIntentBuilder builder = null;
        switch (view.getId()) {
            case R.id.end:
                builder = WebTaskDataActivity_.intent(this).shopId(taskId);
                break;
            case R.id.start:
                // collectPointTimes from the extras is passed as the collect-point price.
                builder = CreateTaskActivity_.intentBuilder(this).withShopId(taskId).withBizZoneId(shopId)
                        .withBizZoneName(bizZoneName).withShopName(shopName).withCollectPointPrice(collectPointTimes);
                break;
        }
        // builder is null for any other view id, so nothing starts.
        if (builder != null) {
            builder.start();
        }
    }

    @Override
    public void onRightText(View view) {
        // Opens the help page of type "COLLECT_POINT" for this task.
        PremiumHelpWebActivity_.builder(this).withType("COLLECT_POINT").withShopId(taskId).start();
    }
}
