/*
 * Holds one questionnaire: a title, a description, an int id and the ordered list of its questions
 * as ItemBean objects, with no logic beyond getters and setters.
 */
package com.branotro.business.ui.bean.clockIn;

import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class QuestionnaireBean extends BaseBean {
    private String description;
    private int id;
    private List<ItemBean> itemList;
    private String title;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<ItemBean> getItemList() {
        return itemList;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemList(List<ItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
