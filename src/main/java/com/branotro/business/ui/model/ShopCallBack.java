/*
 * Bridges shop screens to ShopModel's static requests through a set of static helpers. Each helper
 * starts one request and handles its response in an OnHttpCallback. It shows toasts and, for the
 * time-range and must-select calls, a loading dialog shown before the request and dismissed in
 * both callbacks. Success is reported through a small listener interface. Every error handler only
 * returns false (after dismissing the dialog where one is shown) and adds no toast of its own. The
 * class holds no state.
 */
package com.branotro.business.ui.model;

import android.app.Activity;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.manage.store.ManageClassActivity;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.ReleaseBean;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;

import java.io.File;
import java.util.List;

public final class ShopCallBack {

    /**
     * The dialog is shown before the request and dismissed in both callbacks. body.data goes to
     * the listener unchecked, so the listener may get null.
     */
    public static void checkSaleTime(Activity context, int shopId, String saleTime, OnCheckTimeRangeListener onCheckTimeRangeListener) {
        LoadDialogControl.getInstance().showLoadDialog(context, "正在校验时间段，请稍后...");
        ShopModel.checkSaleTime(shopId, saleTime, new OnHttpCallback<List<String>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<String>> body) {
                LoadDialogControl.getInstance().dismissDialog();
                if (onCheckTimeRangeListener != null)
                    onCheckTimeRangeListener.onCheckTimeRange(body.data);
            }

            @Override
            public boolean onError(BaseDataResponse<List<String>> msg) {
                LoadDialogControl.getInstance().dismissDialog();

                return false;
            }
        });
    }

    /**
     * Receives the list that checkSaleTime gets back from the server.
     */
    public interface OnCheckTimeRangeListener {
        void onCheckTimeRange(List<String> msg);
    }

    /*-------------下单必选-------------*/
    public static void orderMustSelected(ManageClassActivity context, int shopId, int itemId, boolean isMustSelected, ChangeOrderMustSelectedListener onOrderMustSelectedListener) {
        // The listener is notified only on success; an error just closes the dialog.
        LoadDialogControl.getInstance().showLoadDialog(context, "正在更新下单必选分类，请稍后...");
        ShopModel.orderMustSelected(shopId, itemId, isMustSelected, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> body) {
                LoadDialogControl.getInstance().dismissDialog();
                if (onOrderMustSelectedListener != null)
                    onOrderMustSelectedListener.onSuccess();
            }

            @Override
            public boolean onError(BaseDataResponse<Object> msg) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    public interface ChangeOrderMustSelectedListener {
        void onSuccess();
    }
    /*-------------下单必选-------------*/

    public static void addCategory(int shopId, String itemName, AddClassListener addClassListener) {
        // A non-null body shows the success toast and then calls the listener. A null body shows
        // the failure toast, and the listener is not called.
        ShopModel.addClass(shopId, itemName, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> body) {
                if (body != null) {
                    ToastUtils.showToast("添加分类成功");
                    if (addClassListener != null) {
                        addClassListener.onSuccess();
                    }
                } else {
                    ToastUtils.showToast("添加分类失败，请稍后重试");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> msg) {
                return false;
            }
        });
    }

    /**
     * Follows the same success and failure pattern as addCategory, applied to a rename.
     */
    public static void editCategoryName(int shopId, int itemId, String itemName, final EditClassListener editClassListener) {
        ShopModel.updateClassName(shopId, itemId, itemName, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> body) {
                if (body != null) {
                    ToastUtils.showToast("修改分类名称成功");
                    if (editClassListener != null) {
                        editClassListener.onSuccess();
                    }
                } else {
                    ToastUtils.showToast("修改分类名称失败，请稍后重试");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> msg) {
                return false;
            }
        });
    }

    public static void deleteClass(int shopId, int itemId, final DeleteClassListener deleteClassListener) {
        ShopModel.deleteClass(shopId, itemId, new OnHttpCallback<Object>() {

            @Override
            public void onSuccess(BaseDataResponse<Object> body) {
                // The success toast is shown only when a listener was given, together with the
                // listener call.
                if (body != null) {
                    if (deleteClassListener != null) {
                        ToastUtils.showToast("删除分类成功");
                        deleteClassListener.onSuccess();
                    }
                } else {
                    ToastUtils.showToast("删除分类失败");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> msg) {
                return false;
            }
        });
    }

    /**
     * A null body does nothing at all; unlike add, edit and delete, there is no failure toast.
     */
    public static void changePlan(final int shopId, int planId, final ChangePlanListener changePlanListener) {
        ShopModel.changePlan(shopId, planId, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> body) {
                if (body != null) {
                    ToastUtils.showToast("切换配送方案成功");
                    changePlanListener.onSuccess();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> msg) {
                return false;
            }
        });
    }

    public static void deliveryPlan(int shopId, int method, final DeliveryPlanListener deliveryPlanListener) {
        ShopModel.deliveryPlan(shopId, method, new OnHttpCallback<ReleaseBean>() {
            @Override
            public void onSuccess(BaseDataResponse<ReleaseBean> body) {
                // The plan reaches the listener only when both body and data are present;
                // otherwise nothing happens.
                if (body != null && body.data != null) {
                    if (deliveryPlanListener != null) {
                        deliveryPlanListener.onSuccess(body.data);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<ReleaseBean> msg) {
                return false;
            }
        });
    }

    public static void shelfObtain(final GoodListBean goodBean, int shopId, final shelfObtainedListener shelfObtainedListener) {
        // A null bean returns before any request is made.
        if (goodBean == null) return;
        final String status;
        // Sends the opposite of the current status: "on" becomes "off", and any other value,
        // including null, becomes "on". For example, a bean with "off" sends "on".
        if ("on".equals(goodBean.getStatus())) {
            status = "off";
        } else {
            status = "on";
        }

        ShopModel.shelfObtained(goodBean.getId(), status, shopId, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> body) {
                if (body != null) {
                    if (shelfObtainedListener != null) shelfObtainedListener.onSuccess();
                    // The toast is chosen from the requested status, not read from the response.
                    ToastUtils.showToast("on".equals(status) ? "商品上架成功" : "商品下架成功");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> msg) {
                return false;
            }
        });
    }

    /**
     * Called by addCategory after a non-null response.
     */
    public interface AddClassListener {
        void onSuccess();
    }

    public interface ChangePlanListener {
        void onSuccess();
    }

    public interface DeleteClassListener {
        void onSuccess();
    }

    public interface EditClassListener {
        void onSuccess();
    }

    /**
     * Receives the non-null plan from deliveryPlan.
     */
    public interface DeliveryPlanListener {
        void onSuccess(ReleaseBean releaseBean);
    }

    public interface shelfObtainedListener {
        void onSuccess();
    }

    /**
     * createDir and imgFile are passed to ShopModel.uploadImg in the reverse order. The listener
     * is called only when both body and data are present.
     */
    public static void uploadImg(String createDir, File imgFile, final UploadImgListener uploadImgListener) {
        ShopModel.uploadImg(imgFile, createDir, new OnHttpCallback<UploadImgBean>() {
            @Override
            public void onSuccess(BaseDataResponse<UploadImgBean> body) {
                if (body != null && body.data != null) {
                    if (uploadImgListener != null) {
                        uploadImgListener.onSuccess(body.data);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<UploadImgBean> msg) {
                return false;
            }
        });
    }

    public interface UploadImgListener {
        void onSuccess(UploadImgBean uploadImgBean);
    }

}
