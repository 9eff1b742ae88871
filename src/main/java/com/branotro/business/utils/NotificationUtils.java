/*
 * A ContextWrapper around a given base context. Its static block builds one instance over the
 * application object when the class is first initialized, and that instance is not kept.
 */
package com.branotro.business.utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.branotro.business.app.KpApplication;

public class NotificationUtils extends ContextWrapper {
    static {
        new NotificationUtils(KpApplication.getInstance());
    }


    public NotificationUtils(Context base) {
        super(base);
    }
}
