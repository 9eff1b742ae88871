/*
 * Groups the chosen answer options for one question, keyed by the question's item id;
 * VisitRecordParams keeps a list of these, so the data nests record, question and option.
 */
package com.branotro.business.module.http.params.clockIn;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

/**
 * Description:问题列表
 */

public class DetailParams extends BaseParams {

    /**
     * 选项列表
     */
    private List<AnswerOptionParams> answerOptionList;

    /**
     * 问题id
     */
    private int itemId;


    /**
     * Returns the stored list reference itself, or null if it was never set, so a caller that
     * changes it changes this object too.
     */
    public List<AnswerOptionParams> getAnswerOptionList() {
        return answerOptionList;
    }

    public int getItemId() {
        return itemId;
    }

    public void setAnswerOptionList(List<AnswerOptionParams> answerOptionList) {
        this.answerOptionList = answerOptionList;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
