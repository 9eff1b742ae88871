/*
 * Fills each item_meal_ticket row from a RechargeDetailBean, one row per recharge tier being
 * edited. Each row shows its recharge and gift amounts, or a placeholder while unset, and a tier
 * number taken from its position. The count, recharge, gift and delete views send taps to the
 * adapter's item-child click listener. Whether delete shows depends on the hideDelete flag and the
 * current list size.
 */
package com.branotro.business.ui.adapter.newCustomer;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.mealTicket.RechargeDetailBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class MealTicketRechargeAdapter extends BaseQuickAdapter<RechargeDetailBean, BaseViewHolder> {

    /**
     * Set once at construction. When true, no row shows its delete button.
     */
    private boolean hideDelete;

    public MealTicketRechargeAdapter(List<RechargeDetailBean> data, boolean hideDelete) {
        super(R.layout.item_meal_ticket, data);
        this.hideDelete = hideDelete;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailBean bean) {
        // A null amount means none has been picked yet, so the "请选择" prompt is shown instead of a
        // number.
        if (null == bean.getRechargeAmount()) {
            helper.setText(R.id.item_recharge_amount, "请选择");
        } else {
            helper.setText(R.id.item_recharge_amount, MoneyUtils.formatIntegerYuanNoDecimals(bean.getRechargeAmount()));
        }
        if (null == bean.getGiftAmount()) {
            helper.setText(R.id.item_give_amount, "请选择");
        } else {
            helper.setText(R.id.item_give_amount, MoneyUtils.formatIntegerYuanNoDecimals(bean.getGiftAmount()));
        }
        // The tier number is the adapter position plus one, so the third row reads "充值阶梯3". The
        // label is set only in convert, so rows show a new number after removals only once they
        // are bound again.
        helper.setText(R.id.item_stroke_count, String.format("充值阶梯%d", helper.getAdapterPosition() + 1));
        helper.addOnClickListener(R.id.item_count);
        helper.addOnClickListener(R.id.item_recharge_layout);
        helper.addOnClickListener(R.id.item_give_layout);
        helper.addOnClickListener(R.id.item_delete);
        // Unless hideDelete is set, delete shows only while there is more than one tier. With one
        // tier the button is hidden, so the last tier cannot be removed. With two tiers both rows
        // show it.
        if (hideDelete) {
            helper.setVisible(R.id.item_delete, false);
        } else {
            helper.setVisible(R.id.item_delete, getData().size() > 1);
        }
    }
}
