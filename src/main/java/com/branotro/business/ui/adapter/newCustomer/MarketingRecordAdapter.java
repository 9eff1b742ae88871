/*
 * Fills each item_marketing_record card from a MarketingRecordBean: tag, creation date, coupon
 * details, and order, cost and coupon-use figures. The status passed to the constructor applies to
 * every row, so the whole list is drawn in either the INPROGRESS palette or the grey palette. Both
 * branches set the same backgrounds and text colors, so a recycled row is fully repainted. Taps on
 * the close view go to the adapter's item-child click listener.
 */
package com.branotro.business.ui.adapter.newCustomer;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.newCustomer.MarketingRecordBean;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class MarketingRecordAdapter extends BaseQuickAdapter<MarketingRecordBean, BaseViewHolder> {

    /**
     * Read only by convert, and never changed after construction inside this class. It picks the
     * palette for every row, not the bean's own status.
     */
    private String status;
    public MarketingRecordAdapter(List<MarketingRecordBean> data, String status) {
        super(R.layout.item_marketing_record, data);
        this.status = status;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, MarketingRecordBean bean) {
        helper.setText(R.id.item_status, bean.tagString());
        helper.setText(R.id.item_activity_time, String.format("%s 创建", DateUtils.formatDate(bean.getCreateTime())));
        int couponBg,couponTypeBg,couponColor,couponNumColor;
        String typeDesc;
        String couponType = bean.getCouponType();
        // Only "MealDiscount" counts as cash, with the cash label and the 元 unit. Any other type,
        // null included, is shown as a discount coupon with the 折 unit.
        boolean isCash = TextUtils.equals(couponType, "MealDiscount");
        typeDesc = isCash ? "现金券" : "折扣券";
        helper.setText(R.id.item_coupon_mode, typeDesc);
        helper.setText(R.id.item_coupon_amount, bean.getCouponValueLabel());
        helper.setText(R.id.item_coupon_unit, isCash?"元":"折");
        helper.setText(R.id.item_coupon_money, String.format("满%s可用", bean.getCouponPayLimitLabel()));
        helper.setText(R.id.item_coupon_name, bean.getCouponName());
        helper.setText(R.id.item_coupon_time, String.format("%s 到期", bean.getCouponUseEndDate()));
        // This tests the list-wide status, so all rows of one adapter share a palette.
        if (TextUtils.equals("INPROGRESS",status)){
            //进行中
            couponBg = R.drawable.draw_f89975_five_r_gradient_bg;
            couponTypeBg = R.drawable.draw_e65e30_five_r_gradient_bg;
            // In progress, the close view gets the e65e30 stroke background. Otherwise it reuses
            // the same 978DAE gradient as the card.
            couponColor =  R.drawable.draw_e65e30_r_stroke_bg;
            // couponNumColor holds a resolved color value, while the other three variables hold
            // drawable ids. It is applied as the text color of the mode label and the close view.
            couponNumColor = mContext.getResources().getColor(R.color.color_F6986A);
            helper.setTextColor(R.id.item_coupon_name,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.item_coupon_amount,mContext.getResources().getColor(R.color.color_FF5200));
            helper.setTextColor(R.id.item_coupon_unit,mContext.getResources().getColor(R.color.color_FF5200));


        }else {
           couponBg = R.drawable.draw_978DAE_five_r_gradient_bg;
           couponTypeBg = R.drawable.draw_97A7B4_five_r_gradient_bg;
           couponColor =  R.drawable.draw_978DAE_five_r_gradient_bg;
           couponNumColor = mContext.getResources().getColor(R.color.color_626E74);
            helper.setTextColor(R.id.item_coupon_name,mContext.getResources().getColor(R.color.color_969696));
            helper.setTextColor(R.id.item_coupon_amount,mContext.getResources().getColor(R.color.color_969696));
            helper.setTextColor(R.id.item_coupon_unit,mContext.getResources().getColor(R.color.color_969696));

        }
        // The card body and its left band share one background, so they always change together.
        helper.setBackgroundRes(R.id.item_coupon_bg, couponBg);
        helper.setBackgroundRes(R.id.item_coupon_left_bg, couponBg);
        helper.setBackgroundRes(R.id.item_coupon_mode, couponTypeBg);
        helper.setBackgroundRes(R.id.item_close, couponColor);
        helper.setTextColor(R.id.item_coupon_mode,couponNumColor);
        helper.setTextColor(R.id.item_close,couponNumColor);

        helper.setText(R.id.item_order_num, String.valueOf(bean.getShopOrderCount()));
        // All four money figures go through MoneyUtils.formatIntegerYuan. The count above goes
        // through String.valueOf so it is not taken as a resource id.
        helper.setText(R.id.item_order_cost, MoneyUtils.formatIntegerYuan(bean.getShopOrderPayAmount()));
        helper.setText(R.id.item_coupon_cost, MoneyUtils.formatIntegerYuan(bean.getShopPartDiscountAmount()));
        helper.setText(R.id.item_order_price, MoneyUtils.formatIntegerYuan(bean.getShopOrderUnitAmount()));
        // Each percentage is the number turned to a string with "%" appended through
        // concatNonEmpty.
        helper.setText(R.id.item_marketing_index, FormatUtils.concatNonEmpty(String.valueOf(bean.getMarketingEffort()), "%"));
        helper.setText(R.id.item_returns_index, FormatUtils.concatNonEmpty(String.valueOf(bean.getRoi()), "%"));
        helper.setText(R.id.item_coupon_give_num, String.valueOf(bean.getGiveCouponCount()));
        helper.setText(R.id.item_coupon_be_used, String.valueOf(bean.getUseCouponCount()));
        helper.setText(R.id.item_coupon_be_used_percent, FormatUtils.concatNonEmpty(String.valueOf(bean.getUseCouponRate()), "%"));
        helper.addOnClickListener(R.id.item_close);
    }
}
