/*
 * Fills each meal_recharge_plan_list_item row from a MealRechargePlanBean: name, status line,
 * divider, recharge and gift amounts, user count and total sales. A plan whose status is exactly
 * "VALID" shows the stored-value customers label with a divider, and that label can be tapped. Any
 * other plan shows its off-shelf date and no divider.
 */
package com.branotro.business.ui.adapter.newCustomer;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.mealTicket.MealRechargePlanBean;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class MealRechargePlanAdapter extends BaseQuickAdapter<MealRechargePlanBean, BaseViewHolder> {

    public MealRechargePlanAdapter(List<MealRechargePlanBean> data) {
        super(R.layout.meal_recharge_plan_list_item, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, MealRechargePlanBean bean) {
        // A VALID plan shows the fixed label. Any other status shows getOffTime through
        // DateUtils.formatDate followed by " 下架".
        helper.setText(R.id.item_name, bean.getCardName())
                .setText(R.id.item_offline_time, TextUtils.equals("VALID", bean.getStatus()) ?
                        "储值顾客" : String.format("%s 下架", DateUtils.formatDate(bean.getOffTime())));
        ImageView btnSplit = helper.getView(R.id.item_split);
        if (TextUtils.equals("VALID", bean.getStatus())) {
            btnSplit.setBackgroundResource(R.drawable.ic_vertical_bar);
            helper.addOnClickListener(R.id.item_offline_time);
        } else {
            // The background is cleared so a recycled row that showed a VALID plan loses its
            // divider.
            btnSplit.setBackground(null);
        }
        // The money amounts drop decimals through formatIntegerYuanNoDecimals. The counts go
        // through String.valueOf so they are not taken as resource ids.
        helper.setText(R.id.item_recharge_amount, MoneyUtils.formatIntegerYuanNoDecimals(bean.getRechargeAmount()));
        helper.setText(R.id.item_give_amount, MoneyUtils.formatIntegerYuanNoDecimals(bean.getGiftAmount()));
        helper.setText(R.id.item_recharge_count, String.valueOf(bean.getUserCount()));
        helper.setText(R.id.item_sales_amount, String.valueOf(bean.getTotalSales()));
    }
}
