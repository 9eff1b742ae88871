/*
 * Abstract callback for requests whose result comes wrapped in BaseDataResponse. Subclasses must
 * handle success and error, while the upload and download progress hooks do nothing unless
 * overridden.
 */
package com.branotro.business.manager.interf;

import com.branotro.business.module.http.response.BaseDataResponse;

public abstract class OnHttpCallback<T> {

    public abstract void onSuccess(BaseDataResponse<T> bean);

    public abstract boolean onError(BaseDataResponse<T> baseDataResponse);

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

    }
}
