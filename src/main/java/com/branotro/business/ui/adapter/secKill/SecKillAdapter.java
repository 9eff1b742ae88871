/*
 * Binds each flash-sale entry to a list row showing its time, status text, product image, name,
 * price and order count. The entry's own status decides whether the reason line, the divider and
 * the edit buttons appear. The text colour comes from the list-wide status passed to the
 * constructor, so every row in one adapter gets the same colour. Clicks on the three edit buttons
 * reach the host through the adapter's item-child click callback.
 */
package com.branotro.business.ui.adapter.secKill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.secKill.SecKillListBean;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * 秒杀 ListAdapter
 */

public class SecKillAdapter extends BaseQuickAdapter<SecKillListBean, BaseViewHolder> {


    /**
     * List-wide status fixed at construction: only "BUYING" gives the red status text, and any
     * other value, null included, gives the grey one.
     */
    private String killStatus;
    private Activity activity;

    public SecKillAdapter(Activity activity, String killStatus, List<SecKillListBean> listBeans) {
        super(R.layout.ms_layout_seckill_item, listBeans);
        this.killStatus = killStatus;
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, SecKillListBean item) {
        helper.setText(R.id.tv_sec_kill_time, FormatUtils.concatNonEmpty(item.getDate(), " ", item.getTimeRange()));
        helper.setText(R.id.tv_sec_kill_status, item.getDisplayStatusDesc());
        ImageView ivSecKillImage = helper.getView(R.id.iv_sec_kill_image);
        GlideUtils.loadUrlImage(activity, item.getItemLogoUrl(), ivSecKillImage);
        helper.setText(R.id.tv_sec_time, item.getItemName());
        // The amount goes through MoneyUtils.formatIntegerYuan before being put after the currency
        // sign.
        helper.setText(R.id.tv_sec_money, String.format("秒杀价: ¥%s", MoneyUtils.formatIntegerYuan(item.getFlashSaleAmount())));
        helper.setText(R.id.tv_sec_time4, String.format("活动单量: %d单", item.getShopOrderCount()));
        final String status = item.getStatus();
        // The colour follows the adapter's killStatus, not the item's own status.
        helper.setTextColor(R.id.tv_sec_kill_status, TextUtils.equals(killStatus, "BUYING") ? mContext.getResources().getColor(R.color.colorRed) : mContext.getResources().getColor(R.color.colorBlack999));
        // Only INVALID entries show the reason line; every other status hides it, so a recycled
        // row cannot keep an old reason.
        if (TextUtils.equals(status, "INVALID")) {
            helper.setVisible(R.id.tv_sec_time6, true);
            helper.setText(R.id.tv_sec_time6, String.format("停用原因：%s", item.getInvalidReason()));
        } else {
            helper.setVisible(R.id.tv_sec_time6, false);
        }
        // The divider shows only for VALID entries, which are also the only ones whose button
        // visibility is set below.
        helper.setVisible(R.id.view_line, TextUtils.equals(status, "VALID"));
        if (TextUtils.equals(status, "VALID")) {
            // tv_bottom_edit shows when the entry cannot be edited and the other two show when it
            // can, so only one group is visible.
            helper.setVisible(R.id.tv_bottom_edit, !item.isCanEdit());
            helper.setVisible(R.id.tv_bottom_edit2, item.isCanEdit());
            helper.setVisible(R.id.tv_bottom_edit3, item.isCanEdit());
        }
        helper.addOnClickListener(R.id.tv_bottom_edit);
        helper.addOnClickListener(R.id.tv_bottom_edit2);
        helper.addOnClickListener(R.id.tv_bottom_edit3);
    }
}
