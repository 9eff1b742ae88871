/*
 * Carries a code and, optionally, a homeshow start date, end date and money amount. The three
 * constructors fill no fields, only the code, or all four.
 */
package com.branotro.business.module.http.params;

public class ExposureParams extends BaseParams {
    private String code;

    private String homeshowStartDate;
    private String homeshowEndDate;
    private Integer homeshowMoney;

    public ExposureParams() {
    }

    public ExposureParams(String code) {
        this.code = code;
    }

    /**
     * The int money argument is boxed into the Integer field, so this constructor never leaves
     * homeshowMoney null.
     */
    public ExposureParams(String code, String homeshowStartDate, String homeshowEndDate, int homeshowMoney) {
        this.code = code;
        this.homeshowStartDate = homeshowStartDate;
        this.homeshowEndDate = homeshowEndDate;
        this.homeshowMoney = homeshowMoney;
    }
}
