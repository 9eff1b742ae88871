/*
 * Collects extras into a result Intent through chained putExtra calls, then finishWithResult sets
 * it as RESULT_OK and finishes the activity. Each with call starts a new, empty Intent.
 */
package com.branotro.business.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

/**
 * 带数据返回上一页：ResultHelper.with(activity).putExtra(key, value).finishWithResult()
 */
public class ResultHelper {

    private final Activity activity;
    private final Intent data = new Intent();

    private ResultHelper(Activity activity) {
        this.activity = activity;
    }

    public static ResultHelper with(Activity activity) {
        return new ResultHelper(activity);
    }

    public ResultHelper putExtra(String key, Parcelable value) {
        data.putExtra(key, value);
        return this;
    }

    public void finishWithResult() {
        // The result has to be set before finish so that it is delivered to the caller.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
