/*
 * Lists in-store categories by name with a check mark visible only on checked ones.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.InStoreClassBean;

import java.util.List;

public final class InStoreClassAdapter extends BaseQuickAdapter<InStoreClassBean, BaseViewHolder> {

    public InStoreClassAdapter(List<InStoreClassBean> data) {
        super(R.layout.instore_class_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InStoreClassBean item) {
        helper.setText(R.id.categoryName_tv, item.getCategoryName());
        // Visibility is set on every bind, so a recycled row never keeps another category's mark.
        helper.setVisible(R.id.category_check, item.isCheck());
    }
}
