/*
 * Shows coupons with code, shop, validity range, scope, minimum spend and value. One list-wide
 * status, given at construction, decides whether the invalid mark appears on every row.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class FullReductionAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Same for every row; only the exact value "valid" hides the invalid mark.
     */
    private String status;

    public FullReductionAdapter(List<CouponBean> data, String status) {
        super(R.layout.coupon_item, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.couponName_tv, item.getCode());//券名
        helper.setText(R.id.couponCreator_tv, item.getShopName());//创建人
        // Joins the start and end dates with the range character, e.g. start A and end B give
        // "A至B".
        helper.setText(R.id.couponValidity_tv, String.format("%s至%s", item.getUseStartDate(), item.getUseEndDate()));//有效期
        // Scope type "item" means specified goods and also shows the type label. Any other value,
        // null included, reads as all goods.
        helper.setText(R.id.couponScope_tv, TextUtils.equals("item", item.getScopeType()) ? "指定商品" : "全部商品");//优惠范围
        helper.setVisible(R.id.couponType_tv, TextUtils.equals("item", item.getScopeType()));
        // The invalid mark is shown when the list status is not "valid".
        helper.setVisible(R.id.couponInvalid_iv, !TextUtils.equals("valid", status));
        helper.setText(R.id.couponDescription_tv, item.getItemName());//描述指定商品
        // The minimum spend and the discount value go through two different MoneyUtils formatters
        // before the yuan suffix is added.
        helper.setText(R.id.couponRestriction_tv, String.format("%s元", MoneyUtils.formatIntegerYuan(item.getPayMinLimit())));//使用限制
        helper.setText(R.id.couponValue_tv, String.format("%s元", MoneyUtils.formatStringYuan(item.getValue())));//优惠金额
        helper.addOnClickListener(R.id.couponDelete_iv);
    }
}
