/*
 * Shows eight customer segments of one shop, each with a headcount label and a coupon button. The
 * button opens the coupon-issuing screen for that segment. init starts loadUserSegments, which
 * requests UserSegmentDataBean from ShopStyleModel.getMarketingTag for shopId. On success it
 * stores each segment's count in a field, writes the headcount text, and sets each button's
 * enabled state, label, background and text color. The count fields link the callback to onClick:
 * a tap forwards the matching count, a fixed crowd-tag string and shopId to
 * MarketingIssueCouponActivity.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.marketing.UserSegment;
import com.branotro.business.ui.bean.marketing.UserSegmentDataBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_user_segment)
public class UserSegmentActivity extends UniqueActivity {
    /**
     * Used both for the segment request and for the coupon-issuing screen opened by onClick.
     */
    @Extra
    Integer shopId;

    /**
     * Each segment has a pair of views, a headcount label and a button. There are eight pairs,
     * named by frequency, value and whether the users are lost.
     */
    @ViewById
    TextView highFreqHighValueCountView;
    @ViewById
    TextView highFreqHighValueButton;

    @ViewById
    TextView highFreqLowValueCountView;
    @ViewById
    TextView highFreqLowValueButton;


    @ViewById
    TextView lowFreqHighValueCountView;
    @ViewById
    TextView lowFreqHighValueButton;


    @ViewById
    TextView lowFreqLowValueCountView;
    @ViewById
    TextView lowFreqLowValueButton;


    @ViewById
    TextView lostHighFreqHighValueCountView;
    @ViewById
    TextView lostHighFreqHighValueButton;


    @ViewById
    TextView lostHighFreqLowValueCountView;
    @ViewById
    TextView lostHighFreqLowValueButton;


    @ViewById
    TextView lostLowFreqHighValueCountView;

    @ViewById
    TextView lostLowFreqHighValueButton;

    @ViewById
    TextView lostLowFreqLowValueCountView;
    @ViewById
    TextView lostLowFreqLowValueButton;

    /**
     * Counts from the last successful response. They stay at int's default of 0 until one arrives,
     * so a tap before then forwards a count of 0.
     */
    private int highFreqHighValueCount;
    private int highFreqLowValueCount;
    private int lowFreqHighValueCount;
    private int lowFreqLowValueCount;
    private int lostHighFreqHighValueCount;
    private int lostHighFreqLowValueCount;
    private int lostLowFreqHighValueCount;
    private int lostLowFreqLowValueCount;

    @AfterViews
    void init() {
        // The only place a load starts, so the data is fetched once when the views are ready.
        loadUserSegments();
    }

    private void loadUserSegments() {
        // Dismissed in both onError and onSuccess, so it closes on either outcome.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");

        ShopStyleModel shopStyleModel = new ShopStyleModel(this);
        // Unlike the marketing detail request, this one takes only shopId and no time range.
        shopStyleModel.getMarketingTag(shopId, new OnHttpCallback<UserSegmentDataBean>() {
            @Override
            public boolean onError(BaseDataResponse<UserSegmentDataBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // On failure nothing is written: the labels and buttons keep their layout state
                // and the count fields stay unchanged.
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<UserSegmentDataBean> response) {

                LoadDialogControl.getInstance().dismissDialog();

                // With a null response or null data, the dialog closes and the fields and views
                // are left as they were.
                if (response != null && response.data != null) {

                    UserSegmentDataBean userSegmentDataBean = response.data;

                    // All eight segments are read first. Each is then used twice: its count for
                    // the label and field, and its isDistributedToday flag for the button.
                    UserSegment highFreqHighValueUser = userSegmentDataBean.getHighFreqHighValueUser();
                    UserSegment highFreqLowValueUser = userSegmentDataBean.getHighFreqLowValueUser();
                    UserSegment lowFreqHighValueUser = userSegmentDataBean.getLowFreqHighValueUser();
                    UserSegment lowFreqLowValueUser = userSegmentDataBean.getLowFreqLowValueUser();
                    UserSegment lostHighFreqHighValueUser = userSegmentDataBean.getLostHighFreqHighValueUser();
                    UserSegment lostHighFreqLowValueUser = userSegmentDataBean.getLostHighFreqLowValueUser();
                    UserSegment lostLowFreqHighValueUser = userSegmentDataBean.getLostLowFreqHighValueUser();
                    UserSegment lostLowFreqLowValueUser = userSegmentDataBean.getLostLowFreqLowValueUser();


                    // Copied into fields rather than kept as locals because onClick needs them
                    // after this callback has returned.
                    highFreqHighValueCount = highFreqHighValueUser.getCount();
                    highFreqLowValueCount = highFreqLowValueUser.getCount();
                    lowFreqHighValueCount = lowFreqHighValueUser.getCount();
                    lowFreqLowValueCount = lowFreqLowValueUser.getCount();
                    lostHighFreqHighValueCount = lostHighFreqHighValueUser.getCount();
                    lostHighFreqLowValueCount = lostHighFreqLowValueUser.getCount();
                    lostLowFreqHighValueCount = lostLowFreqHighValueUser.getCount();
                    lostLowFreqLowValueCount = lostLowFreqLowValueUser.getCount();


                    // The count is inserted with %d. A count of 15 fills the template with "15",
                    // and 0 is shown as well, not hidden.
                    highFreqHighValueCountView.setText(String.format("截止昨日 %d 人", highFreqHighValueCount));
                    highFreqLowValueCountView.setText(String.format("截止昨日 %d 人", highFreqLowValueCount));
                    lowFreqHighValueCountView.setText(String.format("截止昨日 %d 人", lowFreqHighValueCount));
                    lowFreqLowValueCountView.setText(String.format("截止昨日 %d 人", lowFreqLowValueCount));
                    lostHighFreqHighValueCountView.setText(String.format("截止昨日 %d 人", lostHighFreqHighValueCount));
                    lostHighFreqLowValueCountView.setText(String.format("截止昨日 %d 人", lostHighFreqLowValueCount));
                    lostLowFreqHighValueCountView.setText(String.format("截止昨日 %d 人", lostLowFreqHighValueCount));
                    lostLowFreqLowValueCountView.setText(String.format("截止昨日 %d 人", lostLowFreqLowValueCount));

                    // Button rule, repeated for all eight segments. A count of 0 or less disables
                    // the button and gives it the disabled background, leaving its text and color
                    // as the layout set them. Otherwise isDistributedToday decides. When true, the
                    // button is disabled with the issued label, issued background and black55
                    // text. When false, it is enabled with the issue label, normal background and
                    // orange text. For example, a count of 5 not yet distributed gives an enabled
                    // orange button, while a count of 0 stays disabled whatever the flag says.
                    if (highFreqHighValueCount <= 0) {
                        highFreqHighValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        highFreqHighValueButton.setEnabled(false);
                    } else {
                        highFreqHighValueButton.setEnabled(!highFreqHighValueUser.isDistributedToday());
                        highFreqHighValueButton.setText(highFreqHighValueUser.isDistributedToday() ? "已发放" : "发券");
                        highFreqHighValueButton.setBackgroundResource(highFreqHighValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        highFreqHighValueButton.setTextColor(getResources().getColor(highFreqHighValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));

                    }

                    // Same rule for the high-frequency, low-value pair. Only the else branch
                    // touches text and color, so a zero count keeps the layout's label.
                    if (highFreqLowValueCount <= 0) {
                        highFreqLowValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        highFreqLowValueButton.setEnabled(false);

                    } else {
                        highFreqLowValueButton.setEnabled(!highFreqLowValueUser.isDistributedToday());
                        highFreqLowValueButton.setText(highFreqLowValueUser.isDistributedToday() ? "已发放" : "发券");
                        highFreqLowValueButton.setBackgroundResource(highFreqLowValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        highFreqLowValueButton.setTextColor(getResources().getColor(highFreqLowValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));
                    }

                    // Same rule for the low-frequency, high-value pair. A negative count is
                    // treated like zero here because the test is less than or equal to zero.
                    if (lowFreqHighValueCount <= 0) {
                        lowFreqHighValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        lowFreqHighValueButton.setEnabled(false);
                    } else {
                        lowFreqHighValueButton.setEnabled(!lowFreqHighValueUser.isDistributedToday());
                        lowFreqHighValueButton.setText(lowFreqHighValueUser.isDistributedToday() ? "已发放" : "发券");
                        lowFreqHighValueButton.setBackgroundResource(lowFreqHighValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        lowFreqHighValueButton.setTextColor(getResources().getColor(lowFreqHighValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));
                    }

                    // Same rule for the low-frequency, low-value pair, the last of the four
                    // non-lost segments.
                    if (lowFreqLowValueCount <= 0) {
                        lowFreqLowValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        lowFreqLowValueButton.setEnabled(false);
                    } else {
                        lowFreqLowValueButton.setEnabled(!lowFreqLowValueUser.isDistributedToday());
                        lowFreqLowValueButton.setText(lowFreqLowValueUser.isDistributedToday() ? "已发放" : "发券");
                        lowFreqLowValueButton.setBackgroundResource(lowFreqLowValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        lowFreqLowValueButton.setTextColor(getResources().getColor(lowFreqLowValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));
                    }

                    // The four lost segments follow the same rule, each reading its own
                    // isDistributedToday flag. Disabling one segment does not affect another.
                    if (lostHighFreqHighValueCount <= 0) {
                        lostHighFreqHighValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        lostHighFreqHighValueButton.setEnabled(false);
                    } else {
                        lostHighFreqHighValueButton.setEnabled(!lostHighFreqHighValueUser.isDistributedToday());
                        lostHighFreqHighValueButton.setText(lostHighFreqHighValueUser.isDistributedToday() ? "已发放" : "发券");
                        lostHighFreqHighValueButton.setBackgroundResource(lostHighFreqHighValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        lostHighFreqHighValueButton.setTextColor(getResources().getColor(lostHighFreqHighValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));
                    }

                    // Same rule for the lost high-frequency, low-value pair.
                    if (lostHighFreqLowValueCount <= 0) {
                        lostHighFreqLowValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        lostHighFreqLowValueButton.setEnabled(false);
                    } else {
                        lostHighFreqLowValueButton.setEnabled(!lostHighFreqLowValueUser.isDistributedToday());
                        lostHighFreqLowValueButton.setText(lostHighFreqLowValueUser.isDistributedToday() ? "已发放" : "发券");
                        lostHighFreqLowValueButton.setBackgroundResource(lostHighFreqLowValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        lostHighFreqLowValueButton.setTextColor(getResources().getColor(lostHighFreqLowValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));
                    }

                    // Same rule for the lost low-frequency, high-value pair.
                    if (lostLowFreqHighValueCount <= 0) {
                        lostLowFreqHighValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        lostLowFreqHighValueButton.setEnabled(false);
                    } else {
                        lostLowFreqHighValueButton.setEnabled(!lostLowFreqHighValueUser.isDistributedToday());
                        lostLowFreqHighValueButton.setText(lostLowFreqHighValueUser.isDistributedToday() ? "已发放" : "发券");
                        lostLowFreqHighValueButton.setBackgroundResource(lostLowFreqHighValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        lostLowFreqHighValueButton.setTextColor(getResources().getColor(lostLowFreqHighValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));
                    }

                    // Same rule for the final pair, lost low-frequency and low-value. This
                    // completes the eight button updates.
                    if (lostLowFreqLowValueCount <= 0) {
                        lostLowFreqLowValueButton.setBackgroundResource(R.drawable.shape_btn_line_segment_disable);
                        lostLowFreqLowValueButton.setEnabled(false);
                    } else {
                        lostLowFreqLowValueButton.setEnabled(!lostLowFreqLowValueUser.isDistributedToday());
                        lostLowFreqLowValueButton.setText(lostLowFreqLowValueUser.isDistributedToday() ? "已发放" : "发券");
                        lostLowFreqLowValueButton.setBackgroundResource(lostLowFreqLowValueUser.isDistributedToday() ? R.drawable.shape_btn_line_segment_issued : R.drawable.shape_btn_line_segment);
                        lostLowFreqLowValueButton.setTextColor(getResources().getColor(lostLowFreqLowValueUser.isDistributedToday() ? R.color.black55 : R.color.orange));
                    }
                }
            }
        });
    }

    /**
     * Bound to the eight segment buttons. A button left disabled by the load does not deliver
     * clicks, so only enabled segments reach this method.
     */
    @Click({
            R.id.high_freq_high_value_button,
            R.id.high_freq_low_value_button,
            R.id.low_freq_high_value_button,
            R.id.low_freq_low_value_button,
            R.id.lost_high_freq_high_value_button,
            R.id.lost_high_freq_low_value_button,
            R.id.lost_low_freq_high_value_button,
            R.id.lost_low_freq_low_value_button})
    void onClick(View v) {
        // Always assigned in a matching case before use; the default branch returns before it
        // would be read.
        String distributeCouponType;
        // Every listed case assigns this, and the default case returns, so it is non-null when the
        // last line runs.
        MarketingIssueCouponActivity_.IntentBuilder_ intentBuilder = null;
        switch (v.getId()) {

            case R.id.high_freq_high_value_button:

                // 高频高价 HIGH_FREQ_HIGH_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(highFreqHighValueCount);
                // Each case pairs a button with its count field and an upper-case crowd tag naming
                // the same segment. Changing a tag changes what the issuing screen receives.
                distributeCouponType = "HIGH_FREQ_HIGH_VALUE_USER";

                break;

            case R.id.high_freq_low_value_button:

                // 高频低价 HIGH_FREQ_LOW_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(highFreqLowValueCount);
                distributeCouponType = "HIGH_FREQ_LOW_VALUE_USER";

                break;

            case R.id.low_freq_high_value_button:

                // 低频高价 LOW_FREQ_HIGH_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(lowFreqHighValueCount);
                distributeCouponType = "LOW_FREQ_HIGH_VALUE_USER";

                break;

            case R.id.low_freq_low_value_button:

                // 低频低价 LOW_FREQ_LOW_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(lowFreqLowValueCount);
                distributeCouponType = "LOW_FREQ_LOW_VALUE_USER";

                break;

            case R.id.lost_high_freq_high_value_button:

                // 流失高频高价 LOST_HIGH_FREQ_HIGH_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(lostHighFreqHighValueCount);
                distributeCouponType = "LOST_HIGH_FREQ_HIGH_VALUE_USER";

                break;

            case R.id.lost_high_freq_low_value_button:

                // 流失高频低价 LOST_HIGH_FREQ_LOW_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(lostHighFreqLowValueCount);
                distributeCouponType = "LOST_HIGH_FREQ_LOW_VALUE_USER";

                break;

            case R.id.lost_low_freq_high_value_button:

                // 流失低频高价 LOST_LOW_FREQ_HIGH_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(lostLowFreqHighValueCount);
                distributeCouponType = "LOST_LOW_FREQ_HIGH_VALUE_USER";

                break;

            case R.id.lost_low_freq_low_value_button:

                // 流失低频低价 LOST_LOW_FREQ_LOW_VALUE_USER
                intentBuilder = MarketingIssueCouponActivity_.createIntentBuilder(this).setCount(lostLowFreqLowValueCount);
                distributeCouponType = "LOST_LOW_FREQ_LOW_VALUE_USER";
                break;

            default:
                // Reached only for an id outside the eight listed, and no screen is opened.
                return;
        }

        // Completes the builder from the chosen case by adding the crowd tag and shopId, then
        // starts the coupon-issuing screen. Count, tag and shop all come from the same tap.
        intentBuilder.setCrowdTag(distributeCouponType).setShopId(shopId).start();
    }
}
