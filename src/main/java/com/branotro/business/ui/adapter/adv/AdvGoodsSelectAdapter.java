/*
 * Binds selectable goods for an ad, showing image, name, sold count, discount and original price.
 * Each GoodListBean's isSelect flag drives both the check icon and the blue or white border. Taps
 * on rl_contain go to the base adapter's child-click listener, so the list owner toggles the flag
 * and refreshes.
 */
package com.branotro.business.ui.adapter.adv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * 选择广告商品
 *
 */
public final class AdvGoodsSelectAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    private Activity activity;

    public AdvGoodsSelectAdapter(Activity activity, List<GoodListBean> advGoods) {
        super(R.layout.item_adv_goods_select, advGoods);
        this.activity = activity;

    }

    @Override
    @SuppressLint("StringFormatMatches")
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView iv_item_pic = helper.getView(R.id.iv_item_pic);
        RelativeLayout rl_contain = helper.getView(R.id.rl_contain);
        helper.setVisible(R.id.iv_item_check, item.isSelect());
        String url = item.getLogoUrl();
        GlideUtils.loadUrlImage(activity, url, iv_item_pic);
        // Both prices are passed through MoneyUtils.formatIntegerYuan and then placed into the
        // shared money format string.
        helper.setText(R.id.tv_item_name, item.getItemName())
                .setText(R.id.tv_goods_sold, activity.getString(R.string.text_goods_sold, item.getSoldAmount()))
                .setText(R.id.tv_discount_price, activity.getString(R.string.text_money_formatter, MoneyUtils.formatIntegerYuan(item.getDiscountPrice())))
                .setText(R.id.tv_origin_price, activity.getString(R.string.text_money_formatter, MoneyUtils.formatIntegerYuan(item.getOriginPrice())));
        helper.addOnClickListener(R.id.rl_contain);
        // Border and check icon both read isSelect, so they always agree for a bound row.
        rl_contain.setBackground(item.isSelect() ? activity.getResources().getDrawable(R.drawable.shape_round_stroke_blue) : activity.getResources().getDrawable(R.drawable.shape_round_stroke_white));
    }

}
