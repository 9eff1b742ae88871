/*
 * On the title bar's right action, reads the store name and, if it is not empty, passes it with
 * this activity to StoreCallBack.contractShopCreate. An empty name shows a toast instead.
 * initTitleBar must run to register this activity as the listener.
 */
package com.branotro.business.ui.activity.manage.store;

import android.text.TextUtils;
import android.view.View;

import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.StoreCallBack;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

public class StoreNameActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {

    TitleRightBar titleBar;
    ClearEditText nameInput;


    void initTitleBar() {
        titleBar.setOnTitleRightClickListener(this);
    }

    @Override
    public void onRightText(View view) {
        String storeName = ViewUtils.getEditTextValue(nameInput);
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.showToast("请填写店铺名称");
            return;
        }
        StoreCallBack.contractShopCreate(this, storeName);
    }
}
