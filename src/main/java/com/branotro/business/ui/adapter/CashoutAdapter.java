/*
 * Renders one cash-out record per row: the receiving account, the apply time, a status line, the
 * amount in yuan and an optional remark. The status line is extended with the transfer status for
 * records that were transferred or aborted.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.CashOutBean;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class CashoutAdapter extends BaseQuickAdapter<CashOutBean, BaseViewHolder> {

    public CashoutAdapter(List<CashOutBean> data) {
        super(R.layout.adapter_cash_out, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashOutBean item) {
        // Joins the holder name, bank name and card number, with a single space between each.
        helper.setText(
                R.id.tv_cashout_account, FormatUtils.concatNonEmpty(item.getBankUserName(), " ",
                        item.getBankName(), " ",
                        item.getBankCardNo()));

        helper.setText(R.id.tv_cashout_apply_time, item.getApplyTime());
        String status = item.getStatusDesc();
        // Example: status "transfered" with transfer description X shows the status description
        // followed by " (转账X)". Any other status shows the description alone.
        if (TextUtils.equals(item.getStatus(), "transfered")
                || TextUtils.equals(item.getStatus(), "abort")) {
            status = FormatUtils.concatNonEmpty(status, String.format(" (转账%s)", item.getTransStatusDesc()));
        }
        helper.setText(R.id.tv_cashout_status, status);
        // The raw money value goes through MoneyUtils.formatIntegerYuan and is then placed into
        // the cashout_amount_format string.
        helper.setText(R.id.tv_cashout_money, mContext.getString(R.string.cashout_amount_format, MoneyUtils.formatIntegerYuan(item.getMoney())));

        helper.setText(R.id.tv_cashout_error, item.getRemark());
        // The remark line is hidden when the remark is null or empty.
        helper.setVisible(R.id.tv_cashout_error, !TextUtils.isEmpty(item.getRemark()));
    }

}
