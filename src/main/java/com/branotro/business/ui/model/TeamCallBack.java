/*
 * Adapts TeamModel's HTTP callbacks to narrow listener interfaces, so callers receive only the
 * decoded list. Each method returns at once for shopId -1 and sends no request; otherwise it
 * forwards to TeamModel and, on success, hands response.data to the listener. onError returns
 * false in every callback and never calls the listener, so a caller waiting on a listener hears
 * nothing when a request fails.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.MultipleTimeBean;
import com.branotro.business.ui.bean.PointListBean;
import com.branotro.business.ui.bean.TeamPhoneBean;

import java.util.List;

/**
 * Delivery team model
 */
public final class TeamCallBack {

    public static void requestTeamPhone(int shopId, final TeamPhoneListener listener) {
        // -1 works as a sentinel: no request is made and the listener is never called.
        if(shopId == -1) {
            return;
        }
        TeamModel.requestTeamPhone(shopId, new OnHttpCallback<List<TeamPhoneBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<TeamPhoneBean>> response) {
                // Only this method also requires non-null data, so onPhone never receives a null
                // list.
                if (response != null && response.data != null && listener != null) {
                    listener.onPhone(response.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<TeamPhoneBean>> response) {
                return false;
            }
        });
    }



    public static void getPlanList(int shopId,String startTime,String endTime,
                                   final PlanListListener listener) {
        if(shopId == -1) {
            return;
        }
        TeamModel.getPlanList(shopId,startTime,endTime,new OnHttpCallback<List<MultipleTimeBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MultipleTimeBean>> response) {
                if (response != null && listener != null) {
                    // Unlike requestTeamPhone, data is passed even when null, so the listener must
                    // handle a null list.
                    listener.onSuccess(response.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<MultipleTimeBean>> response) {
                return false;
            }
        });
    }

    public static void getPointList(int shopId, final PointListListener listener) {
        if(shopId == -1) {
            return;
        }
        // A null keyword is passed, so the point list is requested without a keyword filter.
        TeamModel.getPointList(shopId, null, new OnHttpCallback<List<PointListBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<PointListBean>> response) {
                if (response != null && listener != null) {
                    listener.onSuccess(response.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<PointListBean>> response) {
                return false;
            }
        });
    }

    public interface PlanListListener {
        void onSuccess(List<MultipleTimeBean> planListBeans);
    }

    public interface TeamPhoneListener {
        void onPhone(List<TeamPhoneBean> phoneBeans);
    }

    public interface PointListListener {
        void onSuccess(List<PointListBean> pointListBeans);
    }


}
