/*
 * Models multi-period rules in two parts, a shop solution and a deliver solution. Each part holds
 * a list of detail rows, and both use the same DetailsBean type. The outer class has getters only
 * and no setters for its two parts. The list getters and the scope description getter return empty
 * values in place of null, so callers can iterate or display them without checking for null.
 */
package com.branotro.business.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:    多时段规则
 */
public final class MultipleTimeBean {
    private ShopSolutionBean shopSolution;
    private DeliverSolutionBean deliverSolution;

    public DeliverSolutionBean getDeliverSolution() {
        return deliverSolution;
    }

    public ShopSolutionBean getShopSolution() {
        return shopSolution;
    }

    /**
     * Reuses ShopSolutionBean.DetailsBean for its rows, so shop and deliver details have the same
     * shape and the same fields.
     */
    public static class DeliverSolutionBean {
        private List<ShopSolutionBean.DetailsBean> details;

        public List<ShopSolutionBean.DetailsBean> getDetails() {
            // If details is null, this returns a new empty list that is not stored, so anything
            // added to it is lost. Call setDetails to attach a list that persists.
            return details == null ? new ArrayList<>() : details;
        }

        public void setDetails(List<ShopSolutionBean.DetailsBean> details) {
            this.details = details;
        }
    }


    public static class ShopSolutionBean {

        private boolean isTeamCharge;
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            // Follows the same null rule as DeliverSolutionBean.getDetails: a null field gives a
            // fresh empty list that is not attached to the object.
            return details == null ? new ArrayList<>() : details;
        }

        public boolean isTeamCharge() {
            return isTeamCharge;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setTeamCharge(boolean teamCharge) {
            isTeamCharge = teamCharge;
        }

        /**
         * One rule row holds an id, a group name, a scope description, a fee and a time range. The
         * fee and time range are kept as text, so numeric use needs parsing first. There are also
         * two independent step-pricing switches and a list of StepPricesBean entries.
         */
        public static class DetailsBean {

            private int id;
            private String groupName;
            private String scopeValueDesc;
            private String deliverFee;
            private String deliverTimeRange;
            private boolean stepPriceSwitch;
            private boolean deliverStepPriceSwitch;
            private List<StepPricesBean> stepPrices;

            public String getDeliverFee() {
                return deliverFee;
            }

            public String getDeliverTimeRange() {
                return deliverTimeRange;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getId() {
                return id;
            }

            public String getScopeValueDesc() {
                // Turns a null description into an empty string so the value can be shown or
                // concatenated directly.
                return scopeValueDesc == null ? "" : scopeValueDesc;
            }

            public List<StepPricesBean> getStepPrices() {
                // A null stepPrices gives a new empty list on each call, and that list is not kept
                // on the object.
                return stepPrices == null ? new ArrayList<>() : this.stepPrices;
            }

            public boolean isDeliverStepPriceSwitch() {
                return deliverStepPriceSwitch;
            }

            public boolean isStepPriceSwitch() {
                return stepPriceSwitch;
            }

            public void setDeliverFee(String deliverFee) {
                this.deliverFee = deliverFee;
            }

            public void setDeliverStepPriceSwitch(boolean deliverStepPriceSwitch) {
                this.deliverStepPriceSwitch = deliverStepPriceSwitch;
            }

            public void setDeliverTimeRange(String deliverTimeRange) {
                this.deliverTimeRange = deliverTimeRange;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setScopeValueDesc(String scopeValueDesc) {
                this.scopeValueDesc = scopeValueDesc;
            }

            public void setStepPriceSwitch(boolean stepPriceSwitch) {
                this.stepPriceSwitch = stepPriceSwitch;
            }

            public void setStepPrices(List<StepPricesBean> stepPrices) {
                this.stepPrices = stepPrices;
            }
        }
    }
}
