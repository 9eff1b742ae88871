package com.branotro.business.module.http.response;

/**
 * 网络请求统一返回结构：code 为 0 表示成功，msg 为提示信息，data 为数据
 */
public class BaseDataResponse<T> {
    /**
     * A primitive int, so it is never null, unlike msg and data.
     */
    public int code;
    public String msg;
    public T data;
}
