/*
 * Binds each order evaluation record into an item_evaluation row: order number and comment text,
 * two star ratings for shop and delivery, and an icon that shows for one comment level only.
 */
package com.branotro.business.ui.adapter.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.EvaluationListBean;

import java.util.List;

/**
 * 订单评定adapter
 */
public class EvaluationAdapter extends BaseQuickAdapter<EvaluationListBean, BaseViewHolder> {

    public EvaluationAdapter(List<EvaluationListBean> data) {
        super(R.layout.item_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationListBean item) {
        helper.setText(R.id.tv_order_num, item.getOrderNo())
                .setText(R.id.tv_evaluation_content, item.getOrderComment());
        //设置店铺评分的rating级别
        RatingBar mRatingOrderRatingBar = helper.getView(R.id.shop_rating_bar);
        // intValue() keeps only the whole part of the rate, so a rate that carries a fraction
        // never lights a partial star.
        mRatingOrderRatingBar.setRating(item.getOrderRate().intValue());
        //设置送货评分的rating级别
        RatingBar mRatingDeliveryRatingBar = helper.getView(R.id.delivery_rating_bar);
        mRatingDeliveryRatingBar.setRating(item.getDeliverRate().intValue());
        //评价等级为2时展示图标
        Integer commentLevel = item.getCommentLevel();
        ImageView shopEvaluation = helper.getView(R.id.iv_shop_evaluation);
        // The null check comes first so a missing level is never unboxed. INVISIBLE, unlike GONE,
        // keeps the icon's space, so the row layout stays the same whether or not the icon shows.
        shopEvaluation.setVisibility(commentLevel != null && commentLevel == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
