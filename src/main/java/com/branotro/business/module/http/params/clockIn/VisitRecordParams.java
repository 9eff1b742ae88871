/*
 * Carries one visit record for a questionnaire: the record id, a rate, the questionnaire id and a
 * list of per-question details, each holding its chosen answer options. The accessors neither copy
 * nor check anything, so the nested lists are shared with whoever set them.
 */
package com.branotro.business.module.http.params.clockIn;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

public class VisitRecordParams extends BaseParams {

    /**
     * id
     */
    private int id;

    /**
     * rate
     */
    private int rate;

    /**
     * questionnaireId
     */
    private int questionnaireId;

    /**
     * 详情列表
     */
    private List<DetailParams> detailList;

    public List<DetailParams> getDetailList() {
        return detailList;
    }

    /**
     * The int fields default to 0 until set, so a 0 here cannot be told apart from an unset id,
     * rate or questionnaire id.
     */
    public int getId() {
        return id;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public int getRate() {
        return rate;
    }

    public void setDetailList(List<DetailParams> detailList) {
        this.detailList = detailList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "VisitRecordParams{" +
                "id=" + id +
                ", rate=" + rate +
                ", questionnaireId=" + questionnaireId +
                ", detailList=" + detailList +
                '}';
    }
}
