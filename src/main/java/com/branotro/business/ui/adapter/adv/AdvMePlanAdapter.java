/*
 * Binds the user's ad plans, each with name, zone, organisation, creation time and a colored
 * status. Mixed sale orders get a main or supplement tag on the name. New orders with time left
 * show a pay button with a countdown, and New orders with none left are shown as invalid.
 */
package com.branotro.business.ui.adapter.adv;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvMePlanBean;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

/**
 * 我的计划
 *
 */
public final class AdvMePlanAdapter extends BaseQuickAdapter<AdvMePlanBean, BaseViewHolder> {

    public AdvMePlanAdapter(List<AdvMePlanBean> data) {
        super(R.layout.item_adv_me_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvMePlanBean item) {
        String adv_name = item.getSubdivisionDesc();
        String sale_type = item.getSaleType();
        // Only "Mixed" orders get a tag: no parent order ID marks the main ad, so "A" becomes
        // "A[主广告]"; a parent order ID marks a supplementary segment.
        if (TextUtils.equals(sale_type, "Mixed")) {
            if (item.getParentOrderId() == null) {
                adv_name = String.format("%s[主广告]", adv_name);
            } else {
                adv_name = String.format("%s[补充售卖广告细分]", adv_name);
            }
        }
        helper.setText(R.id.tv_adv_name, adv_name);
        helper.setText(R.id.tv_adv_place, item.getBizZoneName());
        helper.setText(R.id.tv_adv_user, item.getOrgName());
        helper.setText(R.id.tv_adv_time, item.getCreateTime());
        String status = item.getStatus();
        TextView tv_adv_status = helper.getView(R.id.tv_adv_status);
        TextView tv_plan_free_pay = helper.getView(R.id.tv_plan_free_pay);
        // Status text is set from the description first; the expired New case below overwrites it
        // with "无效".
        tv_adv_status.setText(item.getStatusDesc());
        if (TextUtils.equals(status, "Launching")) {
            tv_adv_status.setTextColor(mContext.getResources().getColor(R.color.color_item_green));
            tv_plan_free_pay.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "WaitLaunch")) {
            tv_adv_status.setTextColor(mContext.getResources().getColor(R.color.color_item_yellow));
            tv_plan_free_pay.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "New")) {
            // A positive countdown in seconds shows the pay button with the formatted remaining
            // time; zero or negative shows the row as invalid in grey.
            int second = item.getCountDownTime();
            if (second > 0) {
                tv_plan_free_pay.setVisibility(View.VISIBLE);
                tv_adv_status.setTextColor(mContext.getResources().getColor(R.color.color_item_orange));
                tv_plan_free_pay.setText(String.format("去支付%s", FormatUtils.formatSeconds(second)));
            } else {
                tv_adv_status.setTextColor(mContext.getResources().getColor(R.color.color_item_gray));
                tv_adv_status.setText("无效");
                tv_plan_free_pay.setVisibility(View.GONE);
            }
        } else {
            tv_plan_free_pay.setVisibility(View.GONE);
            tv_adv_status.setTextColor(mContext.getResources().getColor(R.color.color_item_gray));
        }

        // Both the whole row and the pay button are registered as child-click targets, so the
        // owner can tell them apart by view ID.
        helper.addOnClickListener(R.id.rl_adv_plan);
        helper.addOnClickListener(R.id.tv_plan_free_pay);
    }
}
