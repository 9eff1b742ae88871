/*
 * Fetches the config list through CommonModel and, on success, replaces the locally stored
 * ConfigBean rows with the response.
 */
package com.branotro.business.ui.model;

import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.litepal.LitepalDao;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;

import java.util.List;

public final class CommonCallBack {


    public static void getConfig() {
        CommonModel.getConfig(new OnHttpCallback<List<ConfigBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<ConfigBean>> response) {
                // A null data field leaves the stored config untouched, while an empty list still
                // clears every stored row and saves none. Rows are deleted before saving so old
                // entries are not kept alongside the new ones.
                if (response.data!=null){
                    List<ConfigBean> data = response.data;
                    LitepalDao.deleteAll(ConfigBean.class);
                    for (ConfigBean bean:data) {
                        LitepalDao.save(bean);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<ConfigBean>> response) {
                return false;
            }
        });

    }

}
