/*
 * Groups three BoxBean entries, small, middle and big, each describing one box size with a charge
 * type, discount, price and counts. Every size starts null until its setter runs, so check each
 * one before reading it. Prices and discounts are stored as strings, so they must be parsed before
 * any arithmetic.
 */
package com.branotro.business.ui.bean;

public class BoxInfoBean {
    private BoxBean small;

    public BoxBean getSmall() {
        return small;
    }

    public void setSmall(BoxBean small) {
        this.small = small;
    }

    public BoxBean getMiddle() {
        return middle;
    }

    public void setMiddle(BoxBean middle) {
        this.middle = middle;
    }

    public BoxBean getBig() {
        return big;
    }

    public void setBig(BoxBean big) {
        this.big = big;
    }

    private BoxBean middle;
    private BoxBean big;


    /**
     * Static nested class, so a BoxBean can be created and filled without an enclosing BoxInfoBean
     * instance.
     */
    public static class BoxBean{


        /**
         * deliverChareType : 3
         * discount : 9.5
         * price : 150
         * totalNum : 2
         * usableNum : 2
         */

        private String deliverChareType;
        /**
         * discount and price are text, for example 9.5 and 150 in the sample above. Parse them,
         * for example with BigDecimal, before computing, and expect null if a value was never set.
         */
        private String discount;
        private String price;
        /**
         * totalNum and usableNum are ints that default to 0; the sample has 2 of each.
         */
        private int totalNum;
        private int usableNum;

        public String getDeliverChareType() {
            return deliverChareType;
        }

        public void setDeliverChareType(String deliverChareType) {
            this.deliverChareType = deliverChareType;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getUsableNum() {
            return usableNum;
        }

        public void setUsableNum(int usableNum) {
            this.usableNum = usableNum;
        }
    }

}
