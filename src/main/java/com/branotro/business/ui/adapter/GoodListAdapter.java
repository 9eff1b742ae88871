/*
 * Binds goods to draggable list rows showing name, label, sales, stock, sale and original prices,
 * and a logo whose mask text shows the status. A platform-forbidden flag hides every action and
 * the sell-out view. Otherwise the shelf button and mask follow whether the status is "on". A
 * constructor flag hides the footer line on all rows.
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

public final class GoodListAdapter extends BaseItemDraggableAdapter<GoodListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * When true, the divider line is hidden on every row.
     */
    private boolean hideFooter;

    public GoodListAdapter(Activity activity, boolean hideFooter, List<GoodListBean> data) {
        super(R.layout.good_list_item, data);
        this.activity = activity;
        this.hideFooter = hideFooter;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        // Gives the first row no top margin and later rows 10dp. It is reset on every bind because
        // rows are recycled between positions.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (helper.getAdapterPosition() == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = DensityUtils.dpToPx(activity, 10f);
        }
        helper.itemView.setLayoutParams(lp);
        // The four action views report taps to the host through child-click listeners registered
        // on each bind.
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
        GlideUtils.loadUrlImage(activity, item.getLogoUrl(), icon);
        // Forbidden goods hide the shelf, edit, specification and sell-out views and mask the logo
        // with the forbidden text.
        if (item.isForbidStatus()) {
            helper.setVisible(R.id.open_btn, false);
            helper.setVisible(R.id.edit_iv, false);
            helper.setVisible(R.id.addSpecification_tv, false);
            helper.setVisible(R.id.sellOut_tv, false);
            icon.setText(activity.getString(R.string.platform_forbid_status));
        } else {
            helper.setVisible(R.id.open_btn, true);
            helper.setVisible(R.id.edit_iv, true);
            helper.setVisible(R.id.addSpecification_tv, true);
            helper.setVisible(R.id.sellOut_tv, true);
            // Only "on" counts as on shelf: the button then offers taking the goods off shelf. Any
            // other status shows the on-shelf action and off-shelf mask.
            if (status.equals("on")) {
                helper.setText(R.id.open_btn, activity.getString(R.string.goods_btn_off_shelf));
                icon.setText(activity.getString(R.string.goods_status_on_sale));
            } else {
                helper.setText(R.id.open_btn, activity.getString(R.string.goods_btn_on_shelf));
                icon.setText(activity.getString(R.string.goods_status_off_shelf));
            }
        }
        helper.setVisible(R.id.line, !hideFooter);
    }
}
