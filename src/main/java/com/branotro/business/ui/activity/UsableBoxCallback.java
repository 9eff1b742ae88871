/*
 * Handles the usable-box query made after certain box-apply errors. When data is present, it
 * passes the activity, the box size selected at reply time, and the failed apply's order code,
 * mobile and fee count to BoxUseHelper.handleBoxUse. A missing response, missing data or an error
 * leads to no further action here.
 */
package com.branotro.business.ui.activity;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.BoxInfoBean;
import com.branotro.business.utils.BoxUseHelper;

class UsableBoxCallback extends OnHttpCallback<BoxInfoBean> {
    final BoxApplyCallback boxApplyCallback;

    UsableBoxCallback(BoxApplyCallback boxApplyCallback_) {
        super();
        this.boxApplyCallback = boxApplyCallback_;
    }

    @Override
    public void onSuccess(BaseDataResponse<BoxInfoBean> response) {
        if (response != null && response.data != null) {
            BoxInfoBean bean = response.data;
            BoxUseHelper.handleBoxUse(this.boxApplyCallback.activity, this.boxApplyCallback.activity.boxSize, this.boxApplyCallback.code, bean, this.boxApplyCallback.mobile, this.boxApplyCallback.feeCount);
        }

    }

    @Override
    public boolean onError(BaseDataResponse<BoxInfoBean> response) {
        return false;
    }
}
