/*
 * Binds one recommended goods entry, with logo, name and discount price, for the nested list that
 * AdvCreateAdapter builds inside its recommend rows.
 */
package com.branotro.business.ui.adapter.adv;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * 广告推荐商品
 *
 */
public final class AdvRecommendGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {
    private Activity activity;

    public AdvRecommendGoodsAdapter(Activity activity, List<GoodListBean> data) {
        super(R.layout.item_adv_recommend_goods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        TextView tv_goods_title = helper.getView(R.id.tv_goods_title);
        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        String logo_url = item.getLogoUrl();
        GlideUtils.loadUrlImageCached(activity, logo_url, iv_goods_img);
        tv_goods_title.setText(item.getItemName());
        // The discount price is formatted by MoneyUtils.formatIntegerYuan and then inserted into
        // the shared money format string.
        tv_goods_price.setText(activity.getString(R.string.text_money_formatter, MoneyUtils.formatIntegerYuan(item.getDiscountPrice())));
    }
}
