/*
 * Holds the parsed stop-station reply. Only data is exposed: a list of DataBean, one per stop,
 * with every time kept as text.
 */
package com.obvonor.mobile.tarin;

import java.util.List;

/**
 * The stops of one train, reply of /Appshop/train/stopStations:
 * {"rcode","desc","data":[{"stationNo","stationName","arriveTime","startTime","stopoverTime"}]}.
 * The first stop has no arriveTime and the last no startTime ("----").
 */
public class TrainStopInfoBean {

    /**
     * rcode and desc are filled from the reply but have no getter here.
     */
    private String rcode;
    private String desc;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String stationNo;
        private String stationName;
        private String arriveTime;
        private String startTime;
        /**
         * Kept as the server's text and not converted to a number.
         */
        private String stopoverTime;

        public String getStationNo() {
            return stationNo;
        }

        public String getStationName() {
            return stationName;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopoverTime() {
            return stopoverTime;
        }
    }
}
