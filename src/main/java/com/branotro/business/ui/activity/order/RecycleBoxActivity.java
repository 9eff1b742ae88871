/*
 * Shows the meal-box usage log for one order, grouped by launch time. A refresh calls loadData,
 * which fetches the log for orderId, sorts and merges its records by launch time, and hands the
 * grouped list to onRefreshSuccess. Only pull-from-start refresh is enabled and loadMore does
 * nothing, so each refresh replaces the whole list.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.OrderSortingAdapter;
import com.branotro.business.ui.bean.OrderSortingBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 回收餐盒
 */
@EActivity(R.layout.activity_recycle_box)
public class RecycleBoxActivity extends BaseRefreshListActivity<OrderSortingBean> {

    @Extra
    String orderId;

    @AfterViews
    void initPullRefresh() {
        setRefreshingDelayed(true, 500L);
        emptyView.setEmptyViewHint("暂无回收餐盒");
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }


    private void loadBoxUsedLog() {

        // The whole log for orderId is fetched in one request; no page values are sent.
        new OrdersModel(this).boxUsedLog(orderId, new OnHttpCallback<List<OrderSortingBean>>() {

            @Override
            public void onSuccess(BaseDataResponse<List<OrderSortingBean>> response) {
                // A missing or empty list still gets a finishRefresh call, so the refresh
                // indicator stops.
                if (response != null && response.data != null && response.data.size() > 0) {
                    // A new response carries the original code and msg with the grouped list, so
                    // the base class shows grouped rows.
                    BaseDataResponse<List<OrderSortingBean>> resp = new BaseDataResponse<>();
                    resp.code = response.code;
                    resp.msg = response.msg;
                    resp.data = groupByLaunchTime(response.data);
                    onRefreshSuccess(resp);
                } else {
                    finishRefresh();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<OrderSortingBean>> response) {
                finishRefresh();
                return false;
            }
        });
    }

    /**
     * Needs a non-empty list, which the caller checks, and a non-null launchTime on every record.
     * Sorted records sharing a launch time merge into one bean whose box label joins their
     * meal-box serials with line breaks. For example, times 10:00, 10:00, 11:00 with serials A, B,
     * C become 10:00 with "A\nB" and 11:00 with "C".
     */
    private List<OrderSortingBean> groupByLaunchTime(List<OrderSortingBean> list) {
        List<OrderSortingBean> beanList = new ArrayList<>();
        // Sorts the caller's list in place, so equal times end up next to each other and each time
        // becomes exactly one group.
        Collections.sort(list, new Comparator<OrderSortingBean>() {
            @Override
            public int compare(OrderSortingBean a, OrderSortingBean b) {
                return a.getLaunchTime().compareTo(b.getLaunchTime());
            }
        });
        String launchTime = list.get(0).getLaunchTime();
        StringBuffer launchTimeStr = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String newTime = list.get(i).getLaunchTime();
            // A new time closes the previous group before the current serial is appended, so every
            // serial lands in the group for its own time.
            if (!launchTime.equals(newTime)) {
                OrderSortingBean sortingBean = new OrderSortingBean();
                sortingBean.setLaunchTime(launchTime);
                sortingBean.setBoxLabelStr(joinBoxLabels(launchTimeStr.toString()));
                beanList.add(sortingBean);
                launchTimeStr = new StringBuffer();
                launchTime = newTime;
            }

            launchTimeStr.append(list.get(i).getMealBoxSerial());
            launchTimeStr.append("\n");
            // The last record closes the final group here, since no later record will trigger the
            // change branch.
            if (i == (list.size() - 1)) {
                OrderSortingBean sortingBean = new OrderSortingBean();
                sortingBean.setLaunchTime(newTime);
                sortingBean.setBoxLabelStr(joinBoxLabels(launchTimeStr.toString()));
                beanList.add(sortingBean);
            }
        }
        return beanList;
    }

    /**
     * 去掉餐盒字符串末尾的换行
     */
    private String joinBoxLabels(String boxLabelStr) {
        // Every input built by groupByLaunchTime ends in "\n", so cutting the last character drops
        // that trailing line break. A lone "\n" becomes "".
        if (TextUtils.isEmpty(boxLabelStr)) return boxLabelStr;
        if (boxLabelStr.length() == 1) {
            if (boxLabelStr.charAt(0) == '\n') {
                return "";
            }
            return boxLabelStr;
        }

        int index = boxLabelStr.length() - 1;
        // When the string ends in "\r\n", the "\r" is dropped as well, e.g. "A\r\n" becomes "A".
        if ((boxLabelStr.charAt(index) == '\n') && (boxLabelStr.charAt(index - 1) == '\r')) {
            index -= 1;
        }

        return boxLabelStr.substring(0, index);

    }

    @Override
    public void loadData(int pageNum, int pageSize) {
        // pageNum and pageSize are ignored; every refresh reloads the full log.
        loadBoxUsedLog();
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new OrderSortingAdapter(new ArrayList());
    }
}
