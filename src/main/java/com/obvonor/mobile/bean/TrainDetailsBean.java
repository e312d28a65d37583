/*
 * Holds one train's schedule and the seat classes on sale. The envelope wraps a DataBean with the
 * train number, stations, times, dates and duration, and a list of SeatsBean rows giving each
 * class's name, price, tickets left and berth prices. All fields are read-only.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * One train between two stations on one date with its seats, reply of /Appshop/train/train:
 * {"rcode","desc","data":{"trainNo","fromStation","toStation","fromTime","toTime","trainDate",
 * "arriveDate","runTimeSpan","seats":[{"seatName","price","seats","upPrice","midPrice","downPrice"}]}};
 * a berth price is 0 where the class has no such berth.
 */
public class TrainDetailsBean {

    private String rcode;
    private String desc;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String trainNo;
        private String fromStation;
        private String toStation;
        private String fromTime;
        private String toTime;
        /**
         * trainDate and arriveDate differ when the run ends on a later day than it starts, so
         * comparing them tells an overnight train.
         */
        private String trainDate;//出发日期 yyyy-MM-dd
        private String arriveDate;//到达日期 yyyy-MM-dd
        /**
         * Minutes held as a string: "150" parses to 150, which is 2 hours 30 minutes (150 / 60 =
         * 2, 150 % 60 = 30).
         */
        private String runTimeSpan;//历时（分钟）
        private List<SeatsBean> seats;

        public String getTrainNo() {
            return trainNo;
        }

        public String getFromStation() {
            return fromStation;
        }

        public String getToStation() {
            return toStation;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getToTime() {
            return toTime;
        }

        public String getTrainDate() {
            return trainDate;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public String getRunTimeSpan() {
            return runTimeSpan;
        }

        public List<SeatsBean> getSeats() {
            return seats;
        }

        public static class SeatsBean {
            private String seatName;
            /**
             * The base price is a string while the berth prices are doubles, so both must be
             * brought to one type before comparing.
             */
            private String price;
            private int seats;//余票
            private double upPrice;//上铺
            private double midPrice;//中铺
            private double downPrice;//下铺

            public String getSeatName() {
                return seatName;
            }

            public String getPrice() {
                return price;
            }

            public int getSeats() {
                return seats;
            }

            public double getUpPrice() {
                return upPrice;
            }

            public double getMidPrice() {
                return midPrice;
            }

            public double getDownPrice() {
                return downPrice;
            }
        }
    }
}
