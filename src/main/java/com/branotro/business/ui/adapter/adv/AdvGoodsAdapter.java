/*
 * Lists the ad-slot categories a user can pick from. Selection is stored on each AdvGoodsBean, and
 * convert paints the selected row white with title color and the others grey with text color.
 * toggleSelection updates the flags and redraws only the two affected rows.
 */
package com.branotro.business.ui.adapter.adv;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;

import java.util.List;

/**
 * 选择广告位  的分类
 */
public final class AdvGoodsAdapter extends BaseQuickAdapter<AdvGoodsBean, BaseViewHolder> {

    public AdvGoodsAdapter(List<AdvGoodsBean> data) {
        super(R.layout.item_goods_select_adv, data);
    }

    /**
     * Both indexes must be valid for data, since get throws otherwise. They are passed straight to
     * notifyItemChanged as adapter positions. The old row is cleared before the new one flips, so
     * when old equals position, the row goes false then true and stays selected. For example, old
     * 1 and position 3 leave row 1 false and row 3 flipped.
     */
    public void toggleSelection(List<AdvGoodsBean> data, int old, int position) {
        AdvGoodsBean advGoodsBean = data.get(old);
        if (advGoodsBean != null) {
            advGoodsBean.setSelectItem(false);
            notifyItemChanged(old);
        }
        AdvGoodsBean advGoodsBean2 = data.get(position);
        if (advGoodsBean2 != null) {
            advGoodsBean2.setSelectItem(!advGoodsBean2.isSelectItem());
            notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvGoodsBean item) {
        helper.setText(R.id.tv_adv_category, item.getSubdivisionDesc());
        // Background and text color both follow the bean's flag, so a reused row always shows the
        // state of its current item.
        if (item.isSelectItem()) {
            helper.itemView.setBackgroundColor(Color.WHITE);
            helper.setTextColor(R.id.tv_adv_category, mContext.getResources().getColor(R.color.color_title));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#F4F4F4"));
            helper.setTextColor(R.id.tv_adv_category, mContext.getResources().getColor(R.color.color_text));
        }
    }
}
