package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.MyStoreBean;

import java.util.List;

/**
 * 店铺 list: name and status; when the list is filtered to a protocol type (storeType set) the
 * row says which protocol a tap shows instead of the status.
 */
public class StoreAdapter extends BaseQuickAdapter<MyStoreBean, BaseViewHolder> {

    private final String storeType;

    public StoreAdapter(List<MyStoreBean> data, String storeType) {
        super(R.layout.item_store, data);
        this.storeType = storeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStoreBean item) {
        String status;
        // With no storeType the bean's own status is shown. Any non-empty storeType other than
        // "food" shows 入网协议, so another protocol type needs its own branch here.
        if (TextUtils.isEmpty(storeType)) {
            status = item.getStatusDesc();
        } else {
            status = TextUtils.equals(storeType, "food") ? "食品安全协议" : "入网协议";
        }
        helper.setText(R.id.tv_store_name, item.getShopName())
                .setText(R.id.tv_store_status, status);
    }
}
