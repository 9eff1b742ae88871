/*
 * Binds coupon rows: a shortened name, the type, the value and unit, a spend-limit sentence, the
 * shop name, the validity period and the issued, received and used counts. The status given to the
 * constructor applies to every row and decides whether the action bar appears. Only "valid" shows
 * the bar and registers the revoke, store-management and give buttons for child clicks.
 * hideActions true hides the bar regardless of status.
 */
package com.branotro.business.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * One status is shared by all rows; only "valid" enables the actions.
     */
    private String  status;
    private boolean hideActions;

    public CouponAdapter(String status, boolean hideActions, List<CouponBean> data) {
        super(R.layout.adapter_coupon, data);
        this.status = status;
        this.hideActions = hideActions;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, CouponBean item) {
        String name = item.getName();
        // Names longer than 10 characters keep their first 10 plus "...", so a 12-character name
        // shows as 13 characters. Null or empty names pass through unchanged.
        if (!TextUtils.isEmpty(name) && name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        helper.setText(R.id.tv_coupon_title, name);
        String type = item.getTypeDesc();
        String value = item.getValueLabel(); // 红包面值
        String unit = item.getValueSuffix(); // 红包单位
        String payLimit = item.getPayLimitLabel(); // 满减金额

        helper.setText(R.id.tv_unit, type);
        helper.setText(R.id.tv_coupon_value, value);
        helper.setText(R.id.tv_coupon_unit, unit);

        TextView tvLimit = helper.getView(R.id.tv_coupon_limit);
        // 默认是满减券的数据展示
        String limit = String.format("满%1s立减%2s", payLimit, value + unit);
        // The type description 折扣券 marks a discount coupon, which uses 立享 in place of 立减.
        if (TextUtils.equals(type, "折扣券")) {
            // 折扣券
            limit = String.format("满%1s立享%2s", item.getPayLimitLabel(), value + unit);
        }
        tvLimit.setText(limit);

        // An empty shop name is shown as 全部店铺.
        String shopName = TextUtils.isEmpty(item.getShopName()) ? "全部店铺" : item.getShopName();
        helper.setText(R.id.tv_store_name, shopName);

        String timeStart = mContext.getString(R.string.coupon_time_format, item.getUseStartDate(), item.getUseEndDate());
        helper.setText(R.id.tv_time_start_end, timeStart);

        helper.setText(R.id.tv_coupon_count_issue, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_coupon_count_receive, String.valueOf(item.getGot()));
        helper.setText(R.id.tv_coupon_count_use, String.valueOf(item.getUsed()));
        // Revoke shows only when the coupon allows editing. Click listeners are registered only in
        // this branch.
        if (TextUtils.equals(status, "valid")) {
            helper.setVisible(R.id.actions, true)
                    .setVisible(R.id.tv_revocation, item.isCanEdit())
                    .addOnClickListener(R.id.tv_revocation)
                    .addOnClickListener(R.id.tv_management_store)
                    .addOnClickListener(R.id.tv_give);
        } else {
            helper.setVisible(R.id.actions, false);
        }

        // This is checked after the status branch, so it overrides any visibility set there.
        if (hideActions) {
            // 需要隐藏操作按钮时不显示actions
            helper.setVisible(R.id.actions, false);
        }
    }

}
