/*
 * Abstract payment model that builds PayParams for several payment request shapes and hands them
 * to the subclass's requestPayParam(PayParams, String). It then polls for the outcome with a
 * countdown timer that calls the subclass's requestPayResult. isPayFinish and mCheckHander are
 * shared by both steps: setPayFinished sets the flag and stops the timer, after which
 * startCheckTick does nothing. Subclasses supply getPayRegister, and a non-null value is used to
 * cancel that register's pending HTTP requests when polling stops.
 */
package com.branotro.business.ui.model;

import android.content.Context;

import lib.util.timer.CountDownTimer;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.module.http.params.PayParams;
import com.branotro.business.utils.AppUtils;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.NetworkUtils;

public abstract class PayBaseModel2 extends BaseModel {

    public static final String TAG = PayBaseModel2.class.getSimpleName();
    // 轮询检测时间间隔
    protected static final long CHECK_TIME_GAP = 4000;
    // 轮询检测超时时间
    protected static final long CHECK_TIME_OUT = 3500;
    public static final int CHECK_TMIE_DELAY_COUNT_DF = 0;
    // 延迟发送轮询次数
    public static final int CHECK_TMIE_DELAY_COUNT = 2;
    // 轮询检测总次数次数
    public static final int CHECK_TIME_TOTAL_COUNT = 3;

    /**
     * Set only by setPayFinished in this class. Once true, startCheckTick returns at once and the
     * timer callbacks stop requesting results.
     */
    protected boolean isPayFinish;// 支付完成

    protected PayCheckTime mCheckHander;
    /**
     * Written only by the checkDelay overload of requestPayParam and not read elsewhere in this
     * class.
     */
    protected long checkTimeDuration;

    // 触发支付
    public abstract void requestPayParam(PayParams params, String payType);

    // 查询支付结果 isTimeout——是否超时
    public abstract void requestPayResult(boolean isTimeout);

    public void requestPayParam(Integer money, String payType) {
        PayParams payParams = getPayParams(money);
        payParams.setWxAppName("stmerchantapp");

        requestPayParam(payParams, payType);
    }

    public void requestPayParam(Integer money, String payType, String orderNo) {
        PayParams payParams = getPayParams(money);
        payParams.setWxAppName("stmerchantapp");
        payParams.setOrderNo(orderNo);

        requestPayParam(payParams, payType);
    }

    public void requestPayParam(Integer money, String payType, Integer id) {
        PayParams payParams = getPayParams(money);
        payParams.setWxAppName("stmerchantapp");
        payParams.setId(id);

        requestPayParam(payParams, payType);
    }

    /**
     * Uses an empty pay type and sets no app name, unlike the three overloads above.
     */
    public void requestPayParam(Integer money, Integer presentMoney, String solutionId) {
        PayParams payParams = getPayParams(money);
        payParams.setSolutionId(solutionId);
        payParams.setPresentMoney(String.valueOf(presentMoney));

        requestPayParam(payParams, "");
    }

    public void requestPayParam(long checkDelay, Integer money, String orderNo) {
        checkTimeDuration = checkDelay;
        PayParams payParams = getPayParams(money);
        payParams.setTradeNo(orderNo);

        requestPayParam(payParams, "");
    }

    public PayParams getPayParams(Integer money) {
        PayParams payParams = new PayParams();
        // A null money leaves the amount unset; otherwise it is sent as a decimal string, e.g. 100
        // becomes "100".
        if (money != null) {
            payParams.setMoney(String.valueOf(money));
        }
        payParams.setOriginIp(NetworkUtils.getLocalIpAddress());
        payParams.setPlatform(AppUtils.getSystemInfo());
        return payParams;
    }

    public abstract Object getPayRegister();

    public abstract boolean isPayRegister(Context context);

    public void setPayFinished() {
        // 标记支付完成
        isPayFinish = true;
        // 停止轮询
        stopCheckTick();
    }

    /**
     * 启动延迟轮询
     */
    public void startCheckTick(int delayCount) {
        LogUtils.logInfo(TAG, "startCheckTick:" + delayCount);
        // The timer length is one 4000 ms gap per total check plus one per delay step, e.g.
        // delayCount 2 gives 4000 × (3 + 2) = 20000 ms.
        startCheckTick(delayCount, CHECK_TIME_GAP * (CHECK_TIME_TOTAL_COUNT + delayCount));
    }

    protected void startCheckTick(int delayCount, long duration) {
        LogUtils.logInfo(TAG, "startCheckTick:" + delayCount + "/timeDuration");
        // 如果已完成则不作处理
        if (isPayFinish) {
            LogUtils.logInfo(TAG, "startCheckTick:" + isPayFinish);
            return;
        }
        // Stopping first keeps at most one PayCheckTime running; it cancels any earlier timer and
        // that register's pending requests.
        stopCheckTick();
        mCheckHander = new PayCheckTime(delayCount, duration, CHECK_TIME_GAP);
        mCheckHander.start();
    }

    public void stopCheckTick() {
        if (mCheckHander != null) {
            mCheckHander.cancel();
            mCheckHander = null;
            // Pending requests are cancelled only when a timer existed, so calling stopCheckTick
            // with no timer does nothing.
            if (getPayRegister() != null) {
                HttpManager.getInstance().cancelRequest(getPayRegister());
            }
        }
    }

    public class PayCheckTime extends CountDownTimer {

        private int tickCount;// 轮询次数
        private int tick;// 轮询触发次数

        public PayCheckTime(int delayCount, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // tickCount holds how many ticks are skipped before polling starts.
            tickCount = delayCount;
            tick = 0;
        }

        @Override
        public void onFinish() {
            // 支付未完成则
            if (!isPayFinish) {
                // 触发轮询,此处isTimeout默认为true
                requestPayResult(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With delayCount 2, ticks 1 and 2 are only counted. Each tick from 3 onward calls
            // requestPayResult(false) while payment is unfinished.
            tick++;
            // 达到轮询次数后
            if (!isPayFinish && tick > tickCount) {
                // 触发轮询,未超时
                requestPayResult(false);
            }
        }

    }
}
