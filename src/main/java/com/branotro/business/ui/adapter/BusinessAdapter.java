/*
 * Fills each business row with the item's master image, loaded through GlideUtils, plus its title
 * and full address. The call_phone view is registered so taps reach the adapter's child-click
 * callback.
 */
package com.branotro.business.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.BusinessBean;
import com.branotro.business.utils.GlideUtils;

import java.util.List;

public class BusinessAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {

    /**
     * This Activity is passed to GlideUtils for every image load and is held for the adapter's
     * whole lifetime.
     */
    private Activity activity;

    public BusinessAdapter(List<BusinessBean> data, Activity activity) {
        super(R.layout.adapter_home_business, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessBean item) {
        ImageView img = helper.getView(R.id.img_head);
        GlideUtils.loadUrlImage(activity, item.getMasterImg(), img);
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.address, item.getFullAddress());
        helper.addOnClickListener(R.id.call_phone);
    }

}
