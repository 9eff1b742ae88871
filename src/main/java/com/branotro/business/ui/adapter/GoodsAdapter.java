/*
 * Lists goods categories by name, with a white background for rows whose change flag is set and
 * grey for the rest; the host moves the highlight between positions.
 */
package com.branotro.business.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.GoodsBean;

import java.util.List;

public final class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter(List<GoodsBean> data) {
        super(R.layout.goods_item, data);
    }

    /**
     * Clears the flag at fromPosition and flips it at toPosition, refreshing each. When both are
     * the same row, it is first cleared and then flipped to true, so the row ends up highlighted.
     */
    public void toggleRowBackgrounds(List<GoodsBean> mData, int fromPosition, int toPosition) {
        GoodsBean from = mData.get(fromPosition);
        if (null != from) {
            from.setChangeBg(false);
            notifyItemChanged(fromPosition);
        }
        GoodsBean go = mData.get(toPosition);
        if (null != go) {
            go.setChangeBg(!go.changeBg());
            notifyItemChanged(toPosition);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.goods_name, item.getCategoryName());
        boolean changeBg = item.changeBg();
        // The flag is read on every bind, so notifyItemChanged after a flag change is enough to
        // repaint the row.
        helper.itemView.setBackgroundColor(changeBg ? Color.WHITE : Color.parseColor("#F4F4F4"));
    }
}
