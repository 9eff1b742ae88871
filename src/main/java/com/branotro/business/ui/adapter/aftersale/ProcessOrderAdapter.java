/*
 * Binds each after-sale bean into one item_process_order row. It flattens the detail lines into
 * one goods text, joins the reason with the note, and blanks out null fields. The type fixed at
 * construction picks which buttons show and which report clicks. The host gets those clicks
 * through BaseQuickAdapter's child click listener, so a button only reports taps if it is
 * registered here.
 */
package com.branotro.business.ui.adapter.aftersale;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.aftersale.ProcessOrderBean;

import java.util.List;

/**
 * 售后单 rows: order number and status, delivery time, address and phone, the goods and the
 * customer's reason. Type 0 (待处理) adds accept and refuse buttons; both types have a detail
 * button. The buttons are child clicks.
 */
public class ProcessOrderAdapter extends BaseQuickAdapter<ProcessOrderBean, BaseViewHolder> {

    /**
     * Any other type value counts as not pending, so only the detail button shows and reports
     * clicks.
     */
    public static final int TYPE_PENDING = 0;

    /**
     * Fixed for the whole adapter, so every row in one list gets the same button set.
     */
    private final int type;

    public ProcessOrderAdapter(List<ProcessOrderBean> data, int type) {
        super(R.layout.item_process_order, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessOrderBean item) {
        // Example: details A×2 and B×1 give "A 2\nB 1". Null or empty details leave the text
        // empty. A newline goes before every line except the first.
        StringBuilder goods = new StringBuilder();
        if (item.getDetails() != null) {
            for (ProcessOrderBean.DetailsBean detail : item.getDetails()) {
                if (goods.length() > 0) {
                    goods.append("\n");
                }
                goods.append(detail.getName()).append(" ").append(detail.getQuantity());
            }
        }
        // Example: reason "破损" and note "盒子压坏" give "破损：盒子压坏". An empty reason gives the note
        // alone. An empty note keeps the reason as is.
        String reason = item.getRefundReason();
        if (!TextUtils.isEmpty(item.getRefundNote())) {
            reason = TextUtils.isEmpty(reason) ? item.getRefundNote() : reason + "：" + item.getRefundNote();
        }
        boolean pending = type == TYPE_PENDING;
        helper.setText(R.id.tv_order_shortno, "#" + item.getShopOrderShortno())
                .setText(R.id.tv_order_status, item.getStatusDesc())
                .setText(R.id.tv_ship_time, String.format("配送时间：%s %s", nullToEmpty(item.getShipDate()), nullToEmpty(item.getShipTime())))
                .setText(R.id.tv_receiver, String.format("%s %s", nullToEmpty(item.getReceiverAddress()), nullToEmpty(item.getMobile())))
                .setText(R.id.tv_goods, goods.toString())
                .setText(R.id.tv_refund_reason, String.format("售后原因：%s", nullToEmpty(reason)))
                .setVisible(R.id.processOrderAcceptButton, pending)
                .setVisible(R.id.processOrderRefuseButton, pending)
                .addOnClickListener(R.id.processOrderDetailButton);
        // Accept and refuse are registered only for pending rows, so other rows never report those
        // ids.
        if (pending) {
            helper.addOnClickListener(R.id.processOrderAcceptButton)
                    .addOnClickListener(R.id.processOrderRefuseButton);
        }
    }

    /**
     * Used inside String.format so that absent fields print as blanks instead of "null".
     */
    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
