/*
 * Pairs an id with the on or off value of a food safety insurance switch; the single constructor
 * sets both.
 */
package com.branotro.business.module.http.params;

public class FoodSafetyParams extends BaseParams {


    private Integer id;
    private boolean foodSafetyInsuranceSwitch;

    public FoodSafetyParams(Integer id, boolean foodSafetyInsuranceSwitch) {

        this.id = id;
        this.foodSafetyInsuranceSwitch = foodSafetyInsuranceSwitch;
    }


}
