/*
 * Keeps a static map from each concrete activity class to its newest instance. onCreate finishes
 * any older instance of the same class before registering itself. onDestroy removes the entry only
 * if it still points to this instance.
 */
package com.branotro.business.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 同一个Activity类只保留一个实例，新建时结束旧的实例
 */
public class UniqueActivity extends BaseActivity {

    private static final Map<Class<? extends Activity>, Activity> activities = new HashMap<Class<? extends Activity>, Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Activity activity = activities.get(getClass());
        if(activity != null) {
            activity.finish();
        }

        activities.put(getClass(), this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        Activity activity = activities.get(getClass());
        // The older instance is destroyed after the newer one has registered, so this identity
        // check stops it from removing the newer entry.
        if(activity == this) {
            activities.remove(getClass());
        }
        super.onDestroy();
    }
}
