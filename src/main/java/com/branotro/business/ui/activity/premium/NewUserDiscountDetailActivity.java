/*
 * Shows the shop's current new-customer discount or an empty page, and offers actions on it.
 * loadDetail fetches the discount, and showDetail switches between the two layouts and keeps the
 * bean in discount. The auto-extend toggle and disabling both need that bean, and disabling goes
 * through a confirm dialog first. Editing starts the create screen for a result, and
 * onReloadResult fetches again when the result carries "reload".
 */
package com.branotro.business.ui.activity.premium;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.newCustomer.NewCustomerBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

/**
 * 新客专享: the shop's running new-customer discount with its figures, or an empty page with a
 * create entry when there is none. shopId is the shop the detail is asked by.
 */
public class NewUserDiscountDetailActivity extends UniqueActivity {

    Integer shopId;

    TitleRightBar titleBar;
    SwitchCompat autoExtendSwitch;
    RelativeLayout emptyLayout;
    LinearLayout detailLayout;
    TextView activityNameView;
    TextView dateRangeView;
    TextView orderCountView;
    TextView discountAmountView;
    TextView shopOrderPayAmountView;
    TextView shopOrderUnitAmountView;
    TextView roiView;
    TextView marketingEffortView;

    private ShopStyleModel model;
    /**
     * Null while there is no activity and after disabling; the toggle and disable actions do
     * nothing without it.
     */
    private NewCustomerBean discount;

    void initView() {
        model = new ShopStyleModel(this);
        loadDetail();
    }

    void onReloadResult(Intent data) {
        // Reloads only for a non-empty "reload" extra, which the create screen sets on success.
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("reload"))) {
            loadDetail();
        }
    }

    private void loadDetail() {
        model.getNewUserDiscountDetail(shopId, new OnHttpCallback<NewCustomerBean>() {
            @Override
            public boolean onError(BaseDataResponse<NewCustomerBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<NewCustomerBean> response) {
                // A null response leaves the screen as it is, while a response with null data
                // shows the empty page.
                if (response != null) {
                    showDetail(response.data);
                }
            }
        });
    }

    private void showDetail(NewCustomerBean bean) {
        discount = bean;
        // The two layouts are always shown one at a time.
        detailLayout.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(bean == null ? View.VISIBLE : View.GONE);
        if (bean == null) {
            return;
        }
        activityNameView.setText(bean.getActivityName());
        // concatNonEmpty joins the date parts of start and end with " - ".
        dateRangeView.setText(FormatUtils.concatNonEmpty(dateText(bean.getActStartTime()), " - ", dateText(bean.getActEndTime())));
        orderCountView.setText(String.valueOf(bean.getShopOrderCount()));
        discountAmountView.setText(MoneyUtils.formatIntegerYuan(bean.getShopPartDiscountAmount()));
        shopOrderPayAmountView.setText(MoneyUtils.formatIntegerYuan(bean.getShopOrderPayAmount()));
        shopOrderUnitAmountView.setText(MoneyUtils.formatIntegerYuan(bean.getShopOrderUnitAmount()));
        roiView.setText(String.valueOf(bean.getRoi()));
        marketingEffortView.setText(String.valueOf(bean.getMarketingEffort()));
        autoExtendSwitch.setChecked(bean.isAutoExtendSwitch());
    }

    /**
     * Keeps the date part of "yyyy-MM-dd HH:mm:ss".
     */
    private static String dateText(String dateTime) {
        // Keeps everything before the first space, and a value without a space comes back whole.
        return TextUtils.isEmpty(dateTime) ? "" : dateTime.split(" ")[0];
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.editView:
                // Started for a result with request code 10020.
                NewCustomerCreateActivity_.builder(this).withShopId(shopId).startForResult(10020);
                break;
            case R.id.setBtn:
                if (discount != null) {
                    // Asks for the opposite of the stored state; the stored state and the switch
                    // change only after success, so a failed request leaves both as they were.
                    switchAutoExtend(!discount.isAutoExtendSwitch());
                }
                break;
            case R.id.disableBtn:
                if (discount == null) {
                    return;
                }
                // The first listener does nothing, and only the second one runs the disable.
                UseDialogControl.getInstance().showCustomerDialog(this, "\n确定停用当前活动吗？", new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        invalidDiscount();
                    }
                });
                break;
            case R.id.viewDetailBtn:
                PremiumDataWebActivity_.builder(this).start();
                break;
            case R.id.shareBtn:
                NewCustomerListActivity_.builder(this).withShopId(shopId).start();
                break;
            default:
                break;
        }
    }

    private void switchAutoExtend(boolean isAuto) {
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        model.switchNewUserDiscount(discount.getId(), isAuto, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // Updates the bean as well as the switch, so the next tap asks for the opposite
                // again.
                discount.setAutoExtendSwitch(isAuto);
                autoExtendSwitch.setChecked(isAuto);
            }
        });
    }

    private void invalidDiscount() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        model.invalidNewUserDiscount(discount.getId(), new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("停用成功");
                // Clears discount and shows the empty page, so later toggle or disable taps do
                // nothing.
                showDetail(null);
            }
        });
    }
}
