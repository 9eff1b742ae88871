/*
 * Shows each AdvGoodsBean's subdivision and size, and marks the selected one both with a check
 * icon and with the row view's selected state, both taken from isSelectItem. switchSelection keeps
 * a single selection by clearing one bean and setting another, then refreshing only those two
 * rows.
 */
package com.branotro.business.ui.adapter.adv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;

import java.util.List;

/**
 * 补充售卖广告细分 rows: the subdivision and its size, the selected one marked.
 */
public class AdvSuppleGoodsAdapter extends BaseQuickAdapter<AdvGoodsBean, BaseViewHolder> {

    public AdvSuppleGoodsAdapter(List<AdvGoodsBean> data) {
        super(R.layout.item_adv_supple_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvGoodsBean item) {
        helper.setText(R.id.tv_goods_subdivision, item.getSubdivisionDesc())
                .setText(R.id.tv_goods_size, item.getSizeStandard())
                .setVisible(R.id.iv_goods_check, item.isSelectItem());
        // Set on every bind, so a recycled row does not keep the previous item's selected state.
        helper.itemView.setSelected(item.isSelectItem());
    }

    /**
     * Moves the selection from the row at oldPosition to the row at newPosition.
     */
    public void switchSelection(List<AdvGoodsBean> goods, int oldPosition, int newPosition) {
        // Out-of-range positions are skipped, so -1 can be passed as oldPosition when nothing was
        // selected yet. goods should be the list this adapter shows, because the positions are
        // refreshed on this adapter.
        if (oldPosition >= 0 && oldPosition < goods.size()) {
            goods.get(oldPosition).setSelectItem(false);
            notifyItemChanged(oldPosition);
        }
        if (newPosition >= 0 && newPosition < goods.size()) {
            goods.get(newPosition).setSelectItem(true);
            notifyItemChanged(newPosition);
        }
    }
}
