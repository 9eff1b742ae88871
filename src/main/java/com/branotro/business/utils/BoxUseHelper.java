/*
 * Decides what the scanning screen does when a parcel does not fit the requested compartment size,
 * and lets the operator send a take notice instead. handleBoxUse reads the usable counts of the
 * small, middle and big sizes from BoxInfoBean. When every size is full it shows a
 * UseDialogControl dialog; otherwise it switches the CaptureActivity tab to another size that has
 * room. The confirm buttons of the dialogs, and showOfflineDialog, all lead to sendTakeNotice,
 * which calls OrdersModel with takeId and toasts a success message. The activity is cast to
 * CaptureActivity for tab switching and flash state, so callers must pass that screen.
 */
package com.branotro.business.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.CaptureActivity;
import com.branotro.business.ui.bean.BoxInfoBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

public class BoxUseHelper {

    /**
     * Requests the take notice for takeId; on success it sets the capture screen's flash state to
     * on and shows the success string filled with code. onError only returns false.
     */
    private static void sendTakeNotice(Activity activity, String takeId, String code) {
        new OrdersModel("NotifyTake").notifyToTake(takeId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                if (activity != null) {
                    ((CaptureActivity) activity).onFlashStateChanged(true);
                }
                ToastUtils.showToast(activity.getString(R.string.order_notice_success, code));
            }
        });
    }

    /**
     * 所有柜子都满了处理
     */
    static public void handleBoxUse(Activity activity, String useSize, String takeId, BoxInfoBean boxInfoBean, String code, int mailCount) {
        // A null box info ends the call with no dialog and no tab change.
        if (boxInfoBean == null) {
            return;
        }
        BoxInfoBean.BoxBean small = boxInfoBean.getSmall();
        BoxInfoBean.BoxBean middle = boxInfoBean.getMiddle();
        BoxInfoBean.BoxBean big = boxInfoBean.getBig();

        // A size missing from the box info counts as zero usable units, so an absent size is
        // handled like a full one.
        int smallNumber = 0;
        int middleNumber = 0;
        int bigNumber = 0;

        if (small != null) {
            smallNumber = small.getUsableNum();
        }

        if (middle != null) {
            middleNumber = middle.getUsableNum();
        }

        if (big != null) {
            bigNumber = big.getUsableNum();
        }

        if ((smallNumber == 0 && middleNumber == 0) && bigNumber == 0) {
            UseDialogControl instance = UseDialogControl.getInstance();
            // mailCount above zero picks the notify dialog, otherwise the no-box dialog; in both,
            // the first button does nothing and the second sends the take notice.
            if (mailCount > 0) {
                /** 通知取件*/
                instance.showNotifyDialog(activity, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {

                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        sendTakeNotice(activity, takeId, code);
                    }
                });
            } else {
                /** 所有柜子*/
                instance.showNoBoxDialog(activity, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {

                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        sendTakeNotice(activity, takeId, code);
                    }
                });
            }
        } else {
            // Only the tab-switching branch needs this check; the dialog branch above passes the
            // activity on unchecked.
            if (activity == null) {
                return;
            }

            // Fallback order is small to middle then big, and middle to big then small. Example:
            // useSize "small" with middle 0 and big 3 selects the big tab. If no other size has
            // room, or useSize matches none of the three names, nothing happens.
            if (TextUtils.equals(useSize, "small")) {
                if (middleNumber > 0) {
                    toTabMiddleBox(activity);
                } else if (middleNumber == 0 && bigNumber > 0) {
                    toTabBigBox(activity);
                }
            } else if (TextUtils.equals(useSize, "middle")) {
                if (bigNumber > 0) {
                    toTabBigBox(activity);
                } else if (bigNumber == 0 && smallNumber > 0) {
                    toTabSmallBox(activity);
                }
            } else if (TextUtils.equals(useSize, "big")) {

                /** 大柜满了，切换到中柜、小柜tab*/
                final int middleCount = middleNumber;
                // The counts are copied into final locals because middleNumber and smallNumber are
                // reassigned above, and the click listener below can only capture effectively
                // final values.
                final int smallCount = smallNumber;
                // For a big request the dialog is always shown first, even when other sizes have
                // room; its first button then switches to middle, or to small if middle is full.
                UseDialogControl.getInstance().showNoBigBoxDialog(activity, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        if (middleCount > 0) {
                            toTabMiddleBox(activity);
                        } else if (middleCount == 0 && smallCount > 0) {
                            toTabSmallBox(activity);
                        }

                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        sendTakeNotice(activity, takeId, code);
                    }
                });
            }
        }
    }

    /**
     * Tab indices passed to performTabClick are 0 for small, 1 for middle and 2 for big, as these
     * three helpers map them.
     */
    private static void toTabMiddleBox(Activity activity) {
        ((CaptureActivity) activity).performTabClick(1);
    }

    private static void toTabSmallBox(Activity activity) {
        ((CaptureActivity) activity).performTabClick(0);
    }

    private static void toTabBigBox(Activity activity) {
        ((CaptureActivity) activity).performTabClick(2);
    }

    /**
     * 柜子离线或者开启失败
     */
    static public void showOfflineDialog(Activity activity, String takeId, String code) {
        // Same two-button pattern as the full-box dialogs: only the second button acts, by sending
        // the take notice.
        UseDialogControl.getInstance().showOffLineDialog(activity, new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                sendTakeNotice(activity, takeId, code);
            }
        });
    }


}
