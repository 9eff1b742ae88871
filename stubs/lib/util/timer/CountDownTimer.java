// Stand-in for lib.util.timer.CountDownTimer: a countdown with ticks, handed on to
// android.os.CountDownTimer (start, cancel, onTick, onFinish).
package lib.util.timer;

public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
