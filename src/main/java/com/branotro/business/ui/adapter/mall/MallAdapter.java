/*
 * Fills each row of item_layout_mall from a MallBean as BaseQuickAdapter binds the row. convert
 * works out three things from the order status and the remaining countdown: the status badge
 * background, the badge text and whether the pay button shows. It then fills in the shop line, the
 * goods name tagged with its coupon mode, and the exposure date range. Taps on the name, the pay
 * button and the more button go to the adapter's item-child click listener.
 */
package com.branotro.business.ui.adapter.mall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.mall.MallBean;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<MallBean, BaseViewHolder> {

    public MallAdapter(List<MallBean> mallBeans, Activity activity) {
        super(R.layout.item_layout_mall, mallBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallBean mallBean) {
        String status = mallBean.getStatus();
        TextView statusTxt = helper.getView(R.id.item_coupon_status);
        TextView goDeal = helper.getView(R.id.item_go_pay);
        // Only a "NEW" order shows the pay button. For other statuses it is hidden, so a recycled
        // row does not keep whatever the previous item left.
        boolean isNew = TextUtils.equals(status, "NEW");
        if (isNew) {
            statusTxt.setBackgroundResource(R.drawable.draw_4f95ff_13dp_r_gradient_bg);
            // The remaining countdown is passed to FormatUtils.formatSeconds and added to the pay
            // label. It is shown only while it is above zero.
            int duration = mallBean.getCountDownTime();
            // A "NEW" order with no countdown left is shown as invalid. The later status switch
            // keeps that badge text in its default branch, where "NEW" falls.
            if (duration > 0) {
                goDeal.setVisibility(View.VISIBLE);
                goDeal.setText(String.format("去支付%s", FormatUtils.formatSeconds(duration)));
            } else {
                statusTxt.setText("无效");
                goDeal.setVisibility(View.GONE);
            }
        } else {
            // WAIT_EFFECT gets the 2c97ff stroke background and IN_EFFECT the ff4f4f gradient.
            // Every other non-NEW status, including PAYING, PAID, INVALID, STOP, FINISHED, an
            // unknown value or null, gets the 8fb1b6 gradient.
            int bg = TextUtils.equals(status, "WAIT_EFFECT")
                    ? R.drawable.draw_2c97ff_2dp_r_stroke_bg :
                    (TextUtils.equals(status, "IN_EFFECT") ? R.drawable.draw_ff4f4f_13dp_r_gradient_bg : R.drawable.draw_8fb1b6_13dp_r_gradient_bg);
            statusTxt.setBackgroundResource(bg);
            goDeal.setVisibility(View.GONE);
        }
        // The else branch covers NEW, unknown statuses and null. A NEW order with countdown 0 gets
        // "无效", and a NEW order with time left gets "待支付". A null status has isNew false, so it
        // also gets "待支付".
        String statusValue;
        if (TextUtils.equals(status, "PAYING")) {
            statusValue = "支付中";
        } else if (TextUtils.equals(status, "PAID")) {
            statusValue = "已支付";
        } else if (TextUtils.equals(status, "WAIT_EFFECT")) {
            statusValue = "待生效";
        } else if (TextUtils.equals(status, "IN_EFFECT")) {
            statusValue = "生效中";
        } else if (TextUtils.equals(status, "INVALID")) {
            statusValue = "无效";
        } else if (TextUtils.equals(status, "STOP")) {
            statusValue = "已终止";
        } else if (TextUtils.equals(status, "FINISHED")) {
            statusValue = "已结束";
        } else {
            statusValue = isNew && mallBean.getCountDownTime() <= 0 ? "无效" : "待支付";
        }
        statusTxt.setText(statusValue);
        helper.setText(R.id.item_coupon_source, String.format("参与活动店铺：%s", mallBean.getShopName()));
        String mode;
        // A missing value-info map leaves mode empty. An empty mode matches neither literal below
        // and falls through to the "共担券" label.
        if (mallBean.getValueInfoMap() != null) {
            mode = mallBean.getValueInfoMap().getPartakeMode();
        } else {
            mode = "";
        }
        String couponModel = TextUtils.equals(mode, "plarform")
                ? "平台券" : (TextUtils.equals(mode, "shop") ? "店铺券" : "共担券");

        helper.setText(R.id.item_coupon_name, String.format("%1s [%2s]", mallBean.getGoodsName(), couponModel));
        helper.setText(R.id.item_exposure_time, String.format("曝光时间：%1s至%2s",
                DateUtils.formatDate(mallBean.getUseStartTime()),
                DateUtils.formatDate(mallBean.getUseEndTime())));
        // These listeners are added on every bind. The pay button is added even when it is GONE,
        // but a GONE view takes no taps.
        helper.addOnClickListener(R.id.item_coupon_name);
        helper.addOnClickListener(R.id.item_go_pay);
        helper.addOnClickListener(R.id.item_coupon_more);
    }

}
