/*
 * Shows one category name per row and registers ll_categories for the adapter's child-click
 * callback. The divider shadow is hidden on the last row only.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.CategoriesBean;

import java.util.List;

public final class CategoriesFragmentAdapter extends BaseQuickAdapter<CategoriesBean, BaseViewHolder> {

    public CategoriesFragmentAdapter(List<CategoriesBean> data) {
        super(R.layout.adapter_categories_fragment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        // Example: with 3 items only position 2 hides its shadow. The else branch is needed
        // because a recycled row may still carry a hidden shadow from an earlier last-position
        // bind.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            // Hide the divider shadow of the last item.
            helper.setVisible(R.id.divider_shadow, false);
        } else {
            helper.setVisible(R.id.divider_shadow, true);
        }
        helper.addOnClickListener(R.id.ll_categories)
                .setText(R.id.tv_categories_name, item.getCategoryName());
    }

}
