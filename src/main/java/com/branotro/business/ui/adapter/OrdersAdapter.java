/*
 * Binds the main order card for one tab of the order list. Each bind derives the action button,
 * the elapsed-time hint, the print state, the offline-cash feedback badge and several visibility
 * flags from the order's status code and time fields. It then registers every actionable child
 * view, so taps reach the adapter's child-click listener with the row position. The tabStatus
 * given at construction only controls the node-search link; all other decisions come from the
 * bound OrdersBean.
 */
package com.branotro.business.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class OrdersAdapter extends BaseQuickAdapter<OrdersBean, BaseViewHolder> {
    /**
     * Tab key passed in by the caller and compared with "waitDeliver" on each bind.
     */
    private String tabStatus;

    public OrdersAdapter(String tabStatus, List<OrdersBean> list) {
        super(R.layout.item_orders_load, list);
        this.tabStatus = tabStatus;
    }

    @SuppressLint({"ResourceAsColor", "DefaultLocale"})
    @Override
    protected void convert(BaseViewHolder helper, OrdersBean item) {
        String statusCode = item.getStatus();
        // The masked number drives the call block: an empty result hides it with GONE instead of
        // leaving an empty gap.
        String mobile = FormatUtils.maskPhone(item.getReceiverMobile());

        if (!TextUtils.isEmpty(mobile)) {
            helper.setVisible(R.id.call_phone_text, true);
            helper.setText(R.id.textView_orderUserMobile, mobile);
        } else {
            helper.getView(R.id.call_phone_text).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_orderNo, String.valueOf(item.getOrderShortNo()))
                .setText(R.id.textView_payWay, item.getDiningTypeDesc());

        TextView tvWareState = helper.getView(R.id.tv_ware_state);
        int printStatus = item.getPrintStatus();
        // Print status 1 shows print failed, 2 (printed before) shows 已打印, and any other value
        // shows 未打印 (to be printed after).
        tvWareState.setText(printStatus == 1 ? R.string.print_status_printFail : printStatus == 2 ? R.string.print_status_printBefore : R.string.print_status_printAfter);
        helper.setText(R.id.textView_orderState, item.getStatusDesc());

        String opText = "";
        // "Paid" orders get 接单. Other orders show the button only when isShowReady is true, with
        // 催单 for "MealReady" and 发单 for any other status. If isShowReady is false the button is
        // hidden and its text stays "".
        boolean isPay = TextUtils.equals(statusCode, "Paid");
        if (isPay) {
            opText = "接单";
            helper.setVisible(R.id.accept_order_text, true);
        } else {
            if (item.isShowReady()) {
                opText = TextUtils.equals(statusCode, "MealReady") ? "催单" : "发单";
                helper.setVisible(R.id.accept_order_text, true);
            } else {
                helper.setVisible(R.id.accept_order_text, false);
            }
        }

        String acceptCountDown = item.getAcceptCountDown();
        String readyUseTime = item.getReadyUseTime();
        String collectUseTime = item.getCollectUseTime();
        String deliverUseTime = item.getDeliverUseTime();
        String orderUseTime = item.getOrderUseTime();
        String tips = "";
        String timeTips = "";
        // The first non-empty duration wins, in the order accept countdown, ready, collect,
        // deliver, order. An order with both readyUseTime and deliverUseTime shows only the 备餐用时
        // line with the pay time. If all five are empty, both texts become "".
        if (!TextUtils.isEmpty(acceptCountDown)) {
            tips = String.format("接单倒计时：%s", acceptCountDown);
            timeTips = String.format("支付时间：%s", item.getPayTime());
        } else if (!TextUtils.isEmpty(readyUseTime)) {
            tips = String.format("备餐用时：%s", readyUseTime);
            timeTips = String.format("支付时间：%s", item.getPayTime());
        } else if (!TextUtils.isEmpty(collectUseTime)) {
            tips = String.format("骑士到店用时：%s", collectUseTime);
            timeTips = String.format("骑士接单时间：%s", item.getMealReadyTime());
        } else if (!TextUtils.isEmpty(deliverUseTime)) {
            tips = String.format("骑士配送用时：%s", deliverUseTime);
            timeTips = String.format("骑士取餐时间：%s", item.getPickTime());
        } else if (!TextUtils.isEmpty(orderUseTime)) {
            tips = String.format("订单用时：%s", orderUseTime);
            timeTips = String.format("完成配送时间：%s", item.getDeliverTime());
        }

        helper.setText(R.id.tv_time_tips, tips);
        helper.setText(R.id.tv_time_tips_node, timeTips);
        //时间用时显示控制
        helper.setVisible(R.id.tv_time_tips_pl, !(TextUtils.isEmpty(acceptCountDown)
                && TextUtils.isEmpty(readyUseTime) && TextUtils.isEmpty(collectUseTime)
                && TextUtils.isEmpty(deliverUseTime) && TextUtils.isEmpty(orderUseTime)));
        helper.setText(R.id.accept_order_text, opText);

        //刷脸
        helper.setVisible(R.id.ship_text, item.isShowFace());

        helper.setText(R.id.tv_address, String.format("地址：%s", item.getReceiverAddress()));

        helper.setText(R.id.tv_remark, String.format("订单备注：%s", TextUtils.isEmpty(item.getRemark()) ? "无" : item.getRemark()));

        helper.setText(R.id.textView_totalCount, String.format("%d件", item.getItemQuantity()));
        helper.setText(R.id.textView_forecastMoney, "¥" + MoneyUtils.formatDoubleYuan(item.getForecastMoney()));
        helper.setText(R.id.textView_shipTime, item.getShipTime());
        helper.setTextColor(R.id.textView_shipTime, mContext.getResources().getColor(item.isBook() ? R.color.colorTextRed : R.color.colorTextDarkGrey));
        // The notify-take button shows only for "MchAccept" orders that have no team name yet; any
        // other status hides it.
        if (TextUtils.equals(statusCode, "MchAccept")) {
            helper.setVisible(R.id.notify_take_text, TextUtils.isEmpty(item.getTeamName()));
        } else {
            helper.setVisible(R.id.notify_take_text, false);
        }
        // The publish icon appears when DateUtils.getTimeDiff of the order time is at most 6 and
        // the status is none of "Paid", "Cancelled" or "Invalid".
        helper.setVisible(R.id.iv_publish_order, DateUtils.getTimeDiff(item.getOrderTime()) <= 6 && !TextUtils.equals(statusCode, "Paid")
                && !TextUtils.equals(statusCode, "Cancelled") && !TextUtils.equals(statusCode, "Invalid"));
        helper.setVisible(R.id.tv_shop_pay_cash, item.isOfflinePaySwitch());
        // "waitFeedback" uses the red background with white text and shows only while
        // DateUtils.isInTime accepts the pay time. "feedbacked" always shows, with a grey
        // background and red text, and any other status hides the badge.
        if (item.isOfflinePaySwitch()) {
            String supplierPayTransferStatus = item.getFeedbackStatus();
            TextView tvExpectedCash = (TextView) helper.getView(R.id.feedback_text);
            helper.setText(R.id.tv_shop_total_cash_amount, "¥" + MoneyUtils.formatDoubleYuan(item.getTotalAmount()));
            if (TextUtils.equals(supplierPayTransferStatus, "waitFeedback")) {
//                待反馈
                tvExpectedCash.setBackgroundResource(R.drawable.icon_bg_ff5353_5);
                tvExpectedCash.setTextColor(mContext.getResources().getColor(R.color.colorTextWhite));
                helper.setVisible(R.id.feedback_text, DateUtils.isInTime(item.getPayTime()));
            } else if (TextUtils.equals(supplierPayTransferStatus, "feedbacked")) {
//                已反馈
                tvExpectedCash.setBackgroundResource(R.drawable.bg_background_ripple_grey);
                tvExpectedCash.setTextColor(mContext.getResources().getColor(R.color.colorTextRed));
                helper.setVisible(R.id.feedback_text, true);
            } else {
//                无
                helper.setVisible(R.id.feedback_text, false);
            }
        }
        //外卖节点查询
        helper.setVisible(R.id.tv_order_nodes_search, !TextUtils.equals(tabStatus, "waitDeliver"));
        // All these child IDs are registered on every bind and the click handler tells them apart
        // by view ID, so a new action button needs its ID added here.
        helper.addOnClickListener(R.id.accept_order_text);
        helper.addOnClickListener(R.id.ship_text);
        helper.addOnClickListener(R.id.call_phone_text);
        helper.addOnClickListener(R.id.copy_mobile_text);
        helper.addOnClickListener(R.id.send_sms_text);
        helper.addOnClickListener(R.id.online_text);
        helper.addOnClickListener(R.id.notify_take_text);
        helper.addOnClickListener(R.id.ll_remark);
        helper.addOnClickListener(R.id.give_coupon_text);
        helper.addOnClickListener(R.id.iv_publish_order);
        helper.addOnClickListener(R.id.order_detail_text);
        helper.addOnClickListener(R.id.tv_order_nodes_search);
        helper.addOnClickListener(R.id.feedback_text);
    }
}
