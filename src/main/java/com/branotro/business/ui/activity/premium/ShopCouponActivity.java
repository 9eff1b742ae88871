/*
 * Shows the shop's current coupon campaign, fetched through ShopStyleModel. A content view or an
 * empty view is shown depending on whether the response holds a coupon. The buttons open the
 * create screen, the edit screen or the new-customer list, or stop the campaign after a confirm
 * dialog. The detail is fetched when the views are ready, and again when the create screen returns
 * with a reload extra.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.shopCoupon.ShopCouponBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 门店消费券
 */
@EActivity(R.layout.activity_shop_coup)
public class ShopCouponActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {

    @Extra
    Integer shopId;
    @Extra
    String shopName;

    @ViewById(R.id.flag_empty)
    RelativeLayout emptyLayout;
    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;
    @ViewById(R.id.tv_coupon)
    TextView couponText;
    @ViewById(R.id.tv_date)
    TextView dateText;
    @ViewById(R.id.title_bar)
    TitleRightBar titleBar;
    @ViewById(R.id.ll_hint)
    LinearLayout hintLayout;
    @ViewById(R.id.ll_bottom_buttons)
    LinearLayout bottomLayout;

    /**
     * Used for fetching the coupon detail and for stopping a coupon.
     */
    private ShopStyleModel model;
    private ShopCouponBean coupon;
    /**
     * Set by the last successful load together with coupon. It stays null before that, which
     * blocks the stop action.
     */
    private Integer couponId;

    @AfterViews
    void initView() {
        // The hint and bottom-button layouts start hidden, and no code in this class shows them.
        hintLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        model = new ShopStyleModel(this);
        titleBar.setOnTitleRightClickListener(this);
        loadCouponDetail();
    }

    @Override
    public void onRightText(View view) {
        PremiumHelpWebActivity_.builder(this).withCode("SHOP_SALE_COUPON").withShopId(shopId).start();
    }

    /**
     * Only the create screen is started with 10021. A result with a non-empty "reload" string
     * fetches the detail again; any other result changes nothing.
     */
    @OnActivityResult(10021)
    void reloadIfNeeded(Intent data) {
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("reload"))) {
            loadCouponDetail();
        }
    }

    @Click({R.id.manage_action_b, R.id.manage_action_g, R.id.manage_action_a, R.id.manage_action_c, R.id.manage_action_d})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.manage_action_b:
                // shopName is passed through withShopLogo as it stands.
                ShopSaleCouponCreateActivity_.intentBuilder(this)
                        .withShopId(shopId)
                        .withShopLogo(shopName)
                        .startForResult(10021);
                break;

            case R.id.manage_action_g:
                // There is nothing to stop before a coupon has loaded.
                if (couponId == null) {
                    return;
                }
                // The first listener does nothing; only the second one stops the coupon.
                UseDialogControl.getInstance().showCustomerDialog(this, "\n确定停用当前活动吗？", new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        invalidCoupon(couponId);
                    }
                });
                break;
            case R.id.manage_action_a:
                // The edit screen gets the loaded coupon and is started without a request code, so
                // no reload follows it.
                ShopSaleCouponCreateActivity_.intentBuilder(this)
                        .withShopId(shopId)
                        .withShopCouponBean(coupon)
                        .withShopLogo(shopName)
                        .start();
                break;
            case R.id.manage_action_c:
            // Both ids open the same list with the shopCoupon type.
            case R.id.manage_action_d:
                NewCustomerListActivity_.builder(this)
                        .withShopId(shopId)
                        .withType("shopCoupon")
                        .start();
                break;
        }
    }

    private void loadCouponDetail() {
        model.getShopCouponDetail(shopId, new OnHttpCallback<ShopCouponBean>() {
            @Override
            public boolean onError(BaseDataResponse<ShopCouponBean> response) {
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<ShopCouponBean> response) {
                // A null response changes nothing. A response with null data switches to the empty
                // view.
                if (response != null) {
                    ShopCouponBean bean = response.data;
                    if (bean != null) {
                        couponId = bean.getId();
                        coupon = bean;
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Only the part before the first space of each time string is shown.
                        String start = bean.getActStartTime().split(" ")[0];
                        String end = bean.getActEndTime().split(" ")[0];
                        // Builds the activity name, the prize amount formatted by MoneyUtils
                        // without decimals, then " X ", the quantity and 张.
                        couponText.setText(String.format("%s%s元 X %d张", bean.getActivityName(),
                                MoneyUtils.formatIntegerYuanNoDecimals(bean.getPrizeAmount()), bean.getPrizeQuantity()));
                        dateText.setText(FormatUtils.concatNonEmpty(start, " - ", end));
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void invalidCoupon(Integer couponId) {
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        model.invalidShopCoupon(couponId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("停用成功");
                // After stopping, the empty view is shown without a reload, and couponId and
                // coupon keep their old values.
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

}
