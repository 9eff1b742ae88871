/*
 * Carries one answer option of a question, with its content, a second content string, a content
 * type and the ids it refers to, plus a selection flag. Everything is plain state with no
 * validation.
 */
package com.branotro.business.ui.bean.clockIn;

import com.branotro.business.ui.bean.BaseBean;

public class OptionBean extends BaseBean {
    /**
     * The int fields here default to 0 when unset.
     */
    private int id;
    private int itemId;
    private String optionContent;
    private String optionContentNew;
    private String optionContentType;
    private int questionnaireId;

    /**
     * Defaults to false until setSelect is called; the field keeps the is prefix while the setter
     * takes a plain select argument.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public String getOptionContentNew() {
        return optionContentNew;
    }

    public String getOptionContentType() {
        return optionContentType;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionContentNew(String optionContentNew) {
        this.optionContentNew = optionContentNew;
    }

    public void setOptionContentType(String optionContentType) {
        this.optionContentType = optionContentType;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
