/*
 * Turns each spec group into two text fields: its name, and a single string built from all of its
 * specs. A read-only view therefore needs no nested list.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.SpeManageBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * Read-only 规格 summary of a goods: each group's name and its specs with prices on one line.
 */
public class SpeShowAdapter extends BaseQuickAdapter<SpeManageBean, BaseViewHolder> {

    public SpeShowAdapter(List<SpeManageBean> data) {
        super(R.layout.item_spe_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeManageBean item) {
        StringBuilder specs = new StringBuilder();
        if (item.getSpecs() != null) {
            for (FieldBean spec : item.getSpecs()) {
                // The full-width comma goes before every spec but the first, so specs A and B give
                // "A ¥a，B ¥b" with no trailing separator. A null or empty spec list leaves the
                // field empty.
                if (specs.length() > 0) {
                    specs.append("，");
                }
                specs.append(spec.getLabel()).append(" ¥").append(MoneyUtils.formatDoubleYuan(spec.getMoney()));
            }
        }
        helper.setText(R.id.tv_spe_name, item.getSpeName())
                .setText(R.id.tv_spe_specs, specs.toString());
    }
}
