/*
 * Static helpers that pair each store request in StoreModel with the UI around it. Before the call
 * they may show a loading dialog or a confirmation dialog; afterwards they show toasts, dismiss
 * the dialog, finish the passed activity or call a listener. Every OnHttpCallback is built inline,
 * so results come back only through the small listener interfaces declared here or by closing the
 * page. The loading dialog is a shared singleton, and each path that shows it dismisses it in both
 * onSuccess and onError. Every onError here returns false.
 */
package com.branotro.business.ui.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.manage.store.StoreEditActivity;
import com.branotro.business.ui.bean.DeliveryModeExtraBean;
import com.branotro.business.ui.bean.DeliveryPlanBean;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;

import java.util.List;

public class StoreCallBack {

    /**
     * Receives the store list from storeList, but only when both the response and its data are
     * non-null.
     */
    public interface StoreListListener {
        void onSuccess(List<MyStoreBean> storeBeanList);
    }

    /**
     * Called by bindTeam after a non-null success response, once the success toast is shown.
     */
    public interface BindTeamListener {
        void onSuccess();
    }

    /**
     * Shared by unbindTeam and agreeUnbindTeam; it runs after the loading dialog is dismissed and
     * the toast is shown.
     */
    public interface ReleaseListener {
        void onSuccess();
    }

    /**
     * Receives the status that was just requested from the server ("Pause", "Open", "Close" or
     * "Apply"), not a value read back from the response.
     */
    public interface StoreModifyListener {
        void onSuccess(String status);
    }

    /**
     * Receives the DeliveryPlanBean list from contract; only the response is null-checked, so the
     * list itself may be null.
     */
    public interface contractListener {
        void onSuccess(List<DeliveryPlanBean> deliveryPlanBeans);
    }

    /**
     * Fetches the caller's stores in one of two modes chosen by isShowDialog. When true, a loading
     * dialog is shown and failures produce no prompt here. When false, no dialog is shown, but
     * missing data or most errors open the no-store dialog. That dialog's second button calls this
     * method again with the same arguments, so retries can repeat until a request returns data.
     */
    public static void storeList(Activity activity, boolean isShowDialog, StoreListListener storeListListener) {
        if (isShowDialog) {
            LoadDialogControl.getInstance().showLoadDialog(activity, "正在获取店铺信息...");
        }
        // The callback captures activity, isShowDialog and the listener, so a retry from the
        // no-store dialog reuses all three unchanged.
        StoreModel.requestStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> response) {
                // Dismiss runs on every success, whether or not this call showed the loading
                // dialog.
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    if (storeListListener != null) {
                        storeListListener.onSuccess(response.data);
                    }
                } else {
                    // A null response or null data prompts the user only in silent mode; in dialog
                    // mode the listener is simply not called.
                    if (!isShowDialog) {
                        showNoStoreDialog(activity, isShowDialog, storeListListener);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> response) {
                // In dialog mode an error only closes the loading dialog; the no-store prompt is
                // never shown on this path.
                if (isShowDialog) {
                    LoadDialogControl.getInstance().dismissDialog();
                } else if (response.code != 601) {
                    showNoStoreDialog(activity, isShowDialog, storeListListener);
                }
                return false;
            }
        });
    }

    /**
     * Shows the store dialog with two buttons; the second retries storeList with the original mode
     * and listener. isShowDialog is false at both call sites, so the retry stays silent and can
     * reopen this dialog if it fails again.
     */
    private static void showNoStoreDialog(Activity activity, boolean isShowDialog, StoreListListener storeListListener) {
        UseDialogControl.getInstance().showStoreDialog(activity, new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                storeList(activity, isShowDialog, storeListListener);
            }
        });
    }

    /**
     * Toggles a store between open and temporarily paused. From "Open", it asks the user to
     * confirm a temporary closure and then requests "Pause". From "Pause", it either requests
     * "Open" directly or, when isNotCoercion() is true, shows a telephone dialog and sends no
     * request. Any other status, including null, does nothing. Example: status "Open", the user
     * confirms, the request succeeds, and the listener gets "Pause".
     */
    public static void storeStoreChange(FragmentActivity activity, MyStoreBean bean, StoreModifyListener storeModifyListener) {
        String status = bean.getStatus();
        if (TextUtils.equals("Open", status)) {
            DialogHelper.showHtmlConfirmDialog(activity, "确定要临时关店吗？", "临时关店后用户将暂时无法访问店铺", new DialogHelper.SureCallback() {
                @Override
                public void onSure() {
                    // The status request is sent only from onSure, that is, after the user
                    // confirms.
                    StoreModel.storeModify(bean.getId(), "Pause", new OnHttpCallback<Object>() {
                        @Override
                        public boolean onError(BaseDataResponse<Object> response) {
                            return false;
                        }

                        @Override
                        public void onSuccess(BaseDataResponse<Object> response) {
                            // The listener gets the requested status as a literal, so the caller's
                            // view reflects "Pause" even though nothing is read from the response
                            // body.
                            if (response != null && storeModifyListener != null) {
                                storeModifyListener.onSuccess("Pause");
                            }
                        }
                    });
                }
            });
        } else if (TextUtils.equals("Pause", status)) {
            // In this branch the store is not reopened here; the dialog's second button places a
            // phone call through PubModel instead.
            if (bean.isNotCoercion()) {
                UseDialogControl.getInstance().showTelephone(activity, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {

                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        PubModel.getIntance().callPhone(activity, "4000000000");
                    }
                });
            } else {
                // Reopening needs no confirmation dialog, unlike the pause path.
                StoreModel.storeModify(bean.getId(), "Open", new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        if (response != null && storeModifyListener != null) {
                            storeModifyListener.onSuccess("Open");
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles closing a store permanently and reapplying. From "Open" or "Pause", it asks the user
     * to confirm a permanent closure, after which the store must reapply to open, and then
     * requests "Close". From "Close", it sends "Apply" at once. The two checks are separate ifs,
     * but the statuses cannot match both, so at most one request starts per call.
     */
    public static void storeModify(FragmentActivity activity, MyStoreBean bean, StoreModifyListener storeModifyListener) {
        String status = bean.getStatus();
        if (TextUtils.equals("Open", status) || TextUtils.equals("Pause", status)) {
            DialogHelper.showHtmlConfirmDialog(activity, "确定要永久关店吗？", "永久关店后店铺需要重新申请才能开店", new DialogHelper.SureCallback() {
                @Override
                public void onSure() {
                    // As in the pause flow, "Close" is sent only after the user confirms.
                    StoreModel.storeModify(bean.getId(), "Close", new OnHttpCallback<Object>() {
                        @Override
                        public boolean onError(BaseDataResponse<Object> response) {
                            return false;
                        }

                        @Override
                        public void onSuccess(BaseDataResponse<Object> response) {
                            if (response != null && storeModifyListener != null) {
                                storeModifyListener.onSuccess("Close");
                            }
                        }
                    });
                }
            });
        }
        // Reapplying has no confirmation and no loading dialog.
        if (TextUtils.equals("Close", status)) {
            StoreModel.storeModify(bean.getId(), "Apply", new OnHttpCallback<Object>() {
                @Override
                public boolean onError(BaseDataResponse<Object> response) {
                    return false;
                }

                @Override
                public void onSuccess(BaseDataResponse<Object> response) {
                    // The toast comes before the null check, so it appears on any success
                    // callback, even one with a null response.
                    ToastUtils.showToast("申请成功");
                    if (response != null && storeModifyListener != null) {
                        storeModifyListener.onSuccess("Apply");
                    }
                }
            });
        }
    }

    /**
     * 创建店铺信息
     */
    public static void createStore(StoreEditActivity activity,
                                   String name,
                                   String align,
                                   String phone,
                                   String province,
                                   String city,
                                   String district,
                                   String street,
                                   int type,
                                   String address,
                                   String longitude,
                                   String latitude,
                                   String businessHours,
                                   String legalPerson,
                                   String idCardNumber,
                                   String businessLicense,
                                   String photo1,
                                   String photo2,
                                   String photo3,
                                   String remark,
                                   String coverImage,
                                   String description,
                                   String notice,
                                   String logo,
                                   String shippingFee,
                                   String price,
                                   String packingFee,
                                   List<String> photos,

                                   String mpwx,
                                   boolean psb,
                                   boolean sjf,
                                   String tps,
                                   String swskt,
                                   String jycn,

                                   String freeShippingAmount,
                                   boolean mpwxStatus,
                                   boolean psbStatus,
                                   boolean sjfStatus,
                                   Integer deliveryRange,

                                   String contractNumber,
                                   String contractDate,

                                   String signingPeople,
                                   String phoneNumber,
                                   String idCardNo,
                                   String bankCardNo,

                                   String unitName,
                                   String subjectType,

                                   String bankName,
                                   String bankBranch,

                                   List<String> contractPhotos,
                                   List<String> healthPermitUrls,
                                   List<String> otherPhotos) {
        // Shows a loading dialog, then forwards every argument to StoreModel.shopCreate in the
        // same order. The list is positional, so a new parameter must go in at the matching
        // position on both sides.
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在创建店铺...");
        StoreModel.shopCreate(name, align, phone, province, city, district, street, type, address,
                longitude, latitude, businessHours, legalPerson, idCardNumber, businessLicense,
                photo1, photo2, photo3, remark, coverImage, description,
                notice, logo, shippingFee, price, packingFee,
                photos,
                mpwx,
                psb,
                sjf,
                tps,
                swskt,
                jycn,
                freeShippingAmount,
                mpwxStatus,
                psbStatus,
                sjfStatus,
                deliveryRange,
                contractNumber,
                contractDate,
                signingPeople,
                phoneNumber,
                idCardNo,
                bankCardNo,
                unitName,
                subjectType,
                bankName,
                bankBranch,
                contractPhotos,
                healthPermitUrls,
                otherPhotos,
                new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        // The dialog is dismissed first, so it closes even when the response is
                        // null and the page stays open.
                        LoadDialogControl.getInstance().dismissDialog();
                        if (response != null) {
                            ToastUtils.showToast("创建店铺成功");
                            // Sets the activity's finish-allowed flag just before finish(), so the
                            // page closes only after a non-null success response.
                            activity.setFinishAllowed(true);
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Sends edits for store id through StoreModel.shopModify. Unlike createStore, it also passes
     * categoryId and the delivery time ranges in date. The same slots carry other names here
     * (scope, pattern, xlng, ylat, telphone, idCardno). Arguments are positional, so their order
     * must match shopModify exactly.
     */
    public static void editStore(
            StoreEditActivity activity,
            int id,
            String name,
            String scope,
            String phone,
            String province,
            String city,
            String district,
            String street,
            int pattern,
            String address,
            String xlng,
            String ylat,

            String businessHours,

            String legalPerson,
            String idCardNumber,
            String businessLicense,
            String photo1,
            String photo2,
            String photo3,
            String remark,

            String coverImage,
            String description,
            String notice,
            String logo,
            String shippingFee,
            String price,
            String packingFee,
            int categoryId,
            List<String> photos,

            String mpwx,
            boolean psb,
            boolean sjf,
            String tps,
            String swskt,
            String jycn,
            List<DeliveryModeExtraBean.TimeRangeBean> date,
            String freeShippingAmount,
            boolean mpwxStatus,
            boolean psbStatus,
            boolean sjfStatus,
            Integer deliveryRange,

            String contractNumber,
            String contractDate,
            String signingPeople,
            String telphone,
            String idCardno,
            String bankCardNo,
            String unitName,
            String subjectType,
            String bankName,
            String bankBranch,
            List<String> contractPhotos,
            List<String> healthPermitUrls,
            List<String> otherPhotos) {
        // The loading dialog is shown before the request and dismissed in both callbacks below.
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在更新店铺...");
        StoreModel.shopModify(id, name, scope, phone, province, city, district, street, pattern, address,
                xlng, ylat, businessHours, legalPerson, idCardNumber, businessLicense,
                photo1, photo2, photo3, remark, coverImage, description,
                notice, logo, shippingFee, price, packingFee, categoryId,
                photos,
                mpwx,
                psb,
                sjf,
                tps,
                swskt,
                jycn,
                date,
                freeShippingAmount,
                mpwxStatus,
                psbStatus,
                sjfStatus,
                deliveryRange,
                contractNumber,
                contractDate,
                signingPeople,
                telphone,
                idCardno,
                bankCardNo,
                unitName,
                subjectType,
                bankName,
                bankBranch,
                contractPhotos,
                healthPermitUrls,
                otherPhotos,
                new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        // On a null success response, the dialog closes but the edit page stays
                        // open with no toast.
                        if (response != null) {
                            ToastUtils.showToast("更新店铺成功");
                            activity.setFinishAllowed(true);
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 审核店铺
     */
    public static void reviewStore(StoreEditActivity activity,
                                   int shopId,
                                   String name,
                                   String scope,
                                   String phone,
                                   String province,
                                   String city,
                                   String district,
                                   String street,
                                   int pattern,
                                   String address,
                                   String xlng,
                                   String ylat,

                                   String businessHours,

                                   String legalPerson,
                                   String idCardNumber,
                                   String businessLicense,
                                   String photo1,
                                   String photo2,
                                   String photo3,
                                   String remark,

                                   String coverImage,
                                   String description,
                                   String notice,
                                   String logo,
                                   String shippingFee,
                                   String price,
                                   String packingFee,
                                   int categoryId,
                                   List<String> photos,

                                   String mpwx,
                                   boolean psb,
                                   boolean sjf,
                                   String tps,
                                   String swskt,
                                   String jycn,
                                   List<DeliveryModeExtraBean.TimeRangeBean> date,
                                   String freeShippingAmount,
                                   boolean mpwxStatus,
                                   boolean psbStatus,
                                   boolean sjfStatus,
                                   Integer deliveryRange,

                                   String contractNumber,
                                   String contractDate,
                                   String signingPeople,
                                   String telphone,
                                   String idCardno,
                                   String bankCardNo,
                                   String unitName,
                                   String subjectType,
                                   String bankName,
                                   String bankBranch,
                                   List<String> contractPhotos,
                                   List<String> healthPermitUrls,
                                   List<String> otherPhotos) {
        // Takes the same argument list as editStore but sends it with shopId to
        // StoreModel.reviewShop. Only the dialog and toast texts differ; on success the user is
        // told the submission will be reviewed soon.
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在审核店铺...");
        StoreModel.reviewShop(shopId, name, scope, phone, province, city, district, street, pattern, address,
                xlng, ylat, businessHours, legalPerson, idCardNumber, businessLicense,
                photo1, photo2, photo3, remark, coverImage, description,
                notice, logo, shippingFee, price, packingFee, categoryId,
                photos,
                mpwx,
                psb,
                sjf,
                tps,
                swskt,
                jycn,
                date,
                freeShippingAmount,
                mpwxStatus,
                psbStatus,
                sjfStatus,
                deliveryRange,
                contractNumber,
                contractDate,
                signingPeople,
                telphone,
                idCardno,
                bankCardNo,
                unitName,
                subjectType,
                bankName,
                bankBranch,
                contractPhotos,
                healthPermitUrls,
                otherPhotos,
                new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        if (response != null) {
                            ToastUtils.showToast("提交成功，我们将尽快完成审核");
                            activity.setFinishAllowed(true);
                            activity.finish();
                        }
                    }
                });
    }


    /**
     * 创建签约店铺
     *
     * @param mContext     成功后关闭的页面
     * @param contractCode 签约码
     */
    public static void contractShopCreate(Activity mContext, String contractCode) {
        // No loading dialog is shown here. On a non-null success the given activity closes after a
        // toast; on an error it stays open.
        StoreModel.contractShopCreate(contractCode, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                if (response != null) {
                    ToastUtils.showToast("签约店铺创建成功");
                    mContext.finish();
                }
            }
        });
    }

    /**
     * Binds team teamId to store storeId. master is a boxed Boolean passed straight to
     * bindDeliverTeam, so a null reaches it unchanged; the listener is optional.
     */
    public static void bindTeam(int storeId, int teamId, Boolean master, BindTeamListener listener) {
        StoreModel.bindDeliverTeam(storeId, teamId, master, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                if (response != null) {
                    ToastUtils.showToast("签约成功");
                    if (null != listener) {
                        listener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Ends a delivery-team contract for id with the given reason, behind a loading dialog; the
     * listener runs only after a non-null success.
     */
    public static void unbindTeam(FragmentActivity frantActivity, int id, String reason, ReleaseListener releaseListener) {
        LoadDialogControl.getInstance().showLoadDialog(frantActivity, "正在解除解约，请稍后...");
        StoreModel.unbindDeliverTeam(id, reason, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    ToastUtils.showToast("解约成功");
                    releaseListener.onSuccess();
                }
            }
        });
    }

    /**
     * Follows the same flow as unbindTeam but calls agreeUnbindDeliverTeam. Its loading text reads
     * as applying to end the contract, and it shows the same success toast.
     */
    public static void agreeUnbindTeam(FragmentActivity frantActivity, int id, String reason, ReleaseListener releaseListener) {
        LoadDialogControl.getInstance().showLoadDialog(frantActivity, "正在申请解约，请稍后...");
        StoreModel.agreeUnbindDeliverTeam(id, reason, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    ToastUtils.showToast("解约成功");
                    releaseListener.onSuccess();
                }
            }
        });
    }

    /**
     * Sends the bank card and ID card numbers for id and passes back the delivery plans. No dialog
     * is shown, and errors never reach the listener.
     */
    public static void contract(int id, String bankCardNo, String idCardNo, contractListener listener) {
        StoreModel.contract(id, bankCardNo, idCardNo, new OnHttpCallback<List<DeliveryPlanBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<DeliveryPlanBean>> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<DeliveryPlanBean>> response) {
                // response.data is passed on without its own null check, so the listener may
                // receive null.
                if (response != null && listener != null) {
                    listener.onSuccess(response.data);
                }
            }
        });
    }
}
