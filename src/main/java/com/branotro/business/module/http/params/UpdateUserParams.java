/*
 * Pairs a user id with a boolean status, both set once by the constructor; no accessors are
 * declared.
 */
package com.branotro.business.module.http.params;

public final class UpdateUserParams extends BaseParams{
    private int id;
    private boolean status;

    public UpdateUserParams(int id,boolean status){
        this.id = id;
        this.status = status;
    }
}
