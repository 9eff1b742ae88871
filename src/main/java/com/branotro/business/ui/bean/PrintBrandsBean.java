/*
 * Describes one printer brand by label and name, with the list of model names under it; every
 * value is stored and returned as set, so any of them may be null.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public class PrintBrandsBean extends BaseBean {

    private String label;
    private List<String> models;

    public String getLabel() {
        return label;
    }

    public List<String> getModels() {
        return models;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
}
