/*
 * Binds each PrintBean to an item_print row. The edit and delete views are registered as child
 * clicks, so the host's item-child-click listener receives them together with the row position.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.PrintBean;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

/**
 * 打印机 list: brand and model, serial number and copies, with edit and delete buttons.
 */
public class PrintAdapter extends BaseQuickAdapter<PrintBean, BaseViewHolder> {

    public PrintAdapter(List<PrintBean> data) {
        super(R.layout.item_print, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintBean item) {
        // The name line joins brand label and model through FormatUtils.concatNonEmpty with a
        // single space as the separator.
        helper.setText(R.id.tv_print_name, FormatUtils.concatNonEmpty(item.getBrandLabel(), " ", item.getModel()))
                .setText(R.id.tv_print_sn, String.format("编号：%s", item.getPrinterSn()))
                .setText(R.id.tv_print_count, String.format("打印联数：%d", item.getPrintCount()))
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.iv_delete);
    }
}
