/*
 * Lets a user edit one flash-sale entry. It loads the entry's detail and fills the price, stock
 * and limit fields from it. When itemIdText is set, it then loads the category limits that drive
 * the input hints and validation. onSubmitClick checks the inputs against those limits, turns the
 * yuan price into an integer amount in hundredths, and submitSecKill posts it. On success it
 * returns RESULT_OK with a "refresh" extra and closes. When itemIdText is empty, the inputs cannot
 * take focus and the discount and notice areas are hidden.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.secKill.SecKillParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.secKill.SecKillConfigBean;
import com.branotro.business.ui.bean.secKill.SecKillDetailBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.math.BigDecimal;

public class SecKillEditActivity extends UniqueActivity {
    TitleBar titleBar;
    LinearLayout discountLayout;
    TextView avgPriceText, noticeText, submitButton;
    ImageView itemLogo;
    TextView itemNameText;
    LimitDecimalEditText priceEdit;
    EditText stockEdit, limitEdit;

    private ShopStyleModel model;

    /**
     * secKillId selects which detail to load and is sent back as the id on submit; shopId and
     * categoryId only key the config request.
     */
    Integer shopId, secKillId, categoryId;

    /**
     * Empty or null switches the screen to the read-only activity view and stops the config
     * request from ever being made.
     */
    String itemIdText;
    //30天均价
    private Integer avgMonthlyPrice;
    //最小折扣
    private Integer minDiscountAmount;
    //最小库存
    private Integer minStockQuantity;
    //最大库存
    private Integer maxStockQuantity;

    /**
     * model must exist before loadSecKillDetail, since the request goes through it. The focus and
     * visibility changes below run right away, before the asynchronous detail arrives.
     */
    void initView() {
        model = new ShopStyleModel(this);
        loadSecKillDetail();
        if (TextUtils.isEmpty(itemIdText)) {
            //秒杀活动
            ViewUtils.disableFocus(priceEdit, stockEdit, limitEdit);
            discountLayout.setVisibility(View.GONE);
            noticeText.setVisibility(View.GONE);
            titleBar.setTitle("限时秒杀活动");
        }
    }

    /**
     * 加载秒杀详情
     */
    private void loadSecKillDetail() {
        model.getSecKillDetail(secKillId, new OnHttpCallback<SecKillDetailBean>() {
            @Override
            public boolean onError(BaseDataResponse<SecKillDetailBean> errorBean) {
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<SecKillDetailBean> response) {
                SecKillDetailBean data;
                // Null response or data leaves every field and input as it was, and then the
                // config request is not started either.
                if (response != null && (data = response.data) != null) {
                    avgMonthlyPrice = data.getRecentMonthSaleAvgAmount();
                    avgPriceText.setText(String.format("¥%s", MoneyUtils.formatIntegerYuan(avgMonthlyPrice)));
                    GlideUtils.loadUrlImageCached(SecKillEditActivity.this, data.getItemLogoUrl(), itemLogo);
                    itemNameText.setText(data.getItemName());
                    //默认填充一下秒杀价
                    priceEdit.setText(MoneyUtils.formatIntegerYuan(data.getFlashSaleAmount()));
                    //默认填充一下库存
                    stockEdit.setText(String.valueOf(data.getStockQuantity()));
                    //默认填充一下限购
                    limitEdit.setText(String.valueOf(data.getMaxPurchaseQuantity()));
                    // Chaining the config request here means avgMonthlyPrice is already set when
                    // the price hint subtracts minDiscountAmount from it.
                    if (!TextUtils.isEmpty(itemIdText)) {
                        loadSecKillItemConfig();
                    }
                }
            }
        });
    }

    /**
     * 获取商品秒杀配置
     */
    private void loadSecKillItemConfig() {
        // This fills minDiscountAmount, minStockQuantity and maxStockQuantity, which onSubmitClick
        // unboxes. If submit is pressed before this returns, onSubmitClick returns without submitting.
        model.getSecKillItemConfig(shopId, categoryId, new OnHttpCallback<SecKillConfigBean>() {
            @Override
            public boolean onError(BaseDataResponse<SecKillConfigBean> errorBean) {
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<SecKillConfigBean> response) {
                SecKillConfigBean data;
                if (response != null && (data = response.data) != null) {
                    minDiscountAmount = data.getMinDiscountAmount();
                    minStockQuantity = data.getSessionMinStockQuantity();
                    maxStockQuantity = data.getSessionMaxStockQuantity();
                    noticeText.setText(String.format("注：至少比近30天均价低%s元", MoneyUtils.formatIntegerYuan(minDiscountAmount)));
                    stockEdit.setHint(String.format("请输入%d-%d整数", minStockQuantity, maxStockQuantity));
                    // Upper bound of the hint is avg minus the minimum discount, for example 5000
                    // - 500 = 4500 hundredths, formatted by formatDoubleYuan.
                    priceEdit.setHint(String.format("请输入1-%s", MoneyUtils.formatDoubleYuan(avgMonthlyPrice - minDiscountAmount)));
                }
            }
        });
    }

    private void submitSecKill(SecKillParams params) {
        // The loading dialog is dismissed in both the error and success callbacks, so each outcome
        // closes it.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        model.updateSecKillItem(params, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> errorBean) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("编辑成功");
                // The "refresh" extra with RESULT_OK lets the caller reload its list after finish.
                Intent intent = new Intent();
                intent.putExtra("refresh", "refresh");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: price present and at least 1,
     * limits loaded, price under the bound, stock present and in range, then the limit present and
     * allowed. Only then is the request built.
     */
    void onSubmitClick() {
        String priceText = ViewUtils.getEditTextValue(priceEdit);
        if (TextUtils.isEmpty(priceText)) {
            ToastUtils.showToast("请输入秒杀价");
            return;
        }
        float price = Float.parseFloat(priceText);
        if (price < 1) {
            ToastUtils.showToast("秒杀价必须大于等于1");
            return;
        }
        // Until both requests have filled these fields, submit does nothing and shows no message.
        if (avgMonthlyPrice == null || minDiscountAmount == null
                || minStockQuantity == null || maxStockQuantity == null) {
            return;
        }
        // The yuan input is scaled to hundredths before comparing. With avg 5000 and minDiscount
        // 500 the bound is 4500: "45.00" gives 4500 and passes, while "45.01" gives 4501 and is
        // rejected.
        if (price * 100 > avgMonthlyPrice - minDiscountAmount) {
            ToastUtils.showToast(String.format("秒杀价需要比近30天均价低%s元", MoneyUtils.formatIntegerYuan(minDiscountAmount)));
            return;
        }
        String stockText = ViewUtils.getEditTextValue(stockEdit);
        if (TextUtils.isEmpty(stockText)) {
            ToastUtils.showToast("请输入活动库存");
            return;
        }
        int stock = Integer.parseInt(stockText);
        // Both bounds are inclusive: a stock equal to minStockQuantity or to maxStockQuantity is
        // accepted.
        if (stock < minStockQuantity) {
            ToastUtils.showToast("活动库存需要大于最小库存");
            return;
        }
        if (stock > maxStockQuantity) {
            ToastUtils.showToast("活动库存需要小于最大库存");
            return;
        }
        String limitText = ViewUtils.getEditTextValue(limitEdit);
        if (TextUtils.isEmpty(limitText)) {
            ToastUtils.showToast("请输入限购");
            return;
        }
        int limit = Integer.parseInt(limitText);
        // Accepts 1 to 5 inclusive. The next check also rejects a limit above maxStockQuantity, so
        // with a max of 3 a limit of 4 fails there.
        if (limit < 1 || limit > 5) {
            ToastUtils.showToast("请输入1-5整数");
            return;
        }
        if (limit > maxStockQuantity) {
            ToastUtils.showToast("限购数量需小于库存最大值");
            return;
        }
        //请求
        BigDecimal bigDecimal = new BigDecimal(priceText);
        // BigDecimal built from the text avoids float rounding: "12.34" becomes exactly 1234.
        // intValue then drops any further fraction, so "12.345" (1234.5) becomes 1234.
        BigDecimal multiply = bigDecimal.multiply(BigDecimal.valueOf(100));

        SecKillParams params = new SecKillParams();
        params.setId(secKillId);
        params.setStockQuantity(stock);
        params.setMaxPurchaseQuantity(limit);
        params.setFlashSaleAmount(multiply.intValue());
        submitSecKill(params);
    }

    void onInputChanged() {
        updateSubmitState();
    }

    /**
     * The button only needs the three fields to be non-empty; the value checks happen on click.
     */
    private void updateSubmitState() {
        String priceText = ViewUtils.getEditTextValue(priceEdit);
        String stockText = ViewUtils.getEditTextValue(stockEdit);
        String limitText = ViewUtils.getEditTextValue(limitEdit);
        submitButton.setEnabled(!TextUtils.isEmpty(priceText) && !TextUtils.isEmpty(stockText)
                && !TextUtils.isEmpty(limitText));
    }
}
