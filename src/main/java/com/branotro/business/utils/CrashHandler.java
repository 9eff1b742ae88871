/*
 * Installs itself as the process-wide default uncaught-exception handler and passes the stack
 * trace of a crash to an optional CrashCallback. After that it lets the previously installed
 * handler finish the crash, or kills the process itself. init must run first to record the context
 * and the earlier handler. setCollectDeviceInfo decides whether device fields and the trace are
 * also written through LogUtils. handleCrash builds the trace text and runs the callback on its
 * own Looper thread, and uncaughtException waits before ending the process.
 */
package com.branotro.business.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常捕获类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before init, used as the final step after this one has run;
     * null when none existed.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashCallback callback;

    /**
     * Created eagerly; because the constructor is private, getInstance is the only way to obtain
     * the handler.
     */
    private static final CrashHandler instance = new CrashHandler();

    private Context context;

    /**
     * Filled only during a crash with collection enabled; later puts overwrite the same keys.
     */
    private Map<String, Object> deviceInfo = new HashMap<>();

    private boolean collectDeviceInfoEnabled;

    private CrashHandler() {
    }

    private void collectDeviceInfo() {
        deviceInfo.put("Device Model", Build.MODEL);
        deviceInfo.put("Android Version", Build.VERSION.RELEASE);
        deviceInfo.put("Android sdk", Build.VERSION.SDK_INT);
        deviceInfo.put("versionName", "1.25.0");
        deviceInfo.put("versionCode", 144);
    }

    public static CrashHandler getInstance() {
        return instance;
    }


    /**
     * Writes one key=value line per device field, separated by CRLF, then the trace, as a single
     * log entry under tag "crash", and then blocks the crashing thread for one second. Because
     * deviceInfo is a HashMap, the order of the fields is unspecified.
     */
    private String saveCrashLog(String stackTrace) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }

        sb.append(stackTrace);

        LogUtils.logInfo("crash", sb.toString());
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        return null;
    }


    public boolean handleCrash(Throwable ex) {
        // Clearing the default handler first means an exception thrown while this crash is being
        // handled is not routed back into this handler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (ex == null) {
            return false;
        }
        final Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace already prints the cause chain, so the loop also appends each cause's
        // own trace after it, and the text repeats the nested causes.
        do {
            ex.printStackTrace(printWriter);
            //收集堆栈信息
            ex = ex.getCause();
        } while (ex != null);
        printWriter.close();
        final String stackTrace = writer.toString();

        // The callback runs on a new thread that prepares its own Looper, so it can use
        // Looper-bound APIs while the crashed thread is held. Looper.loop keeps that thread alive
        // until the process ends.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                if (callback != null) {
                    callback.onCrash(context, stackTrace);
                }
                Looper.loop();
            }
        }.start();

        // Device info is collected and logged on the crashing thread, after the callback thread
        // has been started.
        if (collectDeviceInfoEnabled) {
            collectDeviceInfo();
            saveCrashLog(stackTrace);
        }

        return true;
    }


    /**
     * 捕获异步线程异常
     */
    public CrashHandler init(Context context) {
        this.context = context;
        // The previous handler is kept as the fallback that ends the crashed process; a second
        // init keeps the first one's, so the fallback is never this handler itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        return this;
    }


    public CrashHandler setCollectDeviceInfo(boolean collect) {
        collectDeviceInfoEnabled = collect;
        return this;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // For a null throwable the default handler runs at once; otherwise the thread sleeps 2 s so
        // the callback can finish, then the default handler runs or the process is ended.
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex); // 如果用户没有处理则让系统默认的异常处理器来处理
            return;
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtils.logInfo("TAG","应用崩溃了，重启一下!!");
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler the process kills itself, and System.exit follows in case
            // killProcess returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Receives the context passed to init and the combined stack trace text.
     */
    public interface CrashCallback {
        void onCrash(Context context, String crashReportContent);
    }
}
