/*
 * Holds one answer option of a question: its answer text and the id of the reference option it
 * points to, each set and read through plain accessors with no checks.
 */
package com.branotro.business.module.http.params.clockIn;

import com.branotro.business.module.http.params.BaseParams;

/**
 * Description:选项
 */

public class AnswerOptionParams extends BaseParams {

    /**
     * 答案内容
     */
    private String answerContent;

    /**
     * 参考答案id
     */
    private int answerOptionId;


    public String getAnswerContent() {
        return answerContent;
    }

    /**
     * Returns 0 when the id was never set, since the field is a primitive int.
     */
    public int getAnswerOptionId() {
        return answerOptionId;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerOptionId(int answerOptionId) {
        this.answerOptionId = answerOptionId;
    }
}
