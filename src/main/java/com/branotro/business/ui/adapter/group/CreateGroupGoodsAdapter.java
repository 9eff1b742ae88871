/*
 * Binds one editable group-buy price per goods spec and writes what the user types back into the
 * matching bean of the adapter's data list. Each bind shows the spec name, current price and
 * discount price, then swaps in a fresh text watcher. The live watcher is kept in the EditText's
 * tag so the next bind of that recycled view can detach it first.
 */
package com.branotro.business.ui.adapter.group;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.group.CreateGroupGoodsBean;
import com.branotro.business.ui.view.KpTextWatcher;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class CreateGroupGoodsAdapter extends BaseQuickAdapter<CreateGroupGoodsBean, BaseViewHolder> {

    public CreateGroupGoodsAdapter(List<CreateGroupGoodsBean> data) {
        super(R.layout.item_create_group_goods, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(final BaseViewHolder b, CreateGroupGoodsBean item) {
        b.setText(R.id.tv_spec_name, item.getSpecName());
        EditText etGroupPrice = b.getView(R.id.et_group_price);
        etGroupPrice.setText(String.valueOf(item.getGroupPrice()));
        b.setText(R.id.tv_discount_price, String.format("¥%s", MoneyUtils.formatDoubleYuan(item.getDisCountPrice())));
        //设置文本改变监听
        if (etGroupPrice.getTag() instanceof TextWatcher) {
            etGroupPrice.removeTextChangedListener((TextWatcher) etGroupPrice.getTag());
        }
        KpTextWatcher textWatcher = new KpTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The bean is looked up by the holder's adapter position when the text changes, so
                // the write follows whichever row the holder shows at that moment.
                CreateGroupGoodsBean listBean = getData().get(b.getAdapterPosition());
                if (TextUtils.isEmpty(s)) {
                    listBean.setGroupPrice(null);
                }
                try {
                    // For empty text the parse throws and is caught, so the price stays null. Text
                    // such as "12.5" stores 12.5, and other unparsable text only logs and leaves
                    // the previous price.
                    listBean.setGroupPrice(Double.parseDouble(s.toString().trim()));
                } catch (Exception e) {
                    LogUtils.logInfo(TAG, "发生异常" + e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        etGroupPrice.addTextChangedListener(textWatcher);
        etGroupPrice.setTag(textWatcher);
    }
}
