/*
 * Fills each item_mealmarketing_activity_history row from a NewCustomerBean with the activity
 * name, the date range, order and cost figures, ROI and marketing effort. The sourceType given to
 * the constructor applies to every row. When it is "mealTicket", the status view is shown and the
 * sales and used-budget fields are filled as well.
 */
package com.branotro.business.ui.adapter.newCustomer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.newCustomer.NewCustomerBean;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class NewCustomerHistoryAdapter extends BaseQuickAdapter<NewCustomerBean, BaseViewHolder> {

    private String sourceType;

    public NewCustomerHistoryAdapter(List<NewCustomerBean> data, String sourceType) {
        super(R.layout.item_mealmarketing_activity_history, data);
        this.sourceType = sourceType;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, NewCustomerBean item) {
        // sourceType never changes, so every row gets the same visibility, and the same test is
        // repeated below.
        boolean isMealType = TextUtils.equals(sourceType, "mealTicket");
        helper.setVisible(R.id.item_meal_ticket_status, isMealType);

        helper.setText(R.id.item_act_name, item.getActivityName());
        // Each time is split on spaces and only the part before the first space is kept, which
        // drops any time-of-day part. The two parts are joined with " - ".
        helper.setText(R.id.item_act_time, FormatUtils.concatNonEmpty(item.getActStartTime().split(" ")[0]," - ",item.getActEndTime().split(" ")[0]));
        helper.setText(R.id.item_act_order_num, String.valueOf(item.getShopOrderCount()));
        helper.setText(R.id.item_act_coupon_cost, MoneyUtils.formatDoubleYuan(item.getShopPartDiscountAmount()));
        helper.setText(R.id.item_act_order_cost, MoneyUtils.formatDoubleYuan(item.getShopOrderPayAmount()));
        helper.setText(R.id.item_act_order_price, MoneyUtils.formatDoubleYuan(item.getShopOrderUnitAmount()));
        // "%.2f%%" gives two decimals and a literal percent sign, so 12.5 shows as "12.50%".
        helper.setText(R.id.item_act_roi, String.format("%.2f%%", item.getRoi()));
        helper.setText(R.id.item_returns_indes, String.format("%.2f%%", item.getMarketingEffort()));

        if (TextUtils.equals(sourceType, "mealTicket")) {
            // Sales are shown as a count followed by 张, and the used budget as formatDoubleYuan
            // followed by 元.
            helper.setText(R.id.item_sale_eff, String.format("%d张", item.getTotalSales()));
            helper.setText(R.id.item_used_budget, String.format("%s元", MoneyUtils.formatDoubleYuan(item.getUsedBudgetAmount())));
        }
    }
}
