/*
 * Fills each meal_recharge_user_item row from a MealRechargeUserBean with the mobile number, the
 * balance, the recharge time and a status badge. The badge's text, text color and background are
 * all chosen from whether the card status is "VALID".
 */
package com.branotro.business.ui.adapter.newCustomer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.mealTicket.MealRechargeUserBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class MealRechargeUserAdapter extends BaseQuickAdapter<MealRechargeUserBean, BaseViewHolder> {

    public MealRechargeUserAdapter(List<MealRechargeUserBean> data) {
        super(R.layout.meal_recharge_user_item, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, MealRechargeUserBean bean) {
        String cardStatus;
        int statusBg;
        helper.setText(R.id.item_user_phone, bean.getUserMobile());
        // The balance is formatted by MoneyUtils.formatIntegerYuan and prefixed with ¥.
        helper.setText(R.id.item_resave_money, String.format("储值金额：¥%s", MoneyUtils.formatIntegerYuan(bean.getUsableBalance())));
        helper.setText(R.id.item_resave_time, String.format("充值时间：%s", bean.getRechargeTime()));
        // Only an exact "VALID" gets the green "正常" badge. Any other value, null included, gets
        // the grey "已销卡" badge. Both paths set the text, its color and the background, so a
        // recycled row keeps nothing from a previous card.
        if (TextUtils.equals("VALID", bean.getStatus())) {
            statusBg = R.drawable.draw_corner_05_30cc76;
            cardStatus = "正常";
            helper.setTextColor(R.id.item_save_status, mContext.getResources().getColor(R.color.color_17D075));
        } else {
            statusBg = R.drawable.draw_corner_05_464646;
            cardStatus = "已销卡";
            helper.setTextColor(R.id.item_save_status, mContext.getResources().getColor(R.color.color_626E74));
        }
        helper.setText(R.id.item_save_status, cardStatus);
        helper.setBackgroundRes(R.id.item_save_status, statusBg);
    }
}
