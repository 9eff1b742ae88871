/*
 * On devices whose brand string contains a fixed lowercase substring, stops the runtime's
 * finalizer watchdog daemon through reflection. Other brands, and an empty brand, are left
 * untouched.
 */
package com.branotro.business.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 在OPPO设备上停止FinalizerWatchdogDaemon
 */
public class FinalizerFix {

    public static void stopFinalizerWatchdog() {
        String deviceBrand = AppUtils.getDeviceBrand();
        if (TextUtils.isEmpty(deviceBrand)) {
            return;
        }
        if (deviceBrand.toLowerCase().contains("oppo")) {
            try {
                // Looks up the daemon class, takes the stop method from its superclass and the
                // static INSTANCE field, then invokes stop on that instance. Any Throwable, such
                // as a member that does not exist on this runtime, is only printed.
                Class<?> TimeoutExceptionClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method StopMethod = TimeoutExceptionClass.getSuperclass().getDeclaredMethod("stop");
                StopMethod.setAccessible(true);

                Field field = TimeoutExceptionClass.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                Object obj = field.get(null);
                StopMethod.invoke(obj);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


}
