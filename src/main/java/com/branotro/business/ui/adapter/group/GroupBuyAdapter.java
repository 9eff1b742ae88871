/*
 * Binds a merchant's group-buy activity list into item_activity_group rows. Each bind maps the
 * status string to a colour pair, then fills the goods image, name, group and single prices, stock
 * and date range. It then turns the delete, pause/continue and pay-countdown controls on or off by
 * status. Taps on those controls are not handled here; they are registered as child clicks for the
 * listener the host sets on the adapter.
 */
package com.branotro.business.ui.adapter.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.group.GroupListBean;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class GroupBuyAdapter extends BaseQuickAdapter<GroupListBean, BaseViewHolder> {

    /**
     * Passed to GlideUtils as the context for image loading.
     */
    private Activity activity;

    public GroupBuyAdapter(List<GroupListBean> data, Activity activity) {
        super(R.layout.item_activity_group, data);
        this.activity = activity;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, GroupListBean item) {
        ImageView image = helper.getView(R.id.iv_goods);
        TextView tvStatus = helper.getView(R.id.tv_status);
        String statusDesc = item.getStatusDesc();
        String status = item.getStatus();
        // There are three colour schemes. New uses _5f5f5f on _dde0e7, and Launching and
        // WaitLaunch use _09b8a2 on _d0e0dd. Any other status, including Paused or null, falls
        // through to the last pair.
        if (TextUtils.equals("New", status)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._5f5f5f));
            tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color._dde0e7));
        } else if (TextUtils.equals("Launching", status) || TextUtils.equals("WaitLaunch", status)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._09b8a2));
            tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color._d0e0dd));
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.group_status_text));
            tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color._fff4ed));
        }
        tvStatus.setText(statusDesc);
        GlideUtils.loadUrlImage(activity, item.getShopItemUrl(), image);
        helper.setText(R.id.tv_title, item.getShopItemName());
        helper.setText(R.id.tv_group_price, String.format("拼团价¥%s", MoneyUtils.formatIntegerYuan(item.getGroupPrice())));
        helper.setText(R.id.tv_single_price, String.format("¥%s", MoneyUtils.formatIntegerYuan(item.getOriginPrice())));
        // %d needs an integral stock value; a stock of 5 reads as 5份.
        helper.setText(R.id.tv_group_stock, String.format("%d份", item.getStock()));
        helper.setText(R.id.tv_activity_date, String.format("%1s 至 %2s", item.getStartDate(), item.getEndDate()));
        //未开始、进行中、暂停中时显示删除
        if (TextUtils.equals("WaitLaunch", status) || TextUtils.equals("Launching", status)
                || TextUtils.equals("Paused", status)) {
            // Each branch sets visibility both ways because row views are recycled and would
            // otherwise keep the previous item's state.
            helper.setVisible(R.id.tv_delete, true);
        } else {
            helper.setVisible(R.id.tv_delete, false);
        }
        //进行中显示暂停，暂停中显示继续
        if (TextUtils.equals("Launching", status) || TextUtils.equals("Paused", status)) {
            helper.setVisible(R.id.tv_pause, true);
            // Only Launching or Paused reach here, so a running activity offers 暂停 and a paused
            // one offers 继续.
            helper.setText(R.id.tv_pause, TextUtils.equals("Launching", status) ? "暂停" : "继续");
        } else {
            helper.setVisible(R.id.tv_pause, false);
        }
        //新建的需要显示支付倒计时
        if (TextUtils.equals(status, "New")) {
            int countDownTime = item.getCountDownTime();
            // Only a positive countdown is shown. Zero or a negative value hides it, as does every
            // status other than New.
            if (countDownTime > 0) {
                helper.setVisible(R.id.tv_count_down, true);
                helper.setText(R.id.tv_count_down, String.format("去支付%s", FormatUtils.formatSeconds(countDownTime)));
            } else {
                helper.setVisible(R.id.tv_count_down, false);
            }
        } else {
            helper.setVisible(R.id.tv_count_down, false);
        }
        //添加点击事件
        helper.addOnClickListener(R.id.iv_goods);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_pause);
        helper.addOnClickListener(R.id.tv_count_down);
        helper.addOnClickListener(R.id.ll_check_container);
    }
}
