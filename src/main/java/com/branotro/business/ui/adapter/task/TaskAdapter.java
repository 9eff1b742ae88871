/*
 * Binds each collect-points task to a row with the shop name, a reward line, an active-date range
 * and up to two status buttons. On an "expired" list both buttons are hidden. Elsewhere, an unpaid
 * task ("New") shows only the pay button while its countdown is positive. Any other payment state
 * shows only the second button, enabled only for a valid task that still allows participation.
 * Button and log clicks reach the host through the item-child click callback.
 */
package com.branotro.business.ui.adapter.task;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.task.TaskListBean;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * 任务列表 Adapter
 */

public class TaskAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {

    /**
     * Set once from the constructor; only the value "expired" changes how rows are bound.
     */
    private String listType;

    public TaskAdapter(String isTask, List<TaskListBean> qrcodeDataBeans) {
        super(R.layout.ms_layout_task_item, qrcodeDataBeans);
        this.listType = isTask;
    }

    @SuppressLint({"ResourceAsColor", "DefaultLocale"})
    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        // For 5 collections and a prize of 10 yuan this reads "集5单返…元集点现金券", with the amount
        // formatted by MoneyUtils.formatIntegerYuan.
        helper.setText(R.id.tv_task_desc, String.format("集%d单返%s元集点现金券", item.getCollectPointTimes(), MoneyUtils.formatIntegerYuan(item.getPrizeAmount())));
        helper.setText(R.id.tv_task_date, String.format("任务有效期：%1s 至 %2s", DateUtils.formatDate(item.getActStartTime()), DateUtils.formatDate(item.getActEndTime())));
        helper.addOnClickListener(R.id.tv_task_status);
        helper.addOnClickListener(R.id.tv_task_status2);
        helper.addOnClickListener(R.id.iv_task_log);
        TextView tvTask = helper.getView(R.id.tv_task_status2);
        if (!TextUtils.equals(listType, "expired")) {
            final String participationStatus = item.getParticipationStatus();
            final String status = item.getStatus();
            // Only the exact value "New" counts as unpaid; the countdown in seconds is shown
            // through FormatUtils.formatSeconds after the pay label.
            if (TextUtils.equals(item.getPayStatus(), "New")) {
                int countDownTime = item.getCountDownTime();
                if (countDownTime > 0) {
                    helper.setVisible(R.id.tv_task_status, true);
                    helper.setText(R.id.tv_task_status, String.format("去支付%s",  FormatUtils.formatSeconds(countDownTime)));
                } else {
                    helper.setVisible(R.id.tv_task_status, false);
                }
            } else {
                helper.setVisible(R.id.tv_task_status, false);
                helper.setVisible(R.id.tv_task_status2, true);
                // Both "Valid" and "Allow" are required; any other mix disables the button and
                // labels the task as stopped.
                if (TextUtils.equals("Valid", status) && TextUtils.equals("Allow", participationStatus)) {
                    tvTask.setEnabled(true);
                    tvTask.setBackgroundResource(R.drawable.ms_shape_task_status_background);
                    tvTask.setText("停止任务");
                } else {
                    tvTask.setEnabled(false);
                    tvTask.setBackgroundResource(R.drawable.ms_shape_buy_detail_background_end);
                    tvTask.setText("任务已停止");
                }
                // Returning here keeps the final line from hiding the second button this branch
                // has just shown.
                return;
            }
        } else {
            helper.setVisible(R.id.tv_task_status, false);
        }
        // Reached only for expired lists and unpaid tasks, neither of which shows the second
        // button.
        helper.setVisible(R.id.tv_task_status2, false);
    }
}
