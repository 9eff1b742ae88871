/*
 * Binds goods search results to draggable rows in the same way as the main goods list, using the
 * search item layout. Name, label, sales, stock, prices and the logo with its status mask are
 * filled in on each bind. Forbidden goods hide the shelf, edit and specification actions. The
 * others show them, with the shelf button and mask following whether the status is "on".
 */
package com.branotro.business.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.view.MaskImageView;
import com.branotro.business.utils.DensityUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class GoodListSearchAdapter extends BaseItemDraggableAdapter<GoodListBean, BaseViewHolder> {
    /**
     * Used both as the context for string resources and dp conversion and for image loading.
     */
    private Activity activity;

    public GoodListSearchAdapter(Activity activity, List<GoodListBean> data) {
        super(R.layout.good_list_search_item, data);
        this.activity = activity;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        // First row gets no top margin and later rows 10dp; set on each bind since recycled rows
        // keep old parameters.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (helper.getAdapterPosition() == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = DensityUtils.dpToPx(activity, 10f);
        }
        helper.itemView.setLayoutParams(lp);
        // Taps on the shelf, edit, copy and specification views are sent to the host as child
        // clicks.
        helper.setText(R.id.good_name, item.getItemName())//商品名
                .setText(R.id.good_label, item.getItemDesc())//标签
                .setText(R.id.good_batch_nth, activity.getString(R.string.soldAmount_tip, item.getSoldAmount()))//销量
                .setText(R.id.good_stock, activity.getString(R.string.stockAmount_tip, item.getStockAmount()))//库存
                //销售价
                .setText(R.id.sale_price, activity.getString(R.string.price_tip, MoneyUtils.formatIntegerYuan(item.getDiscountPrice())))
                //原价
                .setText(R.id.original_price, activity.getString(R.string.price_tip, MoneyUtils.formatIntegerYuan(item.getOriginPrice())))
                .addOnClickListener(R.id.open_btn)
                .addOnClickListener(R.id.edit_iv)
                .addOnClickListener(R.id.copy_tv)
                .addOnClickListener(R.id.addSpecification_tv);
        String status = item.getStatus();
        MaskImageView icon = helper.getView(R.id.good_icon);
        // The logo is loaded into the mask view before its status text is chosen below.
        GlideUtils.loadUrlImage(activity, item.getLogoUrl(), icon);
        // Unlike the main goods list, this row has no sell-out view to toggle.
        if (item.isForbidStatus()) {
            helper.setVisible(R.id.open_btn, false);
            helper.setVisible(R.id.edit_iv, false);
            helper.setVisible(R.id.addSpecification_tv, false);
            icon.setText(activity.getString(R.string.platform_forbid_status));
        } else {
            helper.setVisible(R.id.open_btn, true);
            helper.setVisible(R.id.edit_iv, true);
            helper.setVisible(R.id.addSpecification_tv, true);
            // "on" offers off-shelf and shows the on-sale mask, while every other status takes the
            // off-shelf branch.
            if (status.equals("on")) {
                helper.setText(R.id.open_btn, activity.getString(R.string.goods_btn_off_shelf));
                icon.setText(activity.getString(R.string.goods_status_on_sale));
            } else {
                helper.setText(R.id.open_btn, activity.getString(R.string.goods_btn_on_shelf));
                icon.setText(activity.getString(R.string.goods_status_off_shelf));
            }
        }
    }
}
