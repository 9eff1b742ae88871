/*
 * Registers one goods item for a flash sale. The user picks the item in a store-goods screen,
 * enters a price, a stock and a per-user limit, and selects sessions loaded from the server. The
 * picker's result supplies the item and the price and stock bounds that validation relies on. Text
 * edits and session taps recompute the submit button's count and enabled state. Submit checks each
 * field in turn before sending SecKillParams, then returns RESULT_OK with a refresh extra.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.secKill.SecKillParams;
import com.branotro.business.module.http.params.secKill.SecKillTimeParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.adapter.secKill.SecKillTimeAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.secKill.SecKillConfigBean;
import com.branotro.business.ui.bean.secKill.SecKillTimeBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 限时秒杀——报名
 */
@EActivity(R.layout.activity_seckill_register)
public class SecKillRegisterActivity extends UniqueActivity {

    @ViewById
    LinearLayout goodsInfoLayout;

    @ViewById
    ImageView goodsLogo;

    @ViewById
    TextView goodsName;

    @ViewById
    TextView avgSalesText;

    @ViewById
    TextView discountHint;

    @ViewById
    LimitDecimalEditText priceEdit;

    @ViewById
    EditText stockEdit;

    @ViewById
    EditText limitEdit;

    @ViewById
    KpRecyclerView sessionList;

    @ViewById
    TextView submitButton;

    @ViewById
    TextView selectPrompt;

    private SecKillTimeAdapter sessionAdapter;
    private ShopStyleModel shopStyleModel;
    private GoodListBean selectedGoods;
    /**
     * Backing list shared with sessionAdapter; loadSessions appends into this same object and then
     * hands it back to the adapter.
     */
    private List<SecKillTimeBean> sessions;

    /**
     * Set from SecKillConfigBean in bindSelectedGoods. The amounts are in hundredths of a yuan,
     * since the price check multiplies the entered yuan by 100.
     */
    private Integer maxStockQuantity;
    private Integer minStockQuantity;
    private Integer avgSaleAmount;
    private Integer minDiscountAmount;

    @Extra
    Integer shopId;

    /**
     * One handler serves three views, told apart by id.
     */
    @Click({R.id.tv_promotion, R.id.tv_select_prompt, R.id.tv_submit})
    void onClick(View view) {
        int id = view.getId();
        // Clearing the goods leaves the bounds from the previous pick in place.
        if (id == R.id.tv_promotion) {
            // 移除已选商品并清空输入
            goodsInfoLayout.setVisibility(View.GONE);
            selectPrompt.setVisibility(View.VISIBLE);
            selectedGoods = null;
            priceEdit.getText().clear();
            stockEdit.getText().clear();
            limitEdit.getText().clear();
        } else if (id == R.id.tv_select_prompt) {
            // Request code 11112 must match the @OnActivityResult value below.
            StoreGoodsActivity_.newIntentBuilder(this).withShopId(shopId).withIsFlag(true).withType("secKill").startForResult(11112);
        } else if (id == R.id.tv_submit) {
            // 提交按钮
            String hint;
            if (selectedGoods == null) {
                hint = "请选择商品";
                ToastUtils.showToast(hint);
                return;
            }
            String flashPriceText = ViewUtils.getEditTextValue(priceEdit);
            if (TextUtils.isEmpty(flashPriceText)) {
                hint = "请输入秒杀价";
                ToastUtils.showToast(hint);
                return;
            }
            float flashPriceYuan = Float.parseFloat(flashPriceText);
            if (flashPriceYuan < 1) {
                hint = "秒杀价必须大于等于1";
                ToastUtils.showToast(hint);
                return;
            } else if (flashPriceYuan * 100 > (avgSaleAmount - minDiscountAmount)) {
                hint = String.format("秒杀价需要比近30天均价低%s元", MoneyUtils.formatIntegerYuan(minDiscountAmount));
                ToastUtils.showToast(hint);
                return;
            }

            String stockQuantityText = ViewUtils.getEditTextValue(stockEdit);
            int stockQuantity;
            if (TextUtils.isEmpty(stockQuantityText)) {
                hint = "请输入活动库存";
                ToastUtils.showToast(hint);
                return;
            } else if ((stockQuantity = Integer.parseInt(stockQuantityText)) < minStockQuantity) {
                hint = "活动库存需要大于最小库存";
                ToastUtils.showToast(hint);
                return;
            } else if (stockQuantity > maxStockQuantity) {
                hint = "活动库存需要小于最大库存";
                ToastUtils.showToast(hint);
                return;
            }

            int limitCount;
            String limitQuantityText = ViewUtils.getEditTextValue(limitEdit);
            if (TextUtils.isEmpty(limitQuantityText)) {
                hint = "请输入限购";
                ToastUtils.showToast(hint);
                return;
            } else if ((limitCount = Integer.parseInt(limitQuantityText)) < 1 || (limitCount > 5)) {
                hint = "请输入1-5整数";
                ToastUtils.showToast(hint);
                return;
            } else if (limitCount > maxStockQuantity) {
                hint = "限购数量需小于库存最大值";
                ToastUtils.showToast(hint);
                return;
            }

            List<SecKillTimeParams> timeList = new ArrayList<>();
            // Reads the adapter's current data, so the rows toggled in the list are what gets
            // sent; each selected row becomes one date and time-range pair.
            List<SecKillTimeBean> sessions = sessionAdapter.getData();
            int count = 0;
            for (SecKillTimeBean session : sessions) {
                if (session.isSelect()) {
                    timeList.add(new SecKillTimeParams(session.getDate(), session.getTimeRange()));
                    count += 1;
                }
            }

            if (count <= 0) {
                hint = "请选择秒杀场次";
                ToastUtils.showToast(hint);
                return;
            }

            // The amount comes from the original text through BigDecimal rather than the float, so
            // 12.34 becomes exactly 1234; intValue drops any remaining fraction, so 12.345 also
            // gives 1234.
            BigDecimal flashAmount = new BigDecimal(flashPriceText);
            int finalFlashAmountInt = flashAmount.multiply(BigDecimal.valueOf(100)).intValue();

            SecKillParams params = new SecKillParams();
            params.setShopId(shopId);
            params.setItemId(selectedGoods.getId());
            params.setStockQuantity(stockQuantity);
            params.setMaxPurchaseQuantity(limitCount);
            params.setFlashSaleAmount(finalFlashAmountInt);
            params.setSessionList(timeList);
            // The target user type is always SHOP_VIP.
            params.setTargetUserType("SHOP_VIP");

            this.submitSecKill(params);
        }
    }

    /**
     * A null intent changes nothing. Otherwise the item is shown, and the bounds and hints are
     * updated only when a config came back.
     */
    @OnActivityResult(11112)
    @SuppressLint("DefaultLocale")
    void bindSelectedGoods(Intent data) {
        if (data == null) {
            return;
        }
        selectPrompt.setVisibility(View.GONE);
        selectedGoods = data.getParcelableExtra("GoodListBean");

        SecKillConfigBean flashConfig = data.getParcelableExtra("SecKillConfigBean");

        goodsInfoLayout.setVisibility(View.VISIBLE);

        GlideUtils.loadUrlImageCached(this, selectedGoods.getLogoUrl(), goodsLogo);

        goodsName.setText(selectedGoods.getItemName());

        // Without a config, the bounds and hints are left as they were.
        if (flashConfig != null) {
            avgSaleAmount = flashConfig.getRecentMonthSaleAvgAmount();
            minDiscountAmount = flashConfig.getMinDiscountAmount();
            minStockQuantity = flashConfig.getSessionMinStockQuantity();
            maxStockQuantity = flashConfig.getSessionMaxStockQuantity();

            avgSalesText.setText(String.format("¥%s", MoneyUtils.formatIntegerYuan(avgSaleAmount)));

            discountHint.setText(String.format("注：至少比近30天均价低%s元", MoneyUtils.formatIntegerYuan(minDiscountAmount)));

            stockEdit.setHint(String.format("请输入%d-%d整数", minStockQuantity, maxStockQuantity));

            // The hint's upper limit is the same difference the submit check uses, so 2000 - 300
            // shows 1700 formatted as yuan.
            priceEdit.setHint(String.format("请输入1-%s", MoneyUtils.formatDoubleYuan((avgSaleAmount - minDiscountAmount))));
        }
    }

    /**
     * An edit in any of the three fields re-evaluates the button.
     */
    @AfterTextChange({R.id.et_price, R.id.et_stock, R.id.et_limit})
    void updateSubmitState() {
        this.refreshSubmitState();
    }

    /**
     * Enabling needs only non-empty text in all three fields and at least one selected session;
     * range checks wait for submit. The label shows the selected count, so two sessions give (2).
     */
    private void refreshSubmitState() {
        String flashPriceText = ViewUtils.getEditTextValue(priceEdit);
        String stockQuantityText = ViewUtils.getEditTextValue(stockEdit);
        String limitQuantityText = ViewUtils.getEditTextValue(limitEdit);
        int count = 0;
        for (SecKillTimeBean session : sessionAdapter.getData()) {
            if (session.isSelect()) {
                count += 1;
            }
        }
        submitButton.setText(String.format("报名已选场次 (%d)", count));
        if (!TextUtils.isEmpty(flashPriceText)
                && !TextUtils.isEmpty(stockQuantityText)
                && !TextUtils.isEmpty(limitQuantityText)
                && (count > 0)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * The model must exist and the list must be set up before loadSessions, whose callback writes
     * into the adapter's list.
     */
    @AfterViews
    void initData() {
        shopStyleModel = new ShopStyleModel(this);
        this.initSessionList();
        this.loadSessions();
    }

    /**
     * The loading dialog is closed in both callbacks before anything else runs.
     */
    private void submitSecKill(SecKillParams params) {
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        shopStyleModel.createSecKill(params, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("秒杀报名成功");
                Intent intent = new Intent();
                intent.putExtra("refresh", "refresh");
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }

    /**
     * A null response or null data leaves the list empty; otherwise the sessions are appended to
     * the shared list and passed back to the adapter.
     */
    private void loadSessions() {
        shopStyleModel.getSecKillSessionList(shopId, new OnHttpCallback<List<SecKillTimeBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<SecKillTimeBean>> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<SecKillTimeBean>> response) {
                if (response == null) {
                    return;
                }
                List<SecKillTimeBean> data = response.data;
                if (data == null) {
                    return;
                }
                sessions.addAll(data);
                sessionAdapter.setNewData(sessions);
            }

        });
    }

    /**
     * The adapter is built over the same list object that loadSessions later fills.
     */
    private void initSessionList() {
        sessions = new ArrayList<>();
        sessionAdapter = new SecKillTimeAdapter(sessions);
        LinearLayoutManager sessionManager = new LinearLayoutManager(this);
        sessionManager.setOrientation(LinearLayoutManager.VERTICAL);
        sessionList.setLayoutManager(sessionManager);
        sessionList.setNestedScrollingEnabled(false);
        sessionList.setAdapter(sessionAdapter);
        sessionList.addOnItemTouchListener(new OnItemClickListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the row's selection in place, redraws only that row and refreshes
                // the button, because the text-change hook does not see session taps.
                SecKillTimeBean session = sessionAdapter.getItem(position);
                session.setSelect(!session.isSelect());
                sessionAdapter.notifyItemChanged(position);
                refreshSubmitState();
            }

        });
    }

}
