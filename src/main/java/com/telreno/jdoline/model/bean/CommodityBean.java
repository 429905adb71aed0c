/*
 * Holds one selectable item's amount and period bounds, the amount and period currently picked, a
 * selected flag, an id, a name and a period unit, as a serializable value with one getter and
 * setter per field. Each setter stores its argument as given, with no range check between the
 * picked values and the bounds.
 */
package com.telreno.jdoline.model.bean;

import java.io.Serializable;

public class CommodityBean implements Serializable {
        private long id;

        private boolean choose;

        /**
         * Declared without an initializer, but the initializer of maxAmount further down also
         * assigns it, so both boxed bounds start at 0.0 rather than null; the setters still accept
         * null, and unboxing a null bound into a double throws.
         */
        private Double minAmount;

        public double getCheckedAmount() {
            return checkedAmount;
        }

        public int getCheckedPeriod() {
            return checkedPeriod;
        }

        /**
         * Primitive, so it starts at 0.0, and checkedPeriod below at 0, until a setter runs.
         */
        private double checkedAmount;

    private int checkedPeriod;

    public long getId() {
            return id;
        }

        /**
         * Chained assignment: Java runs field initializers in textual order, so here minAmount is
         * set to 0.0 and that same value is then stored in maxAmount.
         */
        private Double maxAmount = minAmount = 0.0;

        private String periodUnit = "",name = "";

    private int minPeriod =0,maxPeriod = 0;

        public Double getMaxAmount() {
            return maxAmount;
        }

        public int getMaxPeriod() {
            return maxPeriod;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public int getMinPeriod() {
            return minPeriod;
        }

        public String getName() {
            return name;
        }

        public String getPeriodUnit() {
            return periodUnit;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setCheckedAmount(double checkedAmount) {
            this.checkedAmount = checkedAmount;
        }

        public void setCheckedPeriod(int checkedPeriod) {
            this.checkedPeriod = checkedPeriod;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setMaxPeriod(int maxPeriod) {
            this.maxPeriod = maxPeriod;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public void setMinPeriod(int minPeriod) {
            this.minPeriod = minPeriod;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPeriodUnit(String periodUnit) {
            this.periodUnit = periodUnit;
        }
    }
