/*
 * Wraps the task endpoints as static calls that build a request body and post it through the
 * shared HttpManager singleton, passing the caller's callback and the fixed tag "TaskModel". Each
 * method catches any exception thrown while building or submitting the request and only prints its
 * stack trace, so the callback gets no notice of that failure. The constructor's stored object is
 * not read by any method in this class.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.mealTicket.MealRechargeParams;
import com.branotro.business.module.http.params.task.TaskCommonParams;
import com.branotro.business.module.http.params.task.TaskCreateParams;
import com.branotro.business.utils.DateUtils;

/**
 * net data
 */
public class TaskModel extends BaseModel {

    private Object object;

    public TaskModel(Object object) {
        this.object = object;
    }


    /**
     * The body is sent exactly as the caller built it; no field is filled in here.
     */
    public static <T> void taskCreate(TaskCreateParams paramsBody, OnHttpCallback<T> callback) {
        try {
            HttpManager.getInstance().requestPost("https://mch.merchant.example/market/activity/create", paramsBody,"TaskModel",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static <T> void getTaskList(Integer status, String name,int page, int pageSize, OnHttpCallback<T> callback) {
        try {
            // Status is boxed and may be null; page and pageSize pass straight into the list
            // query.
            TaskCommonParams paramsBody = new TaskCommonParams(status,name,page,pageSize);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/market/activity/list", paramsBody,"TaskModel",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getTaskData(Integer id,OnHttpCallback<T> callback) {
        try {
            // Reuses the meal recharge params type, with the mode string "custom", to carry the
            // activity id and a date range.
            MealRechargeParams paramsBody = new MealRechargeParams(id, "custom");
            // Both bounds receive the same getDateOffset(-1) value, so the range covers the single
            // date at offset -1 from today.
            paramsBody.setEndDate(DateUtils.getDateOffset(-1));
            paramsBody.setStartDate(DateUtils.getDateOffset(-1));
            HttpManager.getInstance().requestPost("https://mch.merchant.example/market/activity/collectPoint/data/get", paramsBody,"TaskModel",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static <T> void taskPaying(Integer id, OnHttpCallback<T> callback) {
        try {
            // Paying, stop and detail each send only the activity id, wrapped in a
            // TaskCommonParams.
            TaskCommonParams paramsBody = new TaskCommonParams(id);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/market/activity/paying", paramsBody,"TaskModel",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static <T> void taskStop(Integer id, OnHttpCallback<T> callback) {
        try {
            TaskCommonParams paramsBody = new TaskCommonParams(id);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/market/activity/stop", paramsBody,"TaskModel",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取任务详情
    public static <T> void getTaskDetail(Integer id, OnHttpCallback<T> callback) {
        try {
            TaskCommonParams paramsBody = new TaskCommonParams(id);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/market/activity/detail", paramsBody,"TaskModel",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
