/*
 * Shows a help page for one marketing activity in a web view and turns the bottom action text into
 * the step that follows the help. The activityType extra drives both the title set after views are
 * bound and the branch taken when the action is tapped. Eight of the ten known types set a
 * per-activity guide-shown flag in UserSession, may open the matching management screen, and then
 * finish. The shop-member and food-safety types instead make network calls through the model
 * classes and finish only from the success callbacks. The web view is destroyed in onStop once the
 * activity is finishing.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.task.MarketTaskActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletOrgActivity_;
import com.branotro.business.ui.bean.BalanceBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.model.WalletModel;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;
import com.branotro.business.session.UserSession;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * 营销活动指南页面
 *
 */
@EActivity(R.layout.activity_market_activity_guide)
public class MarketActivityGuideActivity extends UniqueActivity {

    @ViewById
    KpWebView webView;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    TextView actionText;

    @ViewById
    TitleBar titleBar;//标题消息
    /**
     * Selects the page code, the title and the action branch. An unmatched value keeps the
     * layout's title, and tapping the action then does nothing.
     */
    @Extra
    String activityType;
    /**
     * Forwarded unchanged to the management screens and to the network requests.
     */
    @Extra
    Integer shopId,bizZoneId;
    /**
     * Only "invalid" and "valid" are acted on, and only by the SHOP_VIP branch; "invalid" also
     * relabels the action text.
     */
    @Extra
    String shopLogo,groupBuyActivityScale,status;
    @Extra
    String shopName,bizZoneName;
    /**
     * Passed to the task screen as its collect-point price.
     */
    @Extra
    int taskCount;
    /**
     * Current food-safety state; it picks the action label, which request path runs, and the
     * success toast, and the toggle request always sends its negation.
     */
    @Extra
    boolean foodSafetyEnabled;

    /**
     * Title-bar back first walks back through the web view's history and closes the screen only
     * when there is no earlier page.
     */
    @Override
    public void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackClick(view);
    }

    @AfterViews
    void initTitleAndAction() {
        // Runs before the type checks, so the food-safety branch below can still overwrite this
        // label.
        if (TextUtils.equals(status,"invalid")){
            actionText.setText("确定停用");
        }
        if (TextUtils.equals(activityType,"SHOP_VIP")){
            titleBar.setTitle("店铺会员");
        }else if (TextUtils.equals(activityType,"SHOP_SALE_COUPON")){//店铺营销券
            titleBar.setTitle("店铺膨胀券帮助");
        }else if (TextUtils.equals(activityType,"food_safety_insurance")){//安心食
            titleBar.setTitle("安心食");
            actionText.setText(foodSafetyEnabled? "停用" :"启用");
        }else if (TextUtils.equals(activityType,"MEAL_CARD_RECHARGE")){//消费者充值活动帮助
            titleBar.setTitle("消费者充值活动帮助");
        }else if (TextUtils.equals(activityType,"FLASH_SALE")){//限时秒杀帮助
            titleBar.setTitle("限时秒杀帮助");
        }else if (TextUtils.equals(activityType,"MEAL_CARD_RECHARGE_V2")){//顾客储值帮助
            titleBar.setTitle("顾客储值帮助");
        }else if (TextUtils.equals(activityType,"PRECISION_COUPONING")){//精准营销帮助
            titleBar.setTitle("精准营销帮助");
        }else if (TextUtils.equals(activityType,"GROUP_BUY")){//团购活动帮助
            titleBar.setTitle("拼团活动帮助");
        }else if (TextUtils.equals(activityType,"COLLECT_POINT")){//集点任务帮助
            titleBar.setTitle("集点任务帮助");
        }

        // The millisecond timestamp gives every load a distinct query, which keeps an HTTP cache
        // from serving an earlier copy; the type code is appended last, as in
        // ?now=<millis>&code=FLASH_SALE.
        String timeUrl = "?now=" + System.currentTimeMillis();
        String typeUrl = "&code=";
        webView.showWebView(this, FormatUtils.concat("https://merchant.example/marketActivityGuide.html", timeUrl, typeUrl, activityType), null);
        // The bar becomes visible on start, follows each progress value and is hidden when loading
        // finishes.
        webView.setProgressListener(new KpWebView.OnProgressListener() {
            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoading(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Each branch ends in one of three ways. A guide branch falls through to finish(). The
     * SHOP_VIP and food-safety paths return early and leave finishing to their network callbacks.
     * An unknown type returns and leaves the page open.
     */
    @Click(R.id.actionText)
    void handleActivityAction() {
        if (TextUtils.equals(activityType,"SHOP_NEW_USER_DISCOUNT")){//新用户折扣帮助
            // The flag is set before navigating, so the management screen opens from here only on
            // the first tap ever; later taps just close this page.
            if (!UserSession.isNewUserDiscountGuideShown()){
                UserSession.setNewUserDiscountGuideShown(true);
                NewCustomerManagementActivity_.builder(this).withShopId(shopId).start();
            }
        }else if (TextUtils.equals(activityType,"SHOP_VIP")){//店铺会员
            if (TextUtils.equals(status,"invalid")){
                // The first listener is empty; only the second one starts the disable request.
                UseDialogControl.getInstance().showCustomerDialog(this, "是否要停用店铺会员功能",
                        new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                disableShopVip();
                            }
                        });
                return;
            }
            else if (TextUtils.equals(status,"valid")){
                // The enable request runs only once the agreement dialog reports agreement.
                DialogHelper.showVipAgreementDialog(MarketActivityGuideActivity.this, shopLogo, new DialogHelper.VipAgreementCallback() {
                    @Override
                    public void onAgree() {
                        enableShopVip();
                    }
                });
                return;
            }
        }else if (TextUtils.equals(activityType,"SHOP_SALE_COUPON")){//店铺营销券
            if (!UserSession.isShopSaleCouponGuideShown()){
                UserSession.setShopSaleCouponGuideShown(true);
                ShopSaleCouponManagementActivity_.intentBuilder(this).withShopId(shopId).withShopLogo(shopLogo).start();
            }
        }else if (TextUtils.equals(activityType,"food_safety_insurance")){//安心食
            // Enabling goes through the wallet balance check first, while disabling sends the
            // toggle request directly.
            if (!foodSafetyEnabled){
                enableFoodSafetyWithBalanceCheck();
                return;
            }
            else {
                modifyFoodSafetyStatus();
                return;
            }
        }else if (TextUtils.equals(activityType,"MEAL_CARD_RECHARGE")){//消费者充值活动帮助
            if (!UserSession.isMealCardRechargeGuideShown()){
                UserSession.setMealCardRechargeGuideShown(true);
                MealTicketManagementActivity_.intent(this).shopId(shopId).start();
            }
        }else if (TextUtils.equals(activityType,"MEAL_CARD_RECHARGE_V2")){//顾客储值帮助
            if (!UserSession.isMealCardRechargeV2GuideShown()){
                UserSession.setMealCardRechargeV2GuideShown(true);
                MealUserManagementActivity_.intent(this).shopId(shopId).start();
            }
        }else if (TextUtils.equals(activityType,"FLASH_SALE")){//限时秒杀帮助
            if (!UserSession.isFlashSaleGuideShown()){
                UserSession.setFlashSaleGuideShown(true);
                SecKillManagementActivity_.intentBuilder(this).withShopId(shopId).start();
            }
        }else if (TextUtils.equals(activityType,"PRECISION_COUPONING")){//精准营销帮助
            if (!UserSession.isPrecisionCouponingGuideShown()){
                UserSession.setPrecisionCouponingGuideShown(true);
                MarketingManagementActivity_.createIntentBuilder(this).setShopId(shopId).start();
            }
        }else if (TextUtils.equals(activityType,"GROUP_BUY")){//团购活动帮助
            if (!UserSession.isGroupBuyGuideShown()){
                UserSession.setGroupBuyGuideShown(true);
                GroupManagementActivity_.intent(this).setShopId(shopId).setGroupBuyActivityScale(groupBuyActivityScale).setBizZoneId(bizZoneId).start();
            }
        }else if (TextUtils.equals(activityType,"COLLECT_POINT")){//集点任务帮助
            if (!UserSession.isCollectPointGuideShown()){
                UserSession.setCollectPointGuideShown(true);
                MarketTaskActivity_.intentBuilder(this)
                        .withShopId(shopId)
                        .withShopName(shopName)
                        .withBizZoneId(bizZoneId)
                        .withBizZoneName(bizZoneName)
                        .withCollectPointPrice(taskCount)
                        .start();
            }
        }else {
            return;
        }
        finish();
    }

    /**
     * Fetches the organisation wallet account and toggles food safety only when the usable balance
     * is high enough. A lower balance shows a dialog whose second button routes to the wallet by
     * role. onError only returns false, and an empty response or data is ignored, so in those
     * cases the page stays as it is.
     */
    private void enableFoodSafetyWithBalanceCheck() {
        WalletModel.orgAccountGet(new OnHttpCallback<BalanceBean>() {
            @Override
            public boolean onError(BaseDataResponse<BalanceBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<BalanceBean> response) {
                if (response==null||response.data==null)return;
                try {
                    Integer usableBalance = response.data.getUsableBalance();
                    if (usableBalance == null) {
                        ToastUtils.showToast("获取营销钱包余额失败,请退出重试");
                        return;
                    }

                    // The threshold of 500 matches the dialog's 5-yuan wording, so balances count
                    // hundredths of a yuan: 499 shows the dialog and 500 proceeds to the toggle.
                    if (usableBalance >= 500) {
                        modifyFoodSafetyStatus();
                    } else {
                        UseDialogControl.getInstance().showFoodSafetyDialog(MarketActivityGuideActivity.this,
                                "\n营销钱包余额不足5元",
                                new OnBtnClick() {
                                    @Override
                                    public void onBtnClick() {
                                    }
                                }, new OnBtnClick() {
                                    @Override
                                    public void onBtnClick() {
                                        // Admin is checked first, so a user holding both roles
                                        // opens the unfiltered wallet, and operators open it with
                                        // type "shop". No roles, or neither role, shows the
                                        // no-permission toast.
                                        List<String> rules  = UserSession.getUser().getRoles();
                                        if (rules != null && rules.size() != 0){
                                            if (rules.contains("cateringAdmin")){
                                                WalletOrgActivity_.newIntentBuilder(MarketActivityGuideActivity.this).start();
                                            }else if (rules.contains("cateringOperator")){
                                                WalletOrgActivity_.newIntentBuilder(MarketActivityGuideActivity.this).withType("shop").start();
                                            }else {
                                                ToastUtils.showToast("暂无权限");
                                            }
                                        }else {
                                            ToastUtils.showToast("暂无权限");
                                        }
                                    }
                                });
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Sends the inverse of foodSafetyEnabled without updating the field, so the success toast
     * reads the pre-request value and names the new state. For example, true sends false and then
     * shows the disabled message before the page closes.
     */
    @SuppressLint("DefaultLocale")
    private void modifyFoodSafetyStatus() {
        StoreModel.modifyFoodSafety(shopId, !foodSafetyEnabled, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast(foodSafetyEnabled? "安心食已停用" : "安心食已启用");
                finish();
            }

        });
    }

    /**
     * Builds a new ShopStyleModel for each call; success toasts and closes the page, and an error
     * shows nothing from here.
     */
    private void enableShopVip() {
        ShopStyleModel ssm = new ShopStyleModel(this);
        ssm.validShopVip(shopId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("启用成功");
                finish();
            }

        });
    }

    /**
     * Besides closing this page on success, it also asks ActivityManager to finish
     * ShopVipSettingActivity_.
     */
    private void disableShopVip() {
        ShopStyleModel ssm = new ShopStyleModel(this);
        ssm.invalidShopVip(shopId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("已停用店铺会员功能");
                finish();
                ActivityManager.getInstance().finishActivity(ShopVipSettingActivity_.class);
            }

        });
    }

    /**
     * The web view is torn down only when the activity is really finishing, so a screen that is
     * merely hidden keeps its page.
     */
    @Override
    protected void onStop() {
        if (this.isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

}
