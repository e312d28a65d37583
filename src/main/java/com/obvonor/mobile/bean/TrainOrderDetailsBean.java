/*
 * Holds one train order for its detail view. The envelope's DataBean gives the order's
 * identifiers, state, train, stations, times, price and contact, and a passengers list gives each
 * ticket's seat, price and state. The order carries one state code and each passenger carries its
 * own, so one order can hold tickets in different states. Every value is a string read through a
 * getter.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * One train order, reply of GET /Appshop/train/order?orderNo=:
 * {"rcode","desc","data":{"outOrderNo","orderState","orderStateCode","orderRemark","trainNo",
 * "fromStation","toStation","departureTime","arrivalTime","bookTime","ticketNo","orderPrice",
 * "contactInfo":{"person","cellphone"},"passengers":[{"passengerId","passengerName",
 * "passengerType","idNo","seatName","seatNo","ticketPrice","ticketState","ticketStateCode",
 * "orderNoBefore","orderNoAfter"}]}}. Times are "yyyy-MM-dd HH:mm:ss". State codes: N 占座中,
 * S 占座成功 (to pay, or a change to confirm), O 占座失败, B 出票成功, C 已取消, F with a ticket
 * refunded, T with a ticket changed; a ticket's N is not issued, F issued, E being changed, G
 * changed, R refunded, C cancelled.
 */
public class TrainOrderDetailsBean {

    private String rcode;
    private String desc;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String outOrderNo;
        private String orderState;
        /**
         * Compare this code rather than orderState, which is display text. The same letter can
         * mean different things at order and at ticket level; for example, F here means a ticket
         * was refunded, but a ticket's own F means issued.
         */
        private String orderStateCode;
        private String orderRemark;
        private String trainNo;
        private String fromStation;
        private String toStation;
        /**
         * Subtracting departure from arrival gives the travel time; for example 08:00:00 to
         * 10:30:00 is 150 minutes.
         */
        private String departureTime;
        private String arrivalTime;
        private String bookTime;
        private String ticketNo;
        /**
         * A string, so it must be parsed before summing it or comparing it with the ticket prices.
         */
        private String orderPrice;
        /**
         * Null until filled, so check it before reading person or cellphone.
         */
        private ContactInfoBean contactInfo;
        private List<PassengersBean> passengers;

        public String getOutOrderNo() {
            return outOrderNo;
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

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getBookTime() {
            return bookTime;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public ContactInfoBean getContactInfo() {
            return contactInfo;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public static class ContactInfoBean {
            private String person;
            private String cellphone;

            public String getPerson() {
                return person;
            }

            public String getCellphone() {
                return cellphone;
            }
        }

        public static class PassengersBean {
            private String passengerId;
            private String passengerName;
            private String passengerType;//"1" 成人
            private String idNo;
            private String seatName;
            private String seatNo;
            private String ticketPrice;
            private String ticketState;
            /**
             * Uses the ticket-level codes, which differ from the order-level ones; C is the only
             * letter that means cancelled at both levels.
             */
            private String ticketStateCode;
            private String orderNoBefore;
            private String orderNoAfter;

            public String getPassengerId() {
                return passengerId;
            }

            public String getPassengerName() {
                return passengerName;
            }

            public String getPassengerType() {
                return passengerType;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getSeatName() {
                return seatName;
            }

            public String getSeatNo() {
                return seatNo;
            }

            public String getTicketPrice() {
                return ticketPrice;
            }

            public String getTicketState() {
                return ticketState;
            }

            public String getTicketStateCode() {
                return ticketStateCode;
            }

            public String getOrderNoBefore() {
                return orderNoBefore;
            }

            public String getOrderNoAfter() {
                return orderNoAfter;
            }
        }
    }
}
