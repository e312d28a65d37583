/*
 * Holds the parsed list of trains. data wraps a single list of TrainsBean, one entry per train,
 * and all fields are read through getters only.
 */
package com.obvonor.mobile.tarin;

import java.util.List;

/**
 * Trains with tickets between two stations on one date, reply of /Appshop/train/shifts:
 * {"rcode","desc","data":{"trains":[{"trainNo","fromStation","toStation","fromTime","toTime",
 * "runTimeSpan","minTicketPrice","minSeatName","minSeats","saleFlag","note"}]}}.
 */
public class TrainTicketsListBean {

    /**
     * rcode and desc are parsed but not exposed.
     */
    private String rcode;
    private String desc;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The trains list is the only thing inside data.
     */
    public static class DataBean {
        private List<TrainsBean> trains;

        public List<TrainsBean> getTrains() {
            return trains;
        }

        public static class TrainsBean {
            private String trainNo;
            private String fromStation;
            private String toStation;
            private String fromTime;//出发时间 HH:mm
            private String toTime;//到达时间 HH:mm
            private String runTimeSpan;//历时（分钟）
            private String minTicketPrice;//最低票价
            private String minSeatName;//最低票价的席别
            /**
             * The only numeric field; the price, the run time and the sale flag stay as text.
             */
            private int minSeats;//该席别余票
            private String saleFlag;//"0" 可售，其它见 note
            private String note;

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

            /**
             * Both times are clock times only, so an overnight train can arrive "earlier" than it
             * leaves: fromTime 22:10 with toTime 06:30 has a runTimeSpan of 500 minutes, which is
             * 8 h 20 min.
             */
            public String getRunTimeSpan() {
                return runTimeSpan;
            }

            public String getMinTicketPrice() {
                return minTicketPrice;
            }

            public String getMinSeatName() {
                return minSeatName;
            }

            public int getMinSeats() {
                return minSeats;
            }

            public String getSaleFlag() {
                return saleFlag;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
