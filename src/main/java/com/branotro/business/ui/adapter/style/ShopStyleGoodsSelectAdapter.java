/*
 * Shows goods for a decoration style as selectable cards and keeps an ordered list of the chosen
 * goods. Each selected card shows a badge with its 1-based place in that list. Each card also
 * shows its name, sold count, discount price and original price. A tap on a card container runs
 * the child-click handler, which adds or removes the bean according to its isSelect flag and then
 * rebinds every row. getSelectedGoods exposes the list in selection order.
 */
package com.branotro.business.ui.adapter.style;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShopStyleGoodsSelectAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    /**
     * Insertion order is selection order and drives the badge numbers; membership is by the beans'
     * equals method.
     */
    private List<GoodListBean> selectedGoods = new ArrayList<>();

    /**
     * 上下文
     */
    private Activity activity;

    public ShopStyleGoodsSelectAdapter(Activity activity, List<GoodListBean> data) {
        super(R.layout.ms_layout_goods_select_item, data);
        this.activity = activity;
    }


    /**
     * Returns the 1-based badge number, or 0 when the bean is not in the list; for example the
     * third bean chosen gets 3.
     */
    private int getSelectionIndex(GoodListBean bean) {
        if (!this.selectedGoods.contains(bean)) {
            return 0;
        }

        return this.selectedGoods.indexOf(bean) + 1;
    }


    /**
     * The contains check keeps each bean at most once, so a repeated tap cannot give it two
     * positions.
     */
    private void addSelected(GoodListBean bean) {
        if (!this.selectedGoods.contains(bean)) {
            this.selectedGoods.add(bean);
        }
    }

    private void removeSelected(GoodListBean bean) {
        if (this.selectedGoods.contains(bean)) {
            this.selectedGoods.remove(bean);
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        final ImageView ivLogoUrl = helper.getView(R.id.iv_goods_select_logo);
        final RelativeLayout rlContainer = helper.getView(R.id.rl_goods_select_container);

        // Badge visibility follows the bean's flag while its number comes from the list, so both
        // must agree for a correct badge.
        helper.setVisible(R.id.tv_goods_select_item_index, item.isSelect());
        helper.setText(R.id.tv_goods_select_item_index, String.valueOf(getSelectionIndex(item)));

        GlideUtils.loadUrlImage(activity, item.getLogoUrl(), ivLogoUrl);
        helper.setText(R.id.tv_goods_select_item_name, item.getItemName())
                .setText(R.id.tv_goods_select_count, activity.getString(R.string.format_goods_activity_count, item.getSoldAmount()))
                .setText(R.id.tv_goods_select_price, activity.getString(R.string.format_goods_price, MoneyUtils.formatIntegerYuan(item.getDiscountPrice())))
                .setText(R.id.tv_goods_select_old_price, activity.getString(R.string.format_goods_price, MoneyUtils.formatIntegerYuan(item.getOriginPrice())));

        helper.addOnClickListener(R.id.rl_goods_select_container);

        rlContainer.setBackground(item.isSelect() ? activity.getResources().getDrawable(R.mipmap.ms_ic_is_selected_background) : activity.getResources().getDrawable(R.drawable.ms_ic_no_selected_background));

        // Replaces the adapter-wide child click listener on every bind; the handler reads the item
        // at the clicked position, not the one of the row bound last.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The handler does not flip isSelect itself; it syncs the list to whatever value
                // the flag already has.
                GoodListBean tapped = getItem(position);
                if (tapped.isSelect()) {
                    addSelected(tapped);
                } else {
                    removeSelected(tapped);
                }
                // A full rebind is needed because removing one bean shifts the badge numbers of
                // every bean chosen after it.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the adapter's own list, so changes made by the caller also change the badges shown.
     */
    public List<GoodListBean> getSelectedGoods() {
        return selectedGoods;
    }
}
