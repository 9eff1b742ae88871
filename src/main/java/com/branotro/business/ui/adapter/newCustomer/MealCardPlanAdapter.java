/*
 * Fills each item_meal_ticket_add row from a MealRechargePlanBean. Only the card name is bound,
 * into the item_next view, and no click listeners are added.
 */
package com.branotro.business.ui.adapter.newCustomer;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.mealTicket.MealRechargePlanBean;

import java.util.List;

public final class MealCardPlanAdapter extends BaseQuickAdapter<MealRechargePlanBean, BaseViewHolder> {

    public MealCardPlanAdapter(List<MealRechargePlanBean> data) {
        super(R.layout.item_meal_ticket_add, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, MealRechargePlanBean bean) {
        helper.setText(R.id.item_next, bean.getCardName());
    }
}
