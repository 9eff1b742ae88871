/*
 * Shows commodity rows with a name, a logo loaded through GlideUtils and a divider shadow that is
 * hidden on the last row. ll_categories is registered for the adapter's child-click callback.
 */
package com.branotro.business.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.CommodityFragmentBean;
import com.branotro.business.utils.GlideUtils;

import java.util.List;

public final class CommodityFragmentAdapter extends BaseQuickAdapter<CommodityFragmentBean, BaseViewHolder> {

    public CommodityFragmentAdapter(List<CommodityFragmentBean> data) {
        super(R.layout.adapter_commodity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityFragmentBean item) {
        // With n items only position n-1 hides the shadow; the else branch restores it on recycled
        // rows.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            // Hide the divider shadow of the last item.
            helper.setVisible(R.id.divider_shadow, false);
        } else {
            helper.setVisible(R.id.divider_shadow, true);
        }
        helper.addOnClickListener(R.id.ll_categories)
                .setText(R.id.tv_tile, item.getItemName());
        ImageView img = helper.getView(R.id.iv_imag);
        // mContext is cast to Activity, so the list's context must be an Activity or the cast
        // throws ClassCastException.
        GlideUtils.loadUrlImage((Activity) mContext, item.getLogoUrl(), img);
    }

}
