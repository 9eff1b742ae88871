/*
 * Fills each item_coupon_new_layout card from a MallCouponBean. It shows the shortened name, the
 * coupon mode label, the value with its suffix, the type, the shop, the spend-threshold sentence,
 * the exposure and use date ranges, and the total, taken and used counts. No click listeners are
 * added and the adapter keeps no state of its own.
 */
package com.branotro.business.ui.adapter.mall;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.mall.MallCouponBean;

import java.util.List;

public class MallCouponAdapter extends BaseQuickAdapter<MallCouponBean, BaseViewHolder> {

    public MallCouponAdapter(List<MallCouponBean> mallBeans) {
        super(R.layout.item_coupon_new_layout, mallBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCouponBean bean) {
        String name = bean.getName();
        // Names longer than 10 characters are cut to their first 10 plus "...". A 12-character
        // name shows 10 characters and "...", and one of exactly 10 is left whole. A null or empty
        // name skips the length check and is set as it is.
        if (!TextUtils.isEmpty(name) && name.length() > 10) name = name.substring(0, 10) + "...";
        String mode = bean.getPartakeMode();
        // "plarform" maps to the platform label and "shop" to the shop label. Any other mode, null
        // included, gets the shared label.
        String couponModel = TextUtils.equals(mode, "plarform")
                ? "平台券" : (TextUtils.equals(mode, "shop") ? "店铺券" : "共担券");
        helper.setText(R.id.item_coupon_mode, couponModel);
        helper.setText(R.id.item_coupon_name, name);
        String typeDesc = bean.getTypeDesc();
        String valueLabel = bean.getValueLabel();
        String valueSuffix = bean.getValueSuffix();
        String limitMoneyLabel = bean.getPayLimitLabel();

        helper.setText(R.id.item_coupon_value, String.format("%1s%2s", valueLabel, valueSuffix));
        helper.setText(R.id.item_coupon_type, typeDesc);
        helper.setText(R.id.item_coupon_shop, bean.getShopName());
        // The threshold sentence reuses valueLabel and valueSuffix, so it always matches the value
        // text above.
        helper.setText(R.id.item_coupon_desc, String.format("满%1s立减%2s%3s", limitMoneyLabel, valueLabel, valueSuffix));
        helper.setText(R.id.item_take_time, String.format("曝光时间：%1s至%2s",
                bean.getGetStartDate(),
                bean.getGetEndDate()));
        helper.setText(R.id.item_use_time, String.format("使用时间：%1s至%2s",
                bean.getUseStartDate(),
                bean.getUseEndDate()));
        // String.valueOf is needed here. Passing an int to BaseViewHolder.setText picks the
        // overload that takes a string resource id.
        helper.setText(R.id.item_coupon_num, String.valueOf(bean.getTotal()));
        helper.setText(R.id.item_coupon_drew, String.valueOf(bean.getGot()));
        helper.setText(R.id.item_coupon_used, String.valueOf(bean.getUsed()));
    }
}
