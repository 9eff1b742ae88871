/*
 * Pairs an id with a comment level, both given to the constructor as plain ints that the class
 * never range-checks.
 */
package com.branotro.business.module.http.params.evaluation;

import com.branotro.business.module.http.params.BaseParams;

public final class LevelParams extends BaseParams {

    private int id;

    private int commentLevel;

    /**
     * With no default constructor, each instance starts with both values supplied by the caller.
     */
    public LevelParams(int id, int commentLevel) {
        this.id = id;
        this.commentLevel = commentLevel;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public int getId() {
        return id;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "LevelParams{" +
                "id=" + id +
                ", commentLevel=" + commentLevel +
                '}';
    }
}
