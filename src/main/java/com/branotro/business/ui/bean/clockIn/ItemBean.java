/*
 * Carries one questionnaire question: its text, type, choice range, whether an answer is required,
 * and the options offered as OptionBean objects. It is a plain holder with no logic, and
 * QuestionnaireBean lists these through its itemList.
 */
package com.branotro.business.ui.bean.clockIn;

import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class ItemBean extends BaseBean {
    private String choiceRange;
    /**
     * Primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    private List<OptionBean> optionList;
    private String questionContent;
    private String questionType;
    private int questionnaireId;
    /**
     * Defaults to false when never set.
     */
    private boolean required;

    public String getChoiceRange() {
        return choiceRange;
    }

    public int getId() {
        return id;
    }

    public List<OptionBean> getOptionList() {
        return optionList;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionType() {
        return questionType;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public boolean isRequired() {
        return required;
    }

    public void setChoiceRange(String choiceRange) {
        this.choiceRange = choiceRange;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getOptionList.
     */
    public void setOptionList(List<OptionBean> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
