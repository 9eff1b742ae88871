/*
 * Shows the user's submitted ad applications, each with a style image, a review-status badge, the
 * submit time and, if present, the reject reason. Taps on the image go to the base adapter's
 * child-click listener.
 */
package com.branotro.business.ui.adapter.adv;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvMeBean;
import com.branotro.business.utils.GlideUtils;

import java.util.List;

/**
 * 广告位样式图
 *
 */
public class AdvMeAdapter extends BaseQuickAdapter<AdvMeBean, BaseViewHolder> {
    private Activity activity;

    public AdvMeAdapter(List<AdvMeBean> data, Activity activity) {
        super(R.layout.item_adv_me_applyform, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvMeBean item) {
        ImageView iv_adv_icon = helper.getView(R.id.iv_adv_icon);
        ImageView iv_adv_status = helper.getView(R.id.iv_adv_status);
        String status = item.getStatus();
        // "Rejected" gives the rejected icon and "Approved" the passed icon; any other status,
        // including null, shows the in-approval icon.
        iv_adv_status.setBackgroundResource(TextUtils.equals("Rejected", status) ? R.drawable.icon_adv_rejected :
                TextUtils.equals("Approved", status) ? R.drawable.icon_adv_passed : R.drawable.icon_adv_Inapproval);
        String imageUrl = item.getImageUrl();
        GlideUtils.loadUrlImage(activity, imageUrl, iv_adv_icon);
        helper.setText(R.id.tv_apply_adv_name, item.getSubdivisionDesc());
        // The prefix means submit time; a null apply time is printed as "null" by String.format.
        helper.setText(R.id.tv_commit_time, String.format("提交时间:  %s", item.getApplyTime()));
        helper.setText(R.id.tv_refuse_reason, item.getRejectReasonDesc());
        // The reject reason is hidden when it is null or empty, so approved and pending rows show
        // no reason line.
        helper.setVisible(R.id.tv_refuse_reason, !TextUtils.isEmpty(item.getRejectReasonDesc()));
        helper.addOnClickListener(R.id.iv_adv_icon);
    }
}
