/*
 * Holds a day-by-day sale calendar. Each SaleDayRangeTimes carries a day, a weekday label, three
 * check flags and a list of SaleTimeRanges, and each SaleTimeRanges has a range string, an Integer
 * discount price and a range type. saleDaysOfSeven is stored alongside the list with no link to
 * its size. All members are plain fields with accessors, and nothing validates or computes values.
 */
package com.branotro.business.ui.bean.adv;

import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class AdvSelectTimeBean extends BaseBean {

    private List<SaleDayRangeTimes> saleDayRangeTimes;
    private Integer saleDaysOfSeven;

    public List<SaleDayRangeTimes> getSaleDayRangeTimes() {
        return saleDayRangeTimes;
    }

    public void setSaleDayRangeTimes(List<SaleDayRangeTimes> saleDayRangeTimes) {
        this.saleDayRangeTimes = saleDayRangeTimes;
    }

    public Integer getSaleDaysOfSeven() {
        return saleDaysOfSeven;
    }

    public void setSaleDaysOfSeven(Integer saleDaysOfSeven) {
        this.saleDaysOfSeven = saleDaysOfSeven;
    }

    /**
     * Inner, not static, so each instance holds a reference to an enclosing AdvSelectTimeBean and
     * can only be created with one, as in outer.new SaleDayRangeTimes().
     */
    public class SaleDayRangeTimes {
        private String saleDay;
        private String saleWeekDay;
        public boolean isCheck1() {
            return isCheck1;
        }

        public void setCheck1(boolean check1) {
            isCheck1 = check1;
        }

        public boolean isCheck2() {
            return isCheck2;
        }

        public void setCheck2(boolean check2) {
            isCheck2 = check2;
        }

        public boolean isCheck3() {
            return isCheck3;
        }

        public void setCheck3(boolean check3) {
            isCheck3 = check3;
        }

        /**
         * Three independent booleans, false by default. Nothing in this class links them to
         * entries of saleTimeRanges.
         */
        private boolean isCheck1;
        private boolean isCheck2;
        private boolean isCheck3;

        public String getSaleWeekDay() {
            return saleWeekDay;
        }

        public void setSaleWeekDay(String saleWeekDay) {
            this.saleWeekDay = saleWeekDay;
        }

        private List<SaleTimeRanges> saleTimeRanges;

        public String getSaleDay() {
            return saleDay;
        }

        public void setSaleDay(String saleDay) {
            this.saleDay = saleDay;
        }

        public List<SaleTimeRanges> getSaleTimeRanges() {
            return saleTimeRanges;
        }

        public void setSaleTimeRanges(List<SaleTimeRanges> saleTimeRanges) {
            this.saleTimeRanges = saleTimeRanges;
        }


    }

    /**
     * Also an inner class, so creating it needs an enclosing AdvSelectTimeBean instance.
     */
    public class SaleTimeRanges {

        private String saleTimeRange;
        /**
         * Boxed, so a missing price stays null. Unboxing it into an int would throw
         * NullPointerException.
         */
        private Integer discountPrice;
        private String saleTimeRangeType;

        public String getSaleTimeRange() {
            return saleTimeRange;
        }

        public void setSaleTimeRange(String saleTimeRange) {
            this.saleTimeRange = saleTimeRange;
        }

        public Integer getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Integer discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getSaleTimeRangeType() {
            return saleTimeRangeType;
        }

        public void setSaleTimeRangeType(String saleTimeRangeType) {
            this.saleTimeRangeType = saleTimeRangeType;
        }
    }
}
