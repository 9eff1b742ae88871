package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.MyStoreBean;

import java.util.List;

/**
 * 我的店铺 rows: name and status (a tap opens the status menu), and buttons for settings, delivery
 * team, ratings, food-safety insurance (where the zone offers it) and the qualification remark
 * (when there is one). All of them are child clicks.
 */
public class StoreListAdapter extends BaseQuickAdapter<MyStoreBean, BaseViewHolder> {

    public StoreListAdapter(List<MyStoreBean> data) {
        super(R.layout.item_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStoreBean item) {
        // All buttons are child clicks, so the listener tells them apart by view id. Hidden
        // buttons keep their listener, but setVisible(false) leaves them INVISIBLE: they keep
        // their space and take no taps.
        helper.setText(R.id.tv_store_name, item.getShopName())
                .setText(R.id.tv_apply_status, item.getStatusDesc())
                .setVisible(R.id.tv_foodSecurity, item.isZoneFoodSafetyInsuranceSwitch())
                .setVisible(R.id.tv_autograph, !TextUtils.isEmpty(item.getShopInfoApplyRemark()))
                .addOnClickListener(R.id.tv_apply_status)
                .addOnClickListener(R.id.tv_setting)
                .addOnClickListener(R.id.tv_team)
                .addOnClickListener(R.id.tv_score)
                .addOnClickListener(R.id.tv_foodSecurity)
                .addOnClickListener(R.id.tv_autograph);
    }
}
