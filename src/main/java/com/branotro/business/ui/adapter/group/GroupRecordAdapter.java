/*
 * Binds a merchant's group-buy records and their sales statistics into item_group_record rows.
 * Each bind first decides which parts of the row show, based on status and scale. It then styles
 * the status badge and operate button, fills the goods, price, stock, time and statistics text,
 * and finally registers child clicks for the host's listener. Because rows are recycled, every
 * visibility is set on each bind, to both true and false.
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
import com.branotro.business.ui.bean.group.GroupActivityItemBean;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class GroupRecordAdapter extends BaseQuickAdapter<GroupActivityItemBean, BaseViewHolder> {

    private Activity activity;

    public GroupRecordAdapter(List<GroupActivityItemBean> data, Activity activity) {
        super(R.layout.item_group_record, data);
        this.activity = activity;
    }

    @SuppressLint({"ResourceType", "DefaultLocale"})
    @Override
    protected void convert(BaseViewHolder helper, GroupActivityItemBean item) {
        ImageView image = helper.getView(R.id.iv_goods);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvOperate = helper.getView(R.id.tv_operate);
        String status = item.getStatus();
        //已结束或已终止时隐藏编辑入口
        helper.setVisible(R.id.ll_edit, !TextUtils.equals("Finished", status) && !TextUtils.equals("Stop", status));
        // The operate button appears only for Launching and Paused, the only branches below that
        // give it text and colour.
        helper.setVisible(R.id.tv_operate, TextUtils.equals("Launching", status) || TextUtils.equals("Paused", status));
        // The statistics block shows only while Paused, and the order container is hidden for
        // every status.
        helper.setVisible(R.id.ll_data_container, TextUtils.equals("Paused", status));
        helper.setVisible(R.id.rl_order_container, false);
        // The check-order link shows for a BIG scale or when the item has more than one spec
        // entry, and a null list counts as none. For example, one entry with a scale other than
        // BIG hides it.
        helper.setVisible(R.id.tv_check_order, TextUtils.equals("BIG", item.getScale()) || (item.getItemList() != null && item.getItemList().size() > 1));
        //设置状态
        if (TextUtils.equals("Launching", status)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._fb721f));
            tvOperate.setTextColor(mContext.getResources().getColor(R.color._f86427));
            tvStatus.setBackgroundResource(R.drawable.bg_group_process);
            tvStatus.setText("进行中");
            tvOperate.setText("暂停");
        } else if (TextUtils.equals("Paused", status)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._f86427));
            tvOperate.setTextColor(mContext.getResources().getColor(R.color._fb721f));
            tvStatus.setBackgroundResource(R.drawable.bg_group_pause);
            tvStatus.setText("暂停中");
            tvOperate.setText("继续");
        } else if (TextUtils.equals("WaitLaunch", status) || TextUtils.equals("Paid", status)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._fbbb1f));
            tvStatus.setBackgroundResource(R.drawable.bg_group_un_start);
            tvStatus.setText("未开始");
        } else if (TextUtils.equals("Finished", status)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._999999));
            tvStatus.setBackgroundResource(R.drawable.bg_group_end_time);
            tvStatus.setText("已结束");
        } else if (TextUtils.equals("Stop", status)) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._999999));
            tvStatus.setBackgroundResource(R.drawable.bg_group_end_time);
            tvStatus.setText("已终止");
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color._999999));
            tvStatus.setBackgroundResource(R.drawable.bg_group_end_time);
        }
        GlideUtils.loadUrlImage(activity, item.getShopItemUrl(), image);
        helper.setText(R.id.tv_title, item.getShopItemName());
        helper.setText(R.id.tv_sub_title, item.getActivityName());
        helper.setText(R.id.tv_group_price, String.format("¥%s", MoneyUtils.formatIntegerYuan(item.getGroupPrice())));
        helper.setText(R.id.tv_single_price, String.format("单买价¥%s", MoneyUtils.formatIntegerYuan(item.getOriginPrice())));
        // %d needs an integral leftStock; a value of 3 reads as 剩余3份.
        helper.setText(R.id.tv_group_stock, String.format("剩余%d份", item.getLeftStock()));
        // %1s is a plain string with a minimum width of one, so the dates appear exactly as the
        // bean gives them.
        helper.setText(R.id.tv_activity_time, String.format("活动时间：%1s 至 %2s", item.getStartDate(), item.getEndDate()));
        helper.setText(R.id.tv_create_time, String.format("创建时间：%s", item.getCreateTime()));
        // The count and amounts below feed the statistics block. They are set on every bind even
        // though the block is visible only while Paused.
        helper.setText(R.id.tv_order_count, String.valueOf(item.getShopOrderCount()));
        //设置成交金额
        helper.setText(R.id.tv_order_amount, MoneyUtils.formatIntegerYuan(item.getShopOrderPayAmount()));
        //设置商品折扣
        helper.setText(R.id.tv_goods_amount, MoneyUtils.formatIntegerYuan(item.getShopPartDiscountAmount()));
        //设置件单价
        helper.setText(R.id.tv_price_goods, MoneyUtils.formatIntegerYuan(item.getShopOrderUnitAmount()));
        //设置营销力度，和投资回报率
        helper.setText(R.id.tv_marketing_efforts, FormatUtils.concatNonEmpty(String.valueOf(item.getMarketingEffort()), "%"));
        // ROI, like marketing effort above, is turned into text with String.valueOf before
        // FormatUtils.concatNonEmpty adds the percent sign.
        helper.setText(R.id.tv_investment_returns, FormatUtils.concatNonEmpty(String.valueOf(item.getRoi()), "%"));
        //添加点击事件
        helper.addOnClickListener(R.id.tv_operate);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_title);
        helper.addOnClickListener(R.id.ll_data_container);
        helper.addOnClickListener(R.id.tv_check_order);
        // These ids reach the adapter's child click listener set by the host, and views hidden
        // above by status cannot be tapped.
        helper.addOnClickListener(R.id.btn_group_stop);
    }
}
