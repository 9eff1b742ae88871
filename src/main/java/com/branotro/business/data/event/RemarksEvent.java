/*
 * The three strings are final, fixed in the constructor and only read back through getters, so an
 * instance cannot change after it is built.
 */
package com.branotro.business.data.event;

/**
 * 打开备注编辑页时传递的标题、提示文字和已有备注
 */
public class RemarksEvent {
    private final String title;
    private final String hint;
    private final String remarks;

    public RemarksEvent(String title, String hint, String remarks) {
        this.title = title;
        this.hint = hint;
        this.remarks = remarks;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getRemarks() {
        return remarks;
    }
}
