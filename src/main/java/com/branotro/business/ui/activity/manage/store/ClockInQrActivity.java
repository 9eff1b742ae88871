/*
 * Shows a shop's sign-in QR code and an entry to its latest visit record. loadQrCode fetches the
 * shop's identity code, draws it as a QR bitmap and starts a countdown that hides the refresh
 * button; when the count reaches zero the button comes back so a new code can be fetched.
 * loadLatestVisitRecord runs on every resume and shows the visit-record row only while a record is
 * present. Tapping that row opens VisitEvaluationActivity_ with the shop id and that record.
 */
package com.branotro.business.ui.activity.manage.store;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.clockIn.ClockInBean;
import com.branotro.business.ui.model.ClockInModel;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.QrCodeUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 商户签到出示二维码界面
 */

public class ClockInQrActivity extends UniqueActivity {

    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Ticks left in the running countdown; stopCountdown puts it back to 30, so each new countdown
     * starts from 30.
     */
    private int remainingSeconds = 30;

    ImageView qrCodeImage;

    LinearLayout countdownLayout;

    LinearLayout visitRecordLayout;

    ImageView refreshButton;

    private ClockInBean latestVisitRecord;

    Integer shopId;

    private void loadQrCode() {
        ClockInModel clockInModel = new ClockInModel(this);
        clockInModel.getShopCode(shopId, new OnHttpCallback<ClockInBean>() {
            @Override
            public void onSuccess(BaseDataResponse<ClockInBean> response) {
                if (response != null && response.data != null) {
                    // Draws the returned identity code as a 240 by 240 QR bitmap; the countdown
                    // starts only after a code arrives, so an empty response leaves the refresh
                    // button as it was.
                    Bitmap bitmap = QrCodeUtils.createQrCode(response.data.getIdentityCode(), 240, 240, null);
                    GlideUtils.loadBitmapImage(ClockInQrActivity.this, bitmap, qrCodeImage);
                    startCountdown();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<ClockInBean> response) {
                return false;
            }
        });
    }

    private void loadLatestVisitRecord() {
        ClockInModel clockInModel = new ClockInModel(this);
        clockInModel.getShopVisitRecordLatest(shopId, new OnHttpCallback<ClockInBean>() {
            @Override
            public void onSuccess(BaseDataResponse<ClockInBean> response) {
                if (response != null && response.data != null) {
                    latestVisitRecord = response.data;
                    visitRecordLayout.setVisibility(View.VISIBLE);
                } else {
                    visitRecordLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<ClockInBean> response) {
                return false;
            }
        });
    }

    // 开始计时
    private void startCountdown() {
        // The button is disabled and hidden for the whole countdown, so no other code can be
        // requested until it ends.
        refreshButton.setEnabled(false);
        refreshButton.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.VISIBLE);
        countdownTimer = new Timer();
        // Runs on the Timer's own thread, not the UI thread. With a 0 ms delay and a 1000 ms
        // period the first tick fires at once (30 to 29), so the count reaches 0 on the tick about
        // 29 seconds after start, and that tick calls stopCountdown.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                remainingSeconds--;
                if (remainingSeconds == 0) {
                    stopCountdown();
                }
            }
        };
        //执行工作（0表示延时，1000表示每次执行间隔1000ms）
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    // 停止计时
    private void stopCountdown() {
        // View changes are posted to the main thread because this method is reached from the timer
        // thread as well as from onStop.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshButton.setEnabled(true);
                refreshButton.setVisibility(View.VISIBLE);
                countdownLayout.setVisibility(View.GONE);
            }
        });
        //计时还原
        remainingSeconds = 30;
        // Both the Timer and its task are cancelled and cleared, so startCountdown builds fresh
        // ones next time; a cancelled Timer cannot be scheduled again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_button:
                loadQrCode();
                break;

            case R.id.visit_record_layout:
                VisitEvaluationActivity_.newIntentBuilder(this)
                        .shopId(shopId)
                        .clockInBean(latestVisitRecord)
                        .start();
                break;
        }
    }

    void refreshQrCode() {
        loadQrCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from the evaluation screen reloads the latest
        // record.
        loadLatestVisitRecord();
    }

    @Override
    protected void onStop() {
        // The countdown is stopped only when the activity is finishing; while the screen is merely
        // hidden the timer keeps ticking.
        if (isFinishing()) {
            stopCountdown();
        }
        super.onStop();
    }
}
