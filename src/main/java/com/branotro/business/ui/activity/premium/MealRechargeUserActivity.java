/*
 * Lists a shop's meal recharge customers one page at a time through the refresh-list base class,
 * optionally filtered by a plan (cardId) and a status (statusFilter). initView loads the status
 * labels and starts loadPlans, which fills plans and planNames and may label a preset cardId. Each
 * wheel picker reports to onOkBtnClick, which updates a filter and starts a refresh. loadData and
 * loadMore both go through loadUsers, which sends the current filters and passes the response back
 * to the base class. onResume refreshes after a 500 ms delay.
 */
package com.branotro.business.ui.activity.premium;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.newCustomer.MealRechargeUserAdapter;
import com.branotro.business.ui.bean.mealTicket.MealRechargePlanBean;
import com.branotro.business.ui.bean.mealTicket.MealRechargeUserBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MealRechargeUserActivity extends BaseRefreshListActivity<MealRechargeUserBean>
        implements BaseWheelPickerDialog.OnBtnsClickListener {

    Integer shopId;
    Integer cardId;
    TextView statusText;
    TextView planText;
    private SingleWheelPicker planPicker;
    private SingleWheelPicker statusPicker;
    private List<MealRechargePlanBean> plans;
    private List<String> statusNames;
    private List<String> planNames;
    /**
     * Set when the plan field is tapped before any plan names exist. Nothing here clears it, so
     * each later loadPlans success reopens the picker and skips the cardId label match.
     */
    private boolean pendingPlanPicker;
    /**
     * null means no status filter. Otherwise it holds "VALID" or "INVALID", as chosen in the
     * status picker.
     */
    private String statusFilter = null;
    private ShopStyleModel shopStyleModel;


    private void loadPlans() {
        shopStyleModel.getMealPlanList("VALID", shopId, 0, 15, new OnHttpCallback<List<MealRechargePlanBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<MealRechargePlanBean>> t) {
                // Failures are dropped here, so planNames stays empty and the next tap on the plan
                // field calls loadPlans again.
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MealRechargePlanBean>> t) {
                if (t != null && t.data != null) {
                    List<MealRechargePlanBean> data = t.data;
                    // An empty result leaves the earlier plans and names as they were.
                    if (data.size() > 0) {
                        planNames.clear();
                        plans.clear();
                        plans.addAll(data);
                        // The catch-all label always sits first, ahead of the plan names.
                        // onOkBtnClick clears cardId when it is picked.
                        planNames.add("全部方案");
                        for (int i = 0; i < plans.size(); i++) {
                            MealRechargePlanBean bean = plans.get(i);
                            planNames.add(bean.getCardName());
                            if (pendingPlanPicker) continue;
                            // Labels a preset cardId and queues a refresh. For example, with
                            // cardId 7 and a plan whose card id is 7, planText shows that plan's
                            // name. With no match the label is left unchanged.
                            if (cardId != null && cardId.equals(bean.getCardId())) {
                                planText.setText(bean.getCardName());
                                setRefreshingDelayed(true, 500);
                            }
                        }
                        // Opens only after the loop, so the picker gets the full name list.
                        if (pendingPlanPicker) {
                            showPlanPicker(planNames);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads statusFilter, shopId and cardId at call time, so a filter set in onOkBtnClick applies
     * from the next load on. isRefresh routes the response to onRefreshSuccess or
     * onLoadMoreSuccess.
     */
    private void loadUsers(int page, int count, boolean isRefresh) {

        shopStyleModel.getMealUserList(this.statusFilter, this.shopId, this.cardId,
                page, count, new OnHttpCallback<List<MealRechargeUserBean>>() {
                    @Override
                    public boolean onError(BaseDataResponse<List<MealRechargeUserBean>> t) {
                        // On error only the refresh state is ended; the list already shown is
                        // kept.
                        finishRefresh();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<MealRechargeUserBean>> t) {
                        if (isRefresh) {
                            onRefreshSuccess(t);
                        } else {
                            onLoadMoreSuccess(t);
                        }
                    }
                });
    }

    /**
     * Creates the lists before loadPlans so its callback can fill them. It must run before onClick
     * or onOkBtnClick, which read them.
     */
    void initView() {
        shopStyleModel = new ShopStyleModel(this);
        plans = new ArrayList<>();
        planNames = new ArrayList<>();
        statusNames = new ArrayList<>();

        String[] status = getResources().getStringArray(R.array.meal_plan_status_option);
        // Order matters, because onOkBtnClick maps entry 0 to no filter, 1 to "VALID" and 2 to
        // "INVALID". The array therefore needs at least three entries.
        Collections.addAll(statusNames, status);
        emptyView.setEmptyViewHint("暂无储值顾客");
        emptyView.setEmptyViewBG(R.drawable.bg_empty_customer);
        loadPlans();
    }

    @Override
    public BaseQuickAdapter<MealRechargeUserBean, BaseViewHolder> createAdapter() {
        return new MealRechargeUserAdapter(new ArrayList<>());
    }

    @Override
    public void loadData(int pageNum, int pageSize) {
        loadUsers(pageNum, pageSize, true);
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {
        loadUsers(pageNum, pageSize, false);
    }

    void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.status_text_meal_recharge_user:
                showStatusPicker();
                break;
            case R.id.plan_text:
                // With names already loaded the picker opens at once. Otherwise the flag is set
                // and loadPlans opens it once data arrives.
                if (planNames.size() > 0) {
                    showPlanPicker(planNames);
                } else {
                    pendingPlanPicker = true;
                    loadPlans();
                }
                break;
        }
    }

    void showPlanPicker(List<String> planOptions) {
        // Rebuilt on every call so it shows the current planNames. The status picker is built
        // once, because statusNames does not change after initView.
        planPicker = new SingleWheelPicker(this, planOptions, "plan");
        planPicker.setOnBtnsClickListener(this);
        planPicker.show();
    }

    void showStatusPicker() {
        if (statusPicker == null) {
            statusPicker = new SingleWheelPicker(this, statusNames, "status");
        }
        statusPicker.setOnBtnsClickListener(this);
        statusPicker.show();
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] selCol) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] selCol) {
        if (dialog instanceof SingleWheelPicker) {
            // The tag given at construction tells which picker was confirmed.
            String tag = dialog.getTag();
            String sel = selCol[0];
            if (TextUtils.equals("plan", tag)) {
                planText.setText(sel);
                if (!TextUtils.equals(sel, "全部方案")) {
                    // Matches by card name and takes the first plan with that name. If none
                    // matches, cardId keeps its earlier value.
                    for (int i = 0; i < plans.size(); i++) {
                        MealRechargePlanBean bean = plans.get(i);
                        if (TextUtils.equals(sel, bean.getCardName())) {
                            cardId = bean.getCardId();
                            break;
                        }
                    }
                } else {
                    cardId = null;
                }
                // A plan change refreshes at once, while a status change below waits 500 ms.
                setRefreshing(true);
            } else if (TextUtils.equals("status", tag)) {
                statusText.setText(sel);
                // Compares against the label text, so a selection matching none of the first three
                // labels leaves statusFilter unchanged but still refreshes.
                if (TextUtils.equals(sel, statusNames.get(0))) {
                    statusFilter = null;
                } else if (TextUtils.equals(sel, statusNames.get(1))) {
                    statusFilter = "VALID";
                } else if (TextUtils.equals(sel, statusNames.get(2))) {
                    statusFilter = "INVALID";
                }
                setRefreshingDelayed(true, 500);
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first display, so the list reloads
        // with the current filters.
        setRefreshingDelayed(true, 500);
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }
}
