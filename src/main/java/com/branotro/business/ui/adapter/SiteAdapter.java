/*
 * Lists SiteByZoneBean entries as checkbox rows, labelled by site name when a site code exists and
 * by building name otherwise, with taps on the checkbox going to the adapter's child-click
 * listener.
 */
package com.branotro.business.ui.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.litepal.SiteByZoneBean;

import java.util.List;

public final class SiteAdapter extends BaseQuickAdapter<SiteByZoneBean, BaseViewHolder> {



    public SiteAdapter(@Nullable List<SiteByZoneBean> data) {
        super(R.layout.item_site,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteByZoneBean item) {
        bindSite(helper,item);
    }

    protected void bindSite(BaseViewHolder holder, SiteByZoneBean temp) {
        // Both branches set the checked state explicitly so a reused row never keeps the previous
        // item's tick.
        if (temp.isCheck()) {
            holder.setChecked(R.id.cb, true);
        } else {
            holder.setChecked(R.id.cb, false);
        }
        // Example: a null or empty site code shows the building name and hides the cabinet icon,
        // while any non-empty code shows the site name with the icon.
        if (!TextUtils.isEmpty(temp.getSiteCode())) {
            holder.setText(R.id.cb, temp.getSiteName()).setVisible(R.id.img_cabinet, true);
        } else {
            holder.setText(R.id.cb, temp.getBuildingName()).setVisible(R.id.img_cabinet, false);
        }
        holder.addOnClickListener(R.id.cb);
    }


}
