/*
 * Binds each shop decoration style to a row with an image, a title, a price or validity line and
 * one action button. The subscription status and usage status choose among three states: not
 * bought (daily price, "购买"), bought but unused (expiry, "使用") and in use (expiry, "使用中", log link
 * and numbered item list). The first adapter position is treated as the built-in default style. It
 * shows a bundled image instead of its URL and never shows the log link. Clicks on the action
 * button and on the log link reach the host through the item-child click callback.
 */
package com.branotro.business.ui.adapter.style;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.style.ShopStyleBean;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * 店铺装修风格
 */

public final class ShopStyleAdapter extends BaseQuickAdapter<ShopStyleBean, BaseViewHolder> {

    private Activity activity;


    public ShopStyleAdapter(Activity activity, List<ShopStyleBean> data) {
        super(R.layout.ms_layout_shop_style_bottom_dialog_item1, data);
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, ShopStyleBean item) {

        final ImageView ivShopStyleImage1 = helper.getView(R.id.iv_shop_style_image1);
        final TextView tvShopStyleStatus = helper.getView(R.id.tv_shop_style_status);

        // getAdapterPosition counts any header rows, so "first" here means adapter position 0, not
        // data index 0.
        if (helper.getAdapterPosition() == 0) {
            GlideUtils.loadResourceImage(activity, R.mipmap.ms_ic_default_shop_style, ivShopStyleImage1);
        } else {
            // Remote style images load without the cache, so a changed image at the same URL is
            // fetched again.
            GlideUtils.loadUrlImageNoCache(activity, item.getImageUrl1(), ivShopStyleImage1);
        }

        helper.setText(R.id.tv_shop_style_title, item.getStyleName());

        final String subscribeStatus = item.getSubscribeStatus();
        final String useStatus = item.getUseStatus();

        // "UNSUBSCRIBE" sets the per-day price, for example "¥…/天"; any other value, null
        // included, counts as bought and shows the expiry date.
        if (TextUtils.equals("UNSUBSCRIBE", subscribeStatus)) {
            helper.setText(R.id.tv_shop_style_date, String.format("¥%s/天", MoneyUtils.formatIntegerYuan(item.getDiscountMoney())));
            tvShopStyleStatus.setBackgroundResource(R.drawable.ms_shape_buy_detail_background);
            helper.setText(R.id.tv_shop_style_status, "购买");
            helper.setVisible(R.id.ll_shop_style_log, false);
        } else {
            helper.setText(R.id.tv_shop_style_date, String.format("有效期至: %s", item.getValidEndTime()));
            // Only "UNUSED" counts as bought but not in use; any other usage value falls through
            // to the in-use state.
            if (TextUtils.equals("UNUSED", useStatus)) {
                tvShopStyleStatus.setBackgroundResource(R.drawable.ms_shape_buy_detail_background);
                helper.setText(R.id.tv_shop_style_status, "使用");
                helper.setVisible(R.id.ll_shop_style_log, false);
            } else {
                // The in-use state is the only place the log link can appear, and it stays hidden
                // for the default style at position 0.
                helper.setVisible(R.id.ll_shop_style_log, helper.getAdapterPosition() != 0);
                helper.setText(R.id.tv_shop_style_status, "使用中");
                // Colour 0 is fully transparent, which clears the button background so the in-use
                // label shows as plain text.
                tvShopStyleStatus.setBackgroundColor(0);
                if (item.getItemList() != null && item.getItemList().size() > 0) {
                    // With two items named A and B this builds "1、A\n2、B\n", one numbered line
                    // each with a trailing newline.
                    StringBuilder itemTips = new StringBuilder();
                    for (int i = 0; i < item.getItemList().size(); i++) {
                        itemTips.append((i + 1) + "、" + item.getItemList().get(i).getItemName() + "\n");
                    }
                    helper.setText(R.id.tv_shop_name, itemTips.toString());
                    helper.setVisible(R.id.tv_shop_name, true);
                } else {
                    helper.setVisible(R.id.tv_shop_name, false);
                }
            }
        }


        helper.addOnClickListener(R.id.tv_shop_style_status);
        helper.addOnClickListener(R.id.tv_shop_style_log);
    }
}
