/*
 * Shows one order comment and lets the merchant reply, open the order, or open the coupon screen
 * for that order. loadData fills the views from comment. showReplyDialog checks isCanMchReply,
 * collects text, and submitReply posts it through EvaluationModel. On success the screen switches
 * from the reply button to the reply text. The views, comment and shopId must be assigned before
 * loadData or any click handler runs.
 */
package com.branotro.business.ui.activity.evaluation;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.order.GiveCouponActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.bean.EvaluationListBean;
import com.branotro.business.ui.model.EvaluationModel;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;

/**
 * desc: use 订单评论详情
 */
@SuppressLint("Registered")
public class BaseEvaluationDetailActivity extends UniqueActivity {

    TextView orderNoText;
    ImageView levelIcon;
    RatingBar orderRatingBar;
    RatingBar deliverRatingBar;
    TextView orderCommentText;
    TextView replyButton;
    TextView replyContentText;
    LinearLayout replyLayout;


    /**
     * Provided from outside this class. bindOrder returns early when it is null, while the click
     * handlers read it directly.
     */
    EvaluationListBean comment;
    int shopId;


    void loadData() {
        bindOrder();
    }

    void openOrderDetail() {
        // The order number is what is passed as the order id.
        OrdersDetailsActivity_.getIntentBuilder(BaseEvaluationDetailActivity.this).orderId(comment.getOrderNo()).start();
    }

    void openGiveCoupon() {
        // Passes the shop, the commenter's mobile and the order number to the coupon screen.
        GiveCouponActivity_.buildIntent(BaseEvaluationDetailActivity.this)
                .withShopId(shopId).withMobile(comment.getMobile()).withOrderId(comment.getOrderNo()).start();
    }


    private void bindOrder() {
        if (comment == null) return;
        orderNoText.setText(comment.getOrderNo());
        orderCommentText.setText(comment.getOrderComment());
        Integer level = comment.getCommentLevel();
        // The icon shows only when the level is exactly 2. Null or any other value gives
        // INVISIBLE, which keeps its layout space.
        levelIcon.setVisibility(level != null && level == 2 ? View.VISIBLE : View.INVISIBLE);
        // Rates come straight from the bean. The rating bars' own settings decide steps and
        // maximum.
        orderRatingBar.setRating(comment.getOrderRate());
        deliverRatingBar.setRating(comment.getDeliverRate());
        String orderReply = comment.getOrderReply();
        // An existing reply is shown as text. Otherwise the reply button appears, and it is greyed
        // when replying is not allowed. A tap still reaches showReplyDialog, which shows the
        // toast.
        if (!TextUtils.isEmpty(orderReply)) {
            replyLayout.setVisibility(View.VISIBLE);
            replyContentText.setText(orderReply);
        } else {
            replyButton.setVisibility(View.VISIBLE);
            if (!comment.isCanMchReply()) {
                replyButton.setBackgroundResource(R.drawable.shape_solid_color_6_chinese_silver);
            }
        }
    }

    void showReplyDialog() {
        // Re-checked here because the greyed button in bindOrder stays clickable.
        if (!comment.isCanMchReply()) {
            ToastUtils.showToast("仅订单送达15天内可回复订单评论");
            return;
        }
        DialogHelper.showTextInputDialog(BaseEvaluationDetailActivity.this, "", "商家回复"
                , "请输入您的回复内容，注意文明用语哦", 100,
                content -> sendReply(content));
    }

    private void sendReply(String content) {
        submitReply(content);
    }

    private void submitReply(String content) {
        // Empty or null input stops before any network call.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入您的回复内容");
            return;
        }
        EvaluationModel.replyContent(comment.getId(), content, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // The UI is updated from the typed text without reloading. The comment bean's own
                // reply value is left unchanged.
                replyButton.setVisibility(View.GONE);
                replyLayout.setVisibility(View.VISIBLE);
                replyContentText.setText(content);
            }
        });
    }
}
