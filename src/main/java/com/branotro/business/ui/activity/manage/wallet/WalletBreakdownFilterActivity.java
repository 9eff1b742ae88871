/*
 * Shows wallet account logs filtered by a start date, an end date and a transaction type, each
 * chosen in a wheel picker. An empty orgId extra sends loads through WalletModel.accountLogs and
 * offers typeLabels. A non-empty orgId uses orgAccountLogs with orgTypeLabels, and merchantId then
 * picks between the shop and merchant type codes. Picker confirmations arrive in onOkBtnClick,
 * which validates the choice, stores it in startTime, endTime or selectedTransType and schedules a
 * delayed refresh that rereads those fields. Both loaders drop every "mealSettle" row from each
 * page before handing it to the base list.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.WalletAdapter;
import com.branotro.business.ui.bean.InBreakdownBean;
import com.branotro.business.ui.model.WalletModel;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@EActivity(R.layout.activity_bill_detail)
public class WalletBreakdownFilterActivity extends BaseRefreshListActivity<InBreakdownBean> implements BaseWheelPickerDialog.OnBtnsClickListener{

    @ViewById(R.id.tv_start_time)
    TextView startTimeView;
    @ViewById(R.id.tv_end_time)
    TextView endTimeView;
    @ViewById(R.id.tv_transaction_type)
    TextView typeView;
    private SingleWheelPicker typePicker;
    @Extra
    String orgId;
    @Extra
    String merchantId;
    private SingleWheelPicker orgTypePicker;

    /**
     * Both bounds start at today, so the first load after resetFilters covers a single day.
     */
    private String startTime = DateUtils.getToday();
    private String endTime = DateUtils.getToday();

    private DateWheelPickerDialog startTimeDialog;
    private DateWheelPickerDialog endTimeDialog;
    /**
     * These flags make each date picker jump to the current month and date only on its first show;
     * later opens skip that reset and show the dialog as it was left.
     */
    private boolean startTimeInited;
    private boolean endTimeInited;
    /**
     * null means no type filter, and it is also what the last label of each label list maps to.
     */
    private String selectedTransType = null;
    /**
     * typeLabels and typeValues are parallel: the label at index i selects the code at index i, so
     * both arrays must keep the same length and order.
     */
    private final String[] typeLabels = new String[]{"结算杂费", "订单金额", "爽提服务费", "箱格使用费", "结算配送费", "打包服务费", "所有"};
    private final String[] typeValues = new String[]{"mealBoxGarbage", "orderFee", "serverFee", "useBoxFee", "deliverFeeSettle", "boxServiceFee", null};
    /**
     * orgTypeLabels lines up index by index with both shopOrgTypeValues and merchantOrgTypeValues,
     * which differ only in their first code; all three arrays must stay the same length.
     */
    private final String[] orgTypeLabels = new String[]{"充值", "申请推广", "优惠券曝光", "店铺装修", "店铺轮播", "循环餐盒使用费", "店铺商品推荐", "打印机租金", "上门收餐费", "安心食投保费", "所有"};
    private final String[] shopOrgTypeValues = new String[]{"shopRecharge", "promote", "couponHomeShow", "decoration", "shopTop", "recoveryMealBoxUse", "shopRecommend", "printerRent", "collectMealFee", "foodSafetyInsurance", null};
    private final String[] merchantOrgTypeValues = new String[]{"merchantRecharge", "promote", "couponHomeShow", "decoration", "shopTop", "recoveryMealBoxUse", "shopRecommend", "printerRent", "collectMealFee", "foodSafetyInsurance", null};

    @Click({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_transaction_type, R.id.alter_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startTimeView:
                showStartTimePicker();
                break;
            case R.id.endTimeView:
                showEndTimePicker();
                break;
            case R.id.typeView:
                // The type picker depends on orgId in the same way loading does, so the offered
                // labels belong to the same kind of request that will be sent.
                if (TextUtils.isEmpty(orgId)) {
                    showTypePicker();
                } else {
                    showOrgTypePicker();
                }
                break;
            // This reruns the load with the current filter fields after half a second.
            case R.id.homeLayout:
                setRefreshingDelayed(true, 500);
                break;
        }
    }

    private void showEndTimePicker() {
        if (endTimeDialog == null) {
            // The dialog is created lazily once and then reused. Its "endtime" tag is what
            // onOkBtnClick checks to treat the result as the end date.
            endTimeDialog = new DateWheelPickerDialog(this, "endtime");
        }
        if (!endTimeInited) {
            endTimeDialog.setMonth(DateUtils.getCurrentMonth());
            endTimeDialog.setSelectedItem(DateUtils.getCurrentDate());
            endTimeInited = true;
        }
        endTimeDialog.setOnBtnsClickListener(this);
        endTimeDialog.show();
    }

    private void showStartTimePicker() {
        if (startTimeDialog == null) {
            startTimeDialog = new DateWheelPickerDialog(this, "starttime");
        }
        if (!startTimeInited) {
            startTimeDialog.setMonth(DateUtils.getCurrentMonth());
            startTimeDialog.setSelectedItem(DateUtils.getCurrentDate());
            startTimeInited=true;
        }
        startTimeDialog.setOnBtnsClickListener(this);
        startTimeDialog.show();
    }

    private void showTypePicker() {
        if (typePicker == null) {
            // The "single" tag routes a choice to the typeLabels lookup. Any other
            // SingleWheelPicker tag, such as "singleOrg", goes to the org lists.
            typePicker = new SingleWheelPicker(this, Arrays.asList(typeLabels), "single");
        }
        typePicker.setOnBtnsClickListener(this);
        typePicker.show();
    }

    private void showOrgTypePicker() {
        if (orgTypePicker == null) {
            orgTypePicker = new SingleWheelPicker(this, Arrays.asList(orgTypeLabels), "singleOrg");
        }
        orgTypePicker.setOnBtnsClickListener(this);
        orgTypePicker.show();
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] value) {
        if (dialog instanceof DateWheelPickerDialog) {
            // The three wheel values are joined with dashes into one date string.
            String selected = value[0] + "-" + value[1] + '-' + value[2];
            // The opposite bound is read from its text view rather than its field; both are
            // written together on every accepted pick, so they agree.
            String startTimeSelected = startTimeView.getText().toString().trim();
            String endTimeSelected = endTimeView.getText().toString().trim();
            String tag = dialog.getTag();
            if (TextUtils.equals("starttime", tag)) {
                // A start that sorts after the shown end is refused: a toast is shown and false is
                // returned before any field changes or refresh is scheduled.
                if (invalideTimeInterval(selected, endTimeSelected)) return false;
                startTimeView.setText(selected);
                startTime = selected;
            } else if (TextUtils.equals("endtime", tag)) {
                // Dates are compared as strings, so the order holds only when parts share widths
                // ("10" sorts before "9"). Equal dates pass, which gives a one-day range.
                if (!TextUtils.isEmpty(startTimeSelected) && selected.compareToIgnoreCase(startTimeSelected) < 0) {
                    ToastUtils.showToast("开始日期要大于结束日期");
                    return false;
                }
                endTimeView.setText(selected);
                endTime = selected;
            }
        } else if (dialog instanceof SingleWheelPicker) {
            String selected;
            String tag = dialog.getTag();
            // an unmatched label keeps the previously selected type
            if (TextUtils.equals("single", tag)) {
                selected = value[0];
                typeView.setText(selected);
                for (int index = 0; index < typeLabels.length; index++) {
                    if (TextUtils.equals(selected, typeLabels[index])) {
                        selectedTransType = typeValues[index];
                        break;
                    }
                }
            } else {
                selected = value[0];
                typeView.setText(selected);
                for (int index = 0; index < orgTypeLabels.length; index++) {
                    if (TextUtils.equals(selected, orgTypeLabels[index])) {
                        // An empty merchantId picks the shop codes. For example, the first label
                        // gives "shopRecharge" without a merchant id and "merchantRecharge" with
                        // one.
                        selectedTransType = TextUtils.isEmpty(merchantId)
                                ? shopOrgTypeValues[index]
                                : merchantOrgTypeValues[index];
                        break;
                    }
                }
            }
        }
        // Every accepted choice, a date included, leads to a refresh after 500 ms that loads with
        // the updated fields.
        setRefreshingDelayed(true, 500);
        return true;
    }

    /**
     * Shows a toast and returns true when a non-empty end sorts before the start. An empty end
     * never blocks.
     */
    private boolean invalideTimeInterval(String startTime, String endTime) {
        if (!TextUtils.isEmpty(endTime) && startTime.compareToIgnoreCase(endTime) > 0) {
            ToastUtils.showToast("开始日期要小于结束日期");
            return true;
        }
        return false;
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] value) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    @Override
    public BaseQuickAdapter<InBreakdownBean, BaseViewHolder>  createAdapter() {
        // Mode BOTH is set here when the adapter is created; MealSettleListActivity does not set a
        // mode.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerViewDivider divider = new RecyclerViewDivider(this, 1);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_decoration);
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(divider);
        return new WalletAdapter(new ArrayList<>());
    }

    @Override
    public void loadData(int page, int pageSize) {
        // orgId decides which endpoint is used. The filter fields are read at call time, so each
        // refresh picks up the latest picker values.
        if (TextUtils.isEmpty(orgId)) {
            loadAccountLogs(page, pageSize, startTime, endTime, selectedTransType, true);
        } else {
            loadOrgAccountLogs(page, pageSize, startTime, endTime, selectedTransType, true);
        }
    }

    @Override
    public void loadMore(int page, int pageSize) {
        if (TextUtils.isEmpty(orgId)) {
            loadAccountLogs(page, pageSize, startTime, endTime, selectedTransType, false);
        } else {
            loadOrgAccountLogs(page, pageSize, startTime, endTime, selectedTransType, false);
        }
    }

    private void initViews() {
        emptyView.setEmptyViewHint(R.string.bill_nodata_hint);
        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
        // "所有" is the last entry of both label lists, which matches the null selectedTransType
        // used by the first load.
        typeView.setText("所有");
    }

    private void loadAccountLogs(int page, int pageSize, String startTime, String endTime, String transType, final boolean isRefresh) {
        WalletModel.accountLogs(page, pageSize, startTime, endTime, transType, new OnHttpCallback<List<InBreakdownBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<InBreakdownBean>> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<InBreakdownBean>> response) {
                // Rows are removed in place through the iterator, which avoids the
                // ConcurrentModificationException a for-each removal would throw. A page can
                // therefore reach the list with fewer than pageSize rows, or with none.
                List<InBreakdownBean> data = response.data;
                if (data != null && data.size() > 0) {
                    Iterator<InBreakdownBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        InBreakdownBean next = iterator.next();
                        String transType = next.getTransType();
                        if (TextUtils.equals("mealSettle", transType)) {
                            iterator.remove();
                        }
                    }
                }
                // The same list object is written back, so the base handlers receive the filtered
                // page.
                response.data = data;
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }
        });
    }

    private void loadOrgAccountLogs(int page, int pageSize, String startTime, String endTime, String transType, final boolean isRefresh) {
        WalletModel.orgAccountLogs(page, pageSize, startTime, endTime, transType, new OnHttpCallback<List<InBreakdownBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<InBreakdownBean>> response) {
                // As in loadAccountLogs, an error only calls finishRefresh.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<InBreakdownBean>> response) {
                // The filtering mirrors loadAccountLogs, so meal settlement rows are excluded
                // whichever endpoint served the page.
                List<InBreakdownBean> data = response.data;
                if (data != null && data.size() > 0) {
                    Iterator<InBreakdownBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        InBreakdownBean next = iterator.next();
                        String transType = next.getTransType();
                        if (TextUtils.equals("mealSettle", transType)) {
                            iterator.remove();
                        }
                    }
                }
                response.data = data;
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }
        });
    }

    @AfterViews
    void resetFilters(){
        // initViews must run first so the views show today's dates and the all-types label before
        // the delayed refresh loads with those same field values.
        initViews();
        setRefreshingDelayed(true, 500);
    }
}
