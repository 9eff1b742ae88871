/*
 * Shows district rows with a zone name on each row, and the area name only on the first row.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.DistrictBean;

import java.util.List;

public final class DistrictAdapter extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {
    public DistrictAdapter(List<DistrictBean> data) {
        super(R.layout.district_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictBean item) {
        String areaName = item.getAreaName();
        // The area name appears only at adapter position 0 and only when non-empty. For example,
        // three zones of one area show the area name once, above the first zone.
        helper.setText(R.id.areaName_tv, TextUtils.isEmpty(areaName) || helper.getAdapterPosition() != 0 ? "" : areaName);
        helper.setText(R.id.zoneName_tv, item.getZoneName());
    }
}
