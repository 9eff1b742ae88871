package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.StoreCategoryBean;

import java.util.List;

/**
 * 门店类别 rows with a check mark on the chosen one; a tap on the row is a child click.
 */
public class StoreCategoryAdapter extends BaseQuickAdapter<StoreCategoryBean, BaseViewHolder> {

    public StoreCategoryAdapter(List<StoreCategoryBean> data) {
        super(R.layout.item_store_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCategoryBean item) {
        // setVisible(false) makes the check INVISIBLE, so it keeps its space. The row tap is a
        // child click on ll_category and does not reach the item click listener.
        helper.setText(R.id.tv_category_name, item.getCategoryName())
                .setVisible(R.id.iv_category_check, item.isCheck())
                .addOnClickListener(R.id.ll_category);
    }
}
