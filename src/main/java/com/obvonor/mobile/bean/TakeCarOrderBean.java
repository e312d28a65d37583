/*
 * Holds a page of taxi orders as rows of read-only strings: the trip ends, the state, the prices,
 * the passenger, the supplier, and the driver's name, car, plate, avatar and phone. Nothing here
 * converts or checks values. Every field, prices included, is a string, so callers parse and
 * null-check whatever they use.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * A page of the member's taxi orders, newest first. state is the order's state key (pending,
 * waiting, arrived, processing, completed, cancelled), stateName its text; transferScore is the
 * amount paid, empty until the trip is paid.
 */
public class TakeCarOrderBean {

    /**
     * Null until filled; a null list and an empty list are different cases for a caller paging
     * through orders.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;
        /**
         * Test this key rather than stateName, which is display text.
         */
        private String state;
        private String stateName;
        private String startName;
        private String endName;
        /**
         * Empty before payment, so a caller must handle both empty and null before parsing it;
         * Double.parseDouble("") throws NumberFormatException.
         */
        private String transferScore;
        private String estimatePrice;
        private String passengerName;
        private String passengerPhone;
        private String supplierName;
        private String appTime;
        private String driverName;
        private String driverCarType;
        private String driverCarColor;
        private String driverCard;
        private String driverAvatar;
        private String driverPhone;
        private String remark;

        public String getOrderNo() {
            return orderNo;
        }

        public String getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public String getStartName() {
            return startName;
        }

        public String getEndName() {
            return endName;
        }

        public String getTransferScore() {
            return transferScore;
        }

        public String getEstimatePrice() {
            return estimatePrice;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getAppTime() {
            return appTime;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverCarType() {
            return driverCarType;
        }

        public String getDriverCarColor() {
            return driverCarColor;
        }

        public String getDriverCard() {
            return driverCard;
        }

        public String getDriverAvatar() {
            return driverAvatar;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getRemark() {
            return remark;
        }
    }
}
