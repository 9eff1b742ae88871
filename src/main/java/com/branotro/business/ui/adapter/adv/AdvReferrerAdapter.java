/*
 * Lists referrers as "name (mobile)", with a checked or unchecked icon that follows each bean's
 * isSelect flag.
 */
package com.branotro.business.ui.adapter.adv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvReferrerBean;

import java.util.List;

public final class AdvReferrerAdapter extends BaseQuickAdapter<AdvReferrerBean, BaseViewHolder> {

    public AdvReferrerAdapter(List<AdvReferrerBean> data) {
        super(R.layout.item_referrer_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvReferrerBean item) {
        // %1s and %2s are minimum widths, not argument indexes, so the arguments fill in order:
        // name "A" and mobile "B" give "A (B)".
        helper.setText(R.id.tv_position_name, String.format("%1s (%2s)", item.getName(), item.getMobile()));
        helper.setBackgroundRes(R.id.iv_item_check, item.isSelect() ? R.drawable.icon_check_select : R.drawable.icon_check_normal);
    }
}
