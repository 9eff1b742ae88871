/*
 * Shows the shop's stored-value totals for a chosen period and its list of valid plans. initView
 * creates the model and adapter and then starts both requests; the two responses fill separate
 * views, so their order does not matter. Picking a period or tapping the date arrow reloads only
 * the totals, while the plan list is loaded once. Errors change nothing on screen.
 */
package com.branotro.business.ui.activity.premium;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.newCustomer.MealRechargePlanAdapter;
import com.branotro.business.ui.bean.mealTicket.MealRechargeBean;
import com.branotro.business.ui.bean.mealTicket.MealRechargePlanBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾客储值: the shop's stored-value totals for the chosen period and its valid stored-value plans,
 * with the entries to the plans, their users and a new plan.
 */
public class MealCardActivity extends UniqueActivity {

    /**
     * Sent with every request and passed on to each screen opened from here.
     */
    Integer shopId;

    TitleBar titleBar;
    TextView totalFaceValueView;
    TextView userCountView;
    TextView cardCountView;
    TextView totalUseAmountView;
    TextView payOrderCountView;
    TextView totalBalanceView;
    View emptyView;
    RecyclerView planRecyclerView;

    private ShopStyleModel model;
    private MealRechargePlanAdapter planAdapter;
    /**
     * Period of the totals; null asks for all time.
     */
    private String dateType;

    void initView() {
        // The model and adapter have to exist before the two loads below start.
        model = new ShopStyleModel(this);
        planAdapter = new MealRechargePlanAdapter(new ArrayList<>());
        planRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        planRecyclerView.setAdapter(planAdapter);
        loadCardData();
        loadPlans();
    }

    void onPeriodChecked(CompoundButton button, boolean isChecked) {
        // Only the newly checked button triggers a reload; the event of the button being unchecked
        // is ignored.
        if (!isChecked) {
            return;
        }
        // user_filter_check_a means "SEVEN", and any other checked button means "THIRTY".
        dateType = button.getId() == R.id.user_filter_check_a ? "SEVEN" : "THIRTY";
        loadCardData();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_arrow_view:
                // Goes back to all-time totals.
                dateType = null;
                loadCardData();
                break;
            case R.id.user_action_b:
                MealRechargeUserActivity_.intent(this).shopId(shopId).start();
                break;
            case R.id.user_action_c:
                MealRechargePlanActivity_.intent(this).shopId(shopId).start();
                break;
            case R.id.user_action_d:
                MealAddPlanActivity_.intent(this).shopId(shopId).start();
                break;
            default:
                break;
        }
    }

    private void loadCardData() {
        model.getMealCardData(shopId, dateType, new OnHttpCallback<MealRechargeBean>() {
            @Override
            public boolean onError(BaseDataResponse<MealRechargeBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<MealRechargeBean> response) {
                // A null response or null data leaves the figures already on screen in place.
                MealRechargeBean bean = response == null ? null : response.data;
                if (bean == null) {
                    return;
                }
                // Money amounts go through formatIntegerYuan, while counts are shown as plain
                // numbers.
                totalFaceValueView.setText(MoneyUtils.formatIntegerYuan(bean.getTotalFaceValue()));
                userCountView.setText(String.valueOf(bean.getUserCount()));
                cardCountView.setText(String.valueOf(bean.getCardCount()));
                totalUseAmountView.setText(MoneyUtils.formatIntegerYuan(bean.getTotalUseAmount()));
                payOrderCountView.setText(String.valueOf(bean.getPayOrderCount()));
                totalBalanceView.setText(MoneyUtils.formatIntegerYuan(bean.getTotalBalance()));
            }
        });
    }

    private void loadPlans() {
        // Only the first page of 20 valid plans is requested, with no later paging on this screen.
        model.getMealPlanList("VALID", shopId, 1, 20, new OnHttpCallback<List<MealRechargePlanBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<MealRechargePlanBean>> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MealRechargePlanBean>> response) {
                List<MealRechargePlanBean> plans = response == null ? null : response.data;
                // A null or empty list shows the empty view and gives the adapter a fresh empty
                // list.
                boolean empty = plans == null || plans.isEmpty();
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                planAdapter.setNewData(empty ? new ArrayList<>() : plans);
            }
        });
    }
}
