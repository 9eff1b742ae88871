package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.MyStoreBean;

import java.util.List;

/**
 * 店铺 search results: name and status; from the home screen (sourceType "home") only the name,
 * since the list then starts with a 全部 entry that has no status.
 */
public class StoreSearchAdapter extends BaseQuickAdapter<MyStoreBean, BaseViewHolder> {

    private final String sourceType;

    public StoreSearchAdapter(List<MyStoreBean> data, String sourceType) {
        super(R.layout.item_store_search, data);
        this.sourceType = sourceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStoreBean item) {
        // Status shows only outside "home" and only when non-empty. The text is still set while
        // hidden, so a recycled row never carries an old status.
        boolean showStatus = !TextUtils.equals("home", sourceType) && !TextUtils.isEmpty(item.getStatusDesc());
        helper.setText(R.id.tv_store_name, item.getShopName())
                .setText(R.id.tv_store_status, item.getStatusDesc())
                .setVisible(R.id.tv_store_status, showStatus);
    }
}
