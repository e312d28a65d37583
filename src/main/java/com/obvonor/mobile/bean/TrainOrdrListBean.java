/*
 * Holds a page of train orders for a list view. Each row gives the order's identifier in
 * itemIdOut, its state text and code, the train, stations, departure time and price, and a
 * passengers list that carries only names. All values are strings read through getters.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * A page of the member's train orders, reply of GET /Appshop/train/orderlist:
 * {"rcode","desc","data":[{"itemIdOut","orderState","orderStateCode","trainNo","fromStation",
 * "toStation","departureTime","orderPrice","passengers":[{"passengerName"}]}]}.
 */
public class TrainOrdrListBean {

    private String rcode;
    private String desc;
    /**
     * Null until filled; an empty list is a page with no orders.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemIdOut;
        private String orderState;
        private String orderStateCode;
        private String trainNo;
        private String fromStation;
        private String toStation;
        private String departureTime;
        private String orderPrice;
        /**
         * Each entry holds only a name, with no certificate, seat or ticket state; those come from
         * the single-order detail reply.
         */
        private List<PassengersBean> passengers;

        public String getItemIdOut() {
            return itemIdOut;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderStateCode() {
            return orderStateCode;
        }

        public String getTrainNo() {
            return trainNo;
        }

        public String getFromStation() {
            return fromStation;
        }

        public String getToStation() {
            return toStation;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public static class PassengersBean {
            private String passengerName;

            public String getPassengerName() {
                return passengerName;
            }
        }
    }
}
