/*
 * Runs the camera scan screen. It opens the camera once both the CAMERA permission and a preview
 * surface exist, decodes through CaptureActivityHandler, and sends each decoded text down a flow
 * chosen by the mode extra. Most flows call order, shop or box endpoints and end by navigating
 * away, finishing, or calling restartScan, which asks the handler to resume preview after a delay.
 * The helper callback and click classes in this package reach back into package-visible members
 * such as boxSize, lastAddress, applyBox and restartScan. hasSurface and cameraManager are shared
 * between the surface callbacks and the lifecycle methods, and each resume with permission
 * rebuilds the camera manager.
 */
package com.branotro.business.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.Result;
import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.OrdersDetailsParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.scanning.camera.CameraManager;
import com.branotro.business.scanning.utils.BeepManager;
import com.branotro.business.scanning.utils.CaptureActivityHandler;
import com.branotro.business.scanning.utils.InactivityTimer;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.PlanShowActivity_;
import com.branotro.business.ui.activity.order.InputCodeActivity_;
import com.branotro.business.ui.activity.order.MealBoxHistoryActivity_;
import com.branotro.business.ui.activity.order.OrdersFastActivity_;
import com.branotro.business.ui.bean.PlanShowBean;
import com.branotro.business.ui.bean.ReleaseBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.AppDialogControl;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.StatusBarUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.IOException;

/**
 * 二维码扫描界面
 */
@EActivity
public class CaptureActivity extends UniqueActivity implements SurfaceHolder.Callback {


    @ViewById
    TitleBar titleBar;


    @ViewById
    TextView hintText;

    @ViewById
    SurfaceView surfaceView;

    @ViewById
    RelativeLayout container;

    /**
     * This is null until the first onResume that finds the camera permission granted. Each such
     * resume closes the previous manager's driver and creates a new manager.
     */
    private CameraManager cameraManager;

    /**
     * Created in initCamera2 after the driver opens and set to null in onPause. restartScan does
     * nothing while it is null.
     */
    private CaptureActivityHandler captureHandler;

    /**
     * Filled by calculateFramingRect after a successful camera open, and returned by getCropRect.
     */
    private Rect scanRect = null;

    /**
     * Tracks whether the preview surface currently exists, so onResume can open the camera
     * directly instead of waiting for surfaceCreated.
     */
    private boolean hasSurface = false;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    @ViewById
    RelativeLayout scanFrameLayout;

    @ViewById
    LinearLayout extraLayout;

    @ViewById
    RelativeLayout smallTab, bigTab, middleTab;

    @ViewById
    ImageView smallCheck, bigCheck, middleCheck;

    @ViewById
    LinearLayout tipLayout;

    @ViewById
    TextView tipText;

    @ViewById
    LinearLayout bottomLayout;

    @Extra
    String title;

    @Extra
    String hintTextValue;

    /**
     * Copied into the PlanShowBean in mode 1.
     */
    @Extra
    String status;

    /**
     * Sent with the scanned plan id in the delivery plan request of mode 1.
     */
    @Extra
    int storeId;


    /**
     * Chooses both the extra layouts shown in initView and the branch handleDecode runs. The
     * default of -1 matches no case, so decodes are only logged. Mode 3 also stops finish from
     * adding the refresh result.
     */
    @Extra
    int mode = -1;

    /**
     * Runs after view injection. It keeps the screen on, starts the scan-line animation, fills in
     * default title and hint text, and shows the layouts for the current mode. When the camera
     * permission is missing, it shows an explanation and requests the permission.
     */
    @AfterViews
    void initView() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        //top: 0, bottom: 0.9
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        // Each 1.5 s pass restarts from the top instead of reversing, and it repeats without end.
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

        // A null or empty extra falls back to the default text; the hint gets the same treatment
        // below.
        if (TextUtils.isEmpty(title)) {
            title = "扫一扫";
        }

        if (TextUtils.isEmpty(hintTextValue)) {
            hintTextValue = "扫一扫";
        }

        hintText.setText(hintTextValue);


        // Mode 2 shows the box-size tabs and the bottom bar with the small tab preselected, which
        // matches the default boxSize. Mode 4 shows only the extra layout, and mode 5 shows the
        // tip.
        if (mode == 2) {
            extraLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            smallTab.setSelected(true);
            smallCheck.setVisibility(View.VISIBLE);

        } else if (mode == 4) {
            extraLayout.setVisibility(View.VISIBLE);
        } else if (mode == 5) {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
        }


        titleBar.setTitle(title);
        // Without permission the camera is not opened here, and onResume also skips it until the
        // grant callback runs.
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        if (!isGranted) {
            DialogHelper.showProgressDialog(this, "相机权限使用说明:\n用于扫描，拍照等场景");
            PermissionUtils.permission(Manifest.permission.CAMERA)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // With permission now granted, the surface callback is registered so
                            // hasSurface follows the real surface, and onResume opens the camera
                            // at once if the surface already exists.
                            surfaceView.getHolder().addCallback(CaptureActivity.this);
                            hasSurface = surfaceView.getHolder().getSurface().isValid();
                            DialogHelper.dismissCurrentDialog();
                            onResume();
                        }

                        @Override
                        public void onDenied() {
                            DialogHelper.dismissCurrentDialog();
                            ToastUtils.showToastRes(R.string.camera_permission_denied);
                        }
                    })
                    .request();
        }
    }


    /**
     * Clicks one tab after a 200 ms delay posted on the application, so the choice goes through
     * onClick and updates boxSize. A type of 0 is small, 1 is middle and 2 is big; any other value
     * does nothing.
     */
    public void performTabClick(int type) {
        KpApplication.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    smallTab.performClick();
                } else if (type == 1) {
                    middleTab.performClick();
                } else if (type == 2) {
                    bigTab.performClick();
                }
            }
        }, 200);
    }


    /**
     * Each size tab sets boxSize, which is later sent by applyBox, passed to InputCodeActivity and
     * read by OrderInfoCallback and UsableBoxCallback. The history entry only opens the meal-box
     * history screen.
     */
    @Click({R.id.bigTab, R.id.smallTab, R.id.middleTab, R.id.queryMealboxHistory})
    void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.smallTab) {
            boxSize = "small";
            cleanBox(true, false, false);
        } else if (viewId == R.id.middleTab) {
            boxSize = "middle";
            cleanBox(false, true, false);
        } else if (viewId == R.id.bigTab) {
            boxSize = "big";
            cleanBox(false, false, true);
        } else if (viewId == R.id.queryMealboxHistory) {
            MealBoxHistoryActivity_.getIntentBuilder(this).start();
        }
    }

    /**
     * Every caller passes exactly one true flag, so one tab ends up selected with only its check
     * mark visible.
     */
    private void cleanBox(boolean small, boolean middle, boolean big) {
        smallTab.setSelected(small);
        middleTab.setSelected(middle);
        bigTab.setSelected(big);
        bigTab.setSelected(big);

        smallCheck.setVisibility(small ? View.VISIBLE : View.GONE);
        middleCheck.setVisibility(middle ? View.VISIBLE : View.GONE);
        bigCheck.setVisibility(big ? View.VISIBLE : View.GONE);
    }

    /**
     * Defaults to small, which matches the small tab preselected in mode 2.
     */
    String boxSize = "small";

    /**
     * In every mode except 3, finishing reports RESULT_OK with a refresh flag. This replaces any
     * result set just before, including the RESULT_CANCELED from the back key.
     */
    @Override
    public void finish() {
        if (mode != 3) {
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus and camera keys are consumed so they have no effect on this screen; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // When the permission is not granted, teardown is skipped, since onResume only creates the
        // handler and the camera manager once it is granted.
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        if (isGranted) {
            if (captureHandler != null) {
                captureHandler.quitSynchronously();
                captureHandler = null;
            }
            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
            // The surface callback stays registered while a surface exists. Otherwise it is
            // removed here and re-added by the next onResume.
            if (!hasSurface) {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                surfaceHolder.removeCallback(this);
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Any previous handler is stopped and any open driver closed before a new manager is
        // built. This means each call starts with no camera open, including the direct call from
        // onGranted.
        super.onResume();
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        if (isGranted) {
            if (captureHandler != null) {
                captureHandler.quitSynchronously();
            }
            if (cameraManager != null) {
                cameraManager.closeDriver();
            }
            cameraManager = new CameraManager(getApplication());
            // Cleared so that initCamera2 builds a fresh handler bound to the new manager.
            captureHandler = null;
            inactivityTimer.onResume();
            // With a live surface the camera opens now; otherwise surfaceCreated opens it once the
            // surface appears.
            if (hasSurface) {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                initCamera2(surfaceHolder);
            } else {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
            }
        }
    }

    @Override
    protected void onStop() {
        if (isFinishing()) {
            inactivityTimer.shutdown();
        }
        super.onStop();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getCropRect() {
        return scanRect;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * A null holder is only logged, after which initCamera2 throws IllegalStateException. The
     * hasSurface check skips a second open when onGranted already marked the surface valid and
     * onResume opened the camera.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    /**
     * Only the flag changes here; the camera driver is closed in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    /**
     * Returns null while no decode handler exists, for example after onPause or after a failed
     * camera open.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    private static final String TAG = CaptureActivity.class
            .getSimpleName();

    /**
     * Called with each decoded result. It resets the inactivity timer, beeps, and dispatches on
     * mode. An empty text returns without calling restartScan.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeep();
        String result = rawResult.getText();
        if (!TextUtils.isEmpty(result)) {
            LogUtils.logInfo("scanningResult", result);
            switch (mode) {
                case 0:
                    // Accepts only text that contains siteCode= plus one of two marker substrings.
                    // The part after the first siteCode= becomes the site code: "…?siteCode=A12"
                    // gives "A12". When siteCode= ends the text, split leaves one element, so the
                    // toast is shown instead.
                    if (result.contains("siteCode=") && (result.contains("kuaipinbox") || result.contains("branotro"))) {
                        String[] resultArray = result.split("siteCode=");
                        if (resultArray.length > 1) {
                            LogUtils.logInfo("siteCode=", resultArray[1]);
                            OrdersFastActivity_.intent(this).siteCode(resultArray[1]).start();
                            finish();
                            return;
                        }
                    }
                    ToastUtils.showToast("请扫描柜机上的骑手二维码");
                    restartScan();
                    break;
                case 2:
                    if (result.startsWith("delivery_code://") && result.endsWith("//after")) {
                        queryOrderAddress(result.replace("delivery_code://", "").replace("//after", ""), true);
                    } else {
                        queryOrderAddress(result, false);
                    }
                    break;
                // The raw text goes back to the caller under the scanningResult key.
                case 3:
                    IntentBuilder bundleBuilder_ = IntentBuilder.create(CaptureActivity.this);
                    bundleBuilder_.putString("scanningResult", result);
                    bundleBuilder_.finishWithResult();
                    break;
                case 5:
                    receiveMealBox(result);
                    break;
                case 4:
                    notifyToTake3(result);
                    break;
                // The text must parse as an integer. Text that cannot be parsed, and the literal
                // -1, both end up as -1 and are rejected as an invalid plan.
                case 1:
                    int solId = -1;
                    try {
                        solId = Integer.valueOf(result);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (solId == -1) {
                        ToastUtils.showToast("无效方案");
                        restartScan();
                        return;
                    }
                    PlanShowBean planShowBean = new PlanShowBean();
                    planShowBean.setSolId(solId);
                    planShowBean.setStatus(status);
                    planShowBean.setStoreId(storeId);
                    // A success with data opens the plan screen and finishes this one. A success
                    // without data neither navigates nor calls restartScan.
                    ShopModel.deliveryPlan(solId, storeId, new OnHttpCallback<ReleaseBean>() {

                        @Override
                        public void onSuccess(BaseDataResponse<ReleaseBean> response) {
                            if (response != null && response.data != null) {
                                planShowBean.setReleaseBean(response.data);
                                PlanShowActivity_.createIntentBuilder(CaptureActivity.this)
                                        .setData(planShowBean)
                                        .start();
                                finish();
                            }
                        }

                        @Override
                        public boolean onError(BaseDataResponse<ReleaseBean> response) {
                            restartScan();
                            return false;
                        }

                    });
                    break;
                default:
                    LogUtils.logInfo("CaptureActivity", "scanning default");
            }
        }
    }

    public void onFlashStateChanged(boolean isON) {

    }

    /**
     * Holds the torch state last set by toggleFlash; it starts off.
     */
    private boolean flashOn;

    /**
     * Inverts flashOn and sends the new state to the current camera manager's torch.
     */
    void toggleFlash() {
        boolean isON;
        CameraManager cameraManager;

        if (flashOn) {
            cameraManager = CaptureActivity.this.cameraManager;
            isON = false;
        } else {
            cameraManager = CaptureActivity.this.cameraManager;
            isON = true;
        }

        cameraManager.setTorch(isON);
        flashOn = isON;
    }


    /**
     * Manual entry receives the currently selected box size and this screen's mode.
     */
    void openInputCode() {
        InputCodeActivity_.buildIntent(this).withBoxType(boxSize).withType(mode).start();
    }

    /**
     * The dialog's button callback finishes the screen; initCamera2 shows it when the camera
     * cannot be opened.
     */
    private void showCameraWarning() {
        AppDialogControl.getInstance().showCaremaWarnDialog(this, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                finish();
            }

        });
    }

    /**
     * Asks the handler to restart the preview after 800 ms, and does nothing while no handler
     * exists.
     */
    public void restartScan() {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 800);
        }
    }

    /**
     * Opens the driver unless it is already open, creates the decode handler if none exists, then
     * computes the crop rectangle. An IOException or RuntimeException while opening shows the
     * camera warning instead, leaving captureHandler null.
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (cameraManager.isOpen()) {
            LogUtils.logInfo(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // Runs only after openDriver has succeeded, using the resolution of the manager that
            // was just opened.
            calculateFramingRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraWarning();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraWarning();
        }
    }


    // Maps the scan frame inside the container onto camera coordinates
    private void calculateFramingRect() {
        int cameraHeight = cameraManager.getScreenResolution().y;
        int cameraWidth = cameraManager.getScreenResolution().x;

        int[] location = new int[2];
        scanFrameLayout.getLocationInWindow(location);
        // Window coordinates include the status bar, so its height is subtracted from the frame's
        // y.
        int scanViewY = location[1] - StatusBarUtils.getStatusBarHeight(this);

        int viewWidth = scanFrameLayout.getWidth();
        int viewHeight = scanFrameLayout.getHeight();

        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();

        int deltaWidth = containerWidth - viewWidth;

        // The frame's top is moved up by half the horizontal margin and scaled by resolution x
        // over container height. For example, with frame y 400, container 1080 wide and 1600 high,
        // frame width 880 (margin 200) and x 1920, top = (400 - 100) * 1920 / 1600 = 360.
        int top = (scanViewY - deltaWidth / 2) * cameraWidth / containerHeight;

        int right = cameraHeight * containerWidth / containerWidth;

        // The height grows by the whole margin, adding half above and half below. With frame
        // height 880 in the same example it is (880 + 200) * 1920 / 1600 = 1296, so the bottom is
        // 1656.
        int scanHeight = (viewHeight + deltaWidth) * cameraWidth / containerHeight;


        scanRect = new Rect(
                0,
                top,
                right,
                scanHeight + top);
    }

    @ViewById
    ImageView scanLine;

    /**
     * Address of the last order whose box was applied for or whose notify succeeded. When a later
     * scan has the same address, the confirmation dialog is skipped.
     */
    @Extra
    String lastAddress;

    /**
     * Looks up the order's receiver details for the current shop, and OrderInfoCallback then
     * chooses the next step.
     */
    private void queryOrderAddress(final String code, final boolean after) {
        OrdersDetailsParams ordersDetailsParam = new OrdersDetailsParams(code, UserSession.getShopId());
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.requestPost("https://merchant.example/shop/order/getReceiverAddressByShopOrder", ordersDetailsParam, this, new OrderInfoCallback(this, after, code));
    }

    /**
     * Shows a loading dialog, which BoxApplyCallback closes, and requests a box of the selected
     * size. The new OrdersModel is handed to the callback so it can run its usable-box follow-up
     * query.
     */
    final void applyBox(final String code, final String address, final String mobile, final int feeCount) {
        LoadDialogControl.getInstance().showLoadDialog(this, "");
        final OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.requestBoxApply(code, "Scan", boxSize, true, new BoxApplyCallback(this, address, code, ordersModel, mobile, feeCount));
    }

    /**
     * Used for orders with no receiver site code. A positive fee count always asks first. With no
     * fee, a repeated address notifies at once, while a new address is shown for confirmation.
     * Cancel resumes scanning in every dialog.
     */
    final void showTakeDialog(int feeCount, final String code, final String mobile, final String address) {
        if (feeCount > 0) {
            UseDialogControl.getInstance().showNotifyDialog(CaptureActivity.this, new OnBtnClick() {
                @Override
                public void onBtnClick() {
                    restartScan();
                }
            }, new OnBtnClick() {
                @Override
                public void onBtnClick() {
                    notifyToTakeAndSave(code, mobile, address);
                }
            });
        } else {

            if (TextUtils.equals(address, lastAddress)) {
                notifyToTakeAndSave(code, mobile, address);
            } else {
                UseDialogControl.getInstance().showFaceDialog(CaptureActivity.this, address, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        restartScan();
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        notifyToTakeAndSave(code, mobile, address);
                    }
                });
            }
        }
    }

    /**
     * In mode 5 the code is submitted as a meal-box pickup, and scanning resumes after either
     * reply.
     */
    private void receiveMealBox(String code) {
        new OrdersModel(this).mealBoxReceive(code, new OnHttpCallback<Object>() {

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                restartScan();
                ToastUtils.showToast("循环餐盒领用并扣款成功");
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                restartScan();
                return false;
            }
        });
    }

    /**
     * In mode 4 a notify-to-take is sent for the code. Unlike notifyToTakeAndSave, lastAddress is
     * not changed.
     */
    private void notifyToTake3(String code) {
        new OrdersModel(this).notifyToTake(code, new OnHttpCallback<Object>() {

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                restartScan();
                ToastUtils.showToastRes(R.string.notify_to_take_3);
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                restartScan();
                return false;
            }
        });
    }

    /**
     * On success it shows the mobile in the message and saves the address as lastAddress, which
     * lets a later zero-fee scan to that address skip confirmation.
     */
    final void notifyToTakeAndSave(String code, final String mobile, final String address) {
        new OrdersModel(this).notifyToTake(code, new OnHttpCallback<Object>() {

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast(getString(R.string.notify_take_success, mobile));
                lastAddress = address;
                restartScan();
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                restartScan();
                return false;
            }
        });
    }

    /**
     * Reached for unwrapped after-codes whose order is not Delivered; scanning resumes after
     * either reply.
     */
    final void markManualShipped(String code) {
        OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.requestManualShipped(code, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                restartScan();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("当面送达成功");
                restartScan();
            }
        });
    }


}
