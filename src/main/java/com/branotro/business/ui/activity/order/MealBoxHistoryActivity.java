/*
 * Lists meal box pickup records for the current shop, filtered by the date text shown in dateView.
 * Pull-down refresh and pull-up load-more both go through loadMealBoxes, which reads the date from
 * the text view when each request is made. The text view therefore holds the query date. Picking
 * in the wheel dialog rewrites that text and starts a delayed refresh. initViews reads the shop id
 * and sets today's date before the first load.
 */
package com.branotro.business.ui.activity.order;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.MealBoxHistoryAdapter;
import com.branotro.business.ui.bean.MealBoxBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐盒领用记录
 */

public class MealBoxHistoryActivity extends BaseRefreshListActivity<MealBoxBean> implements BaseWheelPickerDialog.OnBtnsClickListener {
    /**
     * Its displayed text is the date parameter for every list request.
     */
    TextView dateView;

    private DateWheelPickerDialog datePicker;
    /**
     * Keeps the picker from being reset to today each time it reopens, so the user's last choice
     * stays selected.
     */
    private boolean dateInitialized;
    /**
     * Read from UserSession in initViews and sent unchanged with each page request.
     */
    Integer shopId;

    @Override public BaseQuickAdapter<MealBoxBean, BaseViewHolder> createAdapter() {
        // BOTH enables pull-down refresh (loadData) and pull-up paging (loadMore).
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        return new MealBoxHistoryAdapter(new ArrayList<MealBoxBean>());
    }

    /**
     * Refresh path: the response replaces the list through onRefreshSuccess.
     */
    @Override public void loadData(int limit, int offset) {
        loadMealBoxes(limit, offset, true);
    }

    @Override public void loadMore(int limit, int offset) {
        loadMealBoxes(limit, offset, false);
    }

    @Override public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] items) {

    }

    /**
     * Writes the two wheel values joined by "-" into dateView before refreshing, because
     * loadMealBoxes reads the query date from that view.
     */
    @Override public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] items) {
        if (dialog instanceof DateWheelPickerDialog) {
            String selectedMonth = items[0] + "-" + items[1];
            dateView.setText(selectedMonth);
            setRefreshingDelayed(true, 500);
        }
        return true;
    }

    @Override public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    void initViews() {
        shopId = UserSession.getShopId();
        dateView.setText(DateUtils.currentDate());
        emptyView.setEmptyViewHint("暂无餐盒领用记录");
        emptyView.setEmptyViewBG(R.drawable.ic_mealbox_history_empty);
        // Initial load, delayed 500 ms like the refresh after a date pick.
        setRefreshingDelayed(true, 500);
    }

    void onDateClick() {
        showDatePicker();
    }

    private void showDatePicker() {
        // Created lazily on first click and reused afterwards.
        if (datePicker == null)
            datePicker = new DateWheelPickerDialog(this, "time");
        if (!dateInitialized) {
            datePicker.setMonth(DateUtils.currentMonth());
            datePicker.setSelectedItem(DateUtils.today());
            datePicker.setDays(true);
            dateInitialized = true;
        }
        datePicker.setOnBtnsClickListener(this);
        datePicker.show();
    }

    /**
     * The refresh flag decides whether the page replaces the list (onRefreshSuccess) or is
     * appended (onLoadMoreSuccess).
     */
    private void loadMealBoxes(int limit, int offset, final boolean refresh) {
        OrdersModel ordersModel = new OrdersModel(this);
        String date = dateView.getText().toString().trim();
        ordersModel.mealBoxList(date, shopId, limit, offset, new OnHttpCallback<List<MealBoxBean>>() {

            @Override public void onSuccess(BaseDataResponse<List<MealBoxBean>> response) {
                if (refresh) onRefreshSuccess(response);
                else onLoadMoreSuccess(response);
            }

            @Override public boolean onError(BaseDataResponse<List<MealBoxBean>> response) {
                // Stops the refresh indicator so a failed request does not leave the list
                // spinning.
                finishRefresh();
                return false;
            }

        });
    }
}
