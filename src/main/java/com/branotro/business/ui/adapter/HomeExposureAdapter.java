/*
 * Shows exposure nodes with name, time, remark and a handling-status label on each row.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.Nodes;

public final class HomeExposureAdapter extends BaseQuickAdapter<Nodes, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Nodes item) {
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.time_tv, item.getTime())
                .setText(R.id.remark_tv, item.getRemark())
                .setText(R.id.statusLabel_btn, item.getHandleStatusLabel());
    }

    /**
     * Protected and takes no data list, so it can only be built by subclasses or code in the same
     * package.
     */
    protected HomeExposureAdapter() {
        super(0);
    }
}
