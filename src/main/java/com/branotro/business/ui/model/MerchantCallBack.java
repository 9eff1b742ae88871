/*
 * Wraps MerchantModel requests with UI handling for callers that only need a success notice. Most
 * methods show a loading dialog against the given Activity, send the request, dismiss the dialog
 * in the callback, and call the caller's listener only when the response is non-null with code 0.
 * Each operation has its own single-method listener interface, and a null listener is simply
 * skipped. merchantRoleGet takes no Activity and shows no dialog or toast.
 */
package com.branotro.business.ui.model;

import android.app.Activity;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.CharacterBean;
import com.branotro.business.ui.bean.MerchantBean;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;

import java.util.List;

/**
 *基于商户方法的二次封装
 * */

public final class MerchantCallBack {

    /*** 创建商户回调 */
    public interface CreateMerchantListener{
        /**
         * Invoked only after a non-null response with code 0.
         */
        void onSuccess();
    }

    /**
     * 创建商户
     */
    public static void createMerchant(Activity mActivity, String merchantName,
                               String contacts, String contactMobile,String solutionId, String businessType,String status,
                               CreateMerchantListener mListener){
        // Shown before the request; both the success and error callbacks dismiss it.
        LoadDialogControl.getInstance().showLoadDialog(mActivity,"正在创建商户，请稍后...");
        MerchantModel.createMerchant(merchantName,contacts,contactMobile,solutionId,businessType,status,
                new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> resp) {
                LoadDialogControl.getInstance().dismissDialog();
                // A success callback with a null response or a nonzero code closes the dialog and
                // then does nothing more, with no toast and no listener call.
                if(null != resp && resp.code == 0){
                    ToastUtils.showToast("创建商户成功");
                    if(null != mListener)
                        mListener.onSuccess();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> resp) {
                LoadDialogControl.getInstance().dismissDialog();
                // Shows the server's message as the toast text.
                ToastUtils.showToast(resp.msg);
                return false;
            }
        });
    }

    /*** 商户详细信息回调 */
    public interface MerchantGetListener{
        /**
         * Receives resp.data directly, which may be null because only the code is checked.
         */
        void onSuccess(MerchantBean bean);
    }
    /**
     * 查询商户详细信息
     */
    public static void merchantGet(Activity context, MerchantGetListener mListener){
        // The dialog is tied to this Activity and closed in both callbacks below.
        LoadDialogControl.getInstance().showLoadDialog(context,"正在请求商户信息，请稍后...");
        MerchantModel.merchantGet(new OnHttpCallback<MerchantBean>() {
            @Override
            public void onSuccess(BaseDataResponse<MerchantBean> resp) {
                LoadDialogControl.getInstance().dismissDialog();
                if(null != resp && resp.code == 0){
                    if(null != mListener)
                        mListener.onSuccess(resp.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<MerchantBean> resp) {
                LoadDialogControl.getInstance().dismissDialog();
                // Guards the toast against a null response.
                if(null != resp)
                    ToastUtils.showToast(resp.msg);
                return false;
            }
        });
    }


    /*** 商户角色回调 */
    public interface MerchantRoleGetListener{
        void onSuccess(List<CharacterBean> memberList);
    }
    /**
     * 获取商户角色
     */
    public static void merchantRoleGet(String merchantId, MerchantRoleGetListener mListener){
        // Runs without a dialog or toast; the caller learns only of a success.
        MerchantModel.merchantRoleGet(merchantId,new OnHttpCallback<List<CharacterBean>>() {

            @Override
            public void onSuccess(BaseDataResponse<List<CharacterBean>> resp) {
                LoadDialogControl.getInstance().dismissDialog();
                // The data must also be non-null, so the listener never receives a null list.
                if(null != resp && resp.code == 0 &&
                        null != resp.data){
                    if(null != mListener)
                        mListener.onSuccess(resp.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<CharacterBean>> resp) {
                // Errors are dropped silently: no toast, no dialog handling, no listener call.
                return false;
            }
        });
    }



    /*** 更新商户回调 */
    public interface UpdateMerchantListener{
        void onSuccess();
    }

    /**
     * 更新商户
     */
    public static void updateMerchant(Activity activity, String logo, String intro
            , String remark, UpdateMerchantListener mListener){
        // The dialog is shown before the request and closed in both callbacks.
        LoadDialogControl.getInstance().showLoadDialog(activity,"正在更新商户信息，请稍后...");
        MerchantModel.updateMerchant(logo , intro ,
                remark, new OnHttpCallback<Object>() {
                    @Override
                    public void onSuccess(BaseDataResponse<Object> resp) {
                        LoadDialogControl.getInstance().dismissDialog();
                        // Only code 0 triggers the toast and the listener; other codes just close
                        // the dialog.
                        if(null != resp && resp.code == 0){
                            ToastUtils.showToast("更新商户信息成功");
                            if(null != mListener)
                                mListener.onSuccess();
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> resp) {
                        LoadDialogControl.getInstance().dismissDialog();
                        // The error path only closes the dialog and shows no message.
                        return false;
                    }
                });
    }

}
