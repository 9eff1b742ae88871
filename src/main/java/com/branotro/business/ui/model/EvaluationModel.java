/*
 * Static helpers for merchant comment requests: listing comments, setting a comment's level and
 * replying. Each one builds its params object and posts it through HttpManager.getInstance() with
 * a fixed string as the third argument, and results come back through the caller's callback.
 * Exceptions are printed, not rethrown.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.evaluation.CommentsParams;
import com.branotro.business.module.http.params.evaluation.LevelParams;
import com.branotro.business.module.http.params.evaluation.ReplyParams;

public final class EvaluationModel {

    /**
     * 获取商户评论列表
     *
     * @param itemIds     商品ID列表
     * @param pageNum     当前页
     * @param currentSize 每页大小
     */
    public static <T> void getComments(int[] itemIds, int pageNum, int currentSize, int level, OnHttpCallback<T> httpCallback) {
        try {
            // The source type is fixed to "ShopOrder"; itemIds, page, page size and level come
            // from the caller, passed to the constructor in that order.
            HttpManager.getInstance().requestPost("https://merchant-api.example/comment/gets",
                    new CommentsParams(itemIds, "ShopOrder", pageNum, currentSize, level),
                    "comments",
                    httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评价等级设置
     */
    public static <T> void getCommentsLevel(int id, int level, OnHttpCallback<T> httpCallback) {
        try {
            // Despite the get prefix, this posts the comment id and the new level to the level-set
            // endpoint.
            HttpManager.getInstance().requestPost("https://merchant-api.example/comment/level/set",
                    new LevelParams(id, level),
                    "level",
                    httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评价回复
     */
    public static <T> void replyContent(int id, String content, OnHttpCallback<T> httpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://merchant-api.example/comment/reply",
                    new ReplyParams(id, content),
                    "reply",
                    httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
