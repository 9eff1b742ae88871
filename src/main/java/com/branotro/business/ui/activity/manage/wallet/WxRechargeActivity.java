/*
 * Lets the user pick or type a recharge amount and pays it through WeChat pay via the PayWxModel2
 * singleton. The screen is registered with KpApplication as a listener for pay results and pay
 * checks from onCreate to onDestroy. A submit tap requests pay parameters, the pay result then
 * either starts a check tick or ends the attempt, and the check result closes the loading dialog.
 * onDestroy unregisters both listeners and detaches the model.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * Wallet recharge through WeChat pay: one of three preset amounts or an amount typed in. An empty
 * org recharges the merchant wallet, "org" the organisation wallet.
 */
@EActivity(R.layout.activity_recharge)
public class WxRechargeActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {
    /**
     * Preset amounts in yuan for option 1 to 3.
     */
    private static final int[] AMOUNTS = {100, 500, 1000};
    @Extra
    String org;
    @ViewById
    RelativeLayout option1Layout, option2Layout, option3Layout;
    @ViewById
    ImageView check1, check2, check3;
    @ViewById
    TextView submitButton, tipView, titleView, descView;
    @ViewById
    LimitDecimalEditText amountEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist and unregistered in onDestroy; the two calls must stay
        // paired or the application keeps a reference to a destroyed screen.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        // Detaches the shared model from this screen before it goes away.
        PayWxModel2.getInstance().detach();
        super.onDestroy();
    }

    @AfterViews
    void initAmountViews() {
        titleView.setText(TextUtils.isEmpty(org) ? "商户钱包充值" : "机构钱包充值");
        descView.setText(String.format("可选金额：%d元、%d元、%d元，或输入其他金额", AMOUNTS[0], AMOUNTS[1], AMOUNTS[2]));
        tipView.setText("充值通过微信支付完成，到账后计入钱包余额");
        // Setting the text also fires onAmountChanged, so the first preset starts out marked.
        amountEdit.setText(String.valueOf(AMOUNTS[0]));
    }

    /**
     * The check mark follows the amount field: a preset is marked only while the field holds it.
     */
    @TextChange(R.id.amountEdit)
    void onAmountChanged() {
        String text = amountEdit.getText().toString().trim();
        ImageView[] checks = {check1, check2, check3};
        for (int i = 0; i < checks.length; i++) {
            // Compares exact trimmed text, so "500" marks check2, while "500.0" or "0500" marks
            // none.
            checks[i].setVisibility(TextUtils.equals(text, String.valueOf(AMOUNTS[i])) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Click({R.id.option1Layout, R.id.option2Layout, R.id.option3Layout, R.id.submitButton})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.option1Layout:
                // Presets only write the field; the check marks follow through the text watcher.
                amountEdit.setText(String.valueOf(AMOUNTS[0]));
                break;
            case R.id.option2Layout:
                amountEdit.setText(String.valueOf(AMOUNTS[1]));
                break;
            case R.id.option3Layout:
                amountEdit.setText(String.valueOf(AMOUNTS[2]));
                break;
            case R.id.submitButton:
                // getNumberText yields an int, and zero or less is rejected before any pay call.
                int money = amountEdit.getNumberText();
                if (money <= 0) {
                    ToastUtils.showToast("请输入充值金额");
                    return;
                }
                // Pay parameters are requested only when registration with WeChat returns true;
                // otherwise the tap ends here.
                if (PayWxModel2.getInstance().registerAppToWX(this)) {
                    PayWxModel2.getInstance().requestPayParam(money, org);
                }
                break;
        }
    }

    @Override
    public void onWxPayResult(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showToast("充值成功");
                // Success starts the check tick at 0, and its outcome arrives in onWxPayCheck,
                // which is where the loading dialog is closed.
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel and every other error code both end the attempt and close the dialog;
                // only the toast text differs.
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付已取消");
                break;
            default:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付失败");
                break;
        }
    }

    @Override
    public void onWxPayCheck(boolean success) {
        LoadDialogControl.getInstance().dismissDialog();
        // A false check stops the tick and closes the screen; a true one only closes the dialog
        // and leaves the tick to the model.
        if (!success) {
            PayWxModel2.getInstance().stopCheckTick();
            finish();
        }
    }
}
