/*
 * Binds wallet transaction records to list rows through BaseQuickAdapter. For each item it fills
 * in the time, a type label, an optional remark, a marker icon and a formatted amount.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.InBreakdownBean;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class WalletAdapter extends BaseQuickAdapter<InBreakdownBean, BaseViewHolder> {

    public WalletAdapter(@Nullable List<InBreakdownBean> data) {
        super(R.layout.adapter_waller_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InBreakdownBean item) {
        //时间
        helper.setText(R.id.evTime, item.getTransTime());
        //类型
        String text = item.getOrgName();
        // When an organisation name is present, the label is the description followed by the name
        // in parentheses, built with FormatUtils.concatNonEmpty; otherwise it is just the
        // description.
        helper.setText(R.id.evType, TextUtils.isEmpty(text) ?
                item.getTransTypeDesc() :
                FormatUtils.concatNonEmpty(item.getTransTypeDesc(), "(", text, ")"));
        // An empty remark is cleared as well as hidden, so a recycled row does not keep another
        // item's remark.
        text = item.getRemark();
        //备注
        if (TextUtils.isEmpty(text))
            helper.setText(R.id.evRemark, "").setVisible(R.id.evRemark, false);
        else
            helper.setText(R.id.evRemark, text).setVisible(R.id.evRemark, true);

        text = item.getTransType();
        ImageView imageView = helper.getView(R.id.ivPoint);
        // The point marker is shown only for the mealSettle transaction type; INVISIBLE keeps its
        // space for every other type.
        if ("mealSettle".equals(text)) imageView.setVisibility(View.VISIBLE);
        else imageView.setVisibility(View.INVISIBLE);
        //数值
        TextView view = helper.getView(R.id.vsPropertyTotal);
        Integer amount = item.getFreeze();
        Integer money = item.getMoney();
        // A non-null money value takes priority and is formatted as it is. Otherwise the freeze
        // value is negated, so a freeze of 300 is formatted from -300, while a freeze of 0 goes
        // through the integer formatter instead.
        if (money != null) {
            text = mContext.getString(R.string.text_nx, MoneyUtils.formatIntegerYuan(money));
        } else {
            text = MoneyUtils.formatDoubleYuan(-1 * amount);
            text = amount == 0 ? MoneyUtils.formatIntegerYuan(amount) : text;
            text = mContext.getString(R.string.text_nx, text);
        }
        view.setText(text);
    }
}
