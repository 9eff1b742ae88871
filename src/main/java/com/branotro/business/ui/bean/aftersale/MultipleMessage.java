/*
 * Pairs a hint with content text; both getters return an empty string in place of null, so callers
 * never receive null.
 */
package com.branotro.business.ui.bean.aftersale;

public final class MultipleMessage {
    private String hint;
    private String content;

    public MultipleMessage(String hint, String content) {
        this.hint = hint;
        this.content = content;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public String getHint() {
        if (hint == null) {
            return "";
        }
        return hint;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
