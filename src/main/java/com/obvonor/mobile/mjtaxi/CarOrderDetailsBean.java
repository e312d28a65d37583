/*
 * Gson reads the taxi order reply into this holder, and MjCarOrderDetailsActivity parses the whole
 * reply body into it to read data.departureTime. No type here has setters, so every value gets in
 * only through Gson filling the private fields by name. The driver's details hang off DataBean as
 * DriverBean.
 */
package com.obvonor.mobile.mjtaxi;

/**
 * One 美景 taxi order as the tracking screen reads it. Coordinates come as text; the driver is a
 * nested object.
 */
public class CarOrderDetailsBean {

    /**
     * This is null when the reply has no "data" object, so a chained getData() call throws; the
     * activity's catch absorbs that.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each field is filled by the reply key of the same name, and a key the reply lacks leaves its
     * field null.
     */
    public static class DataBean {

        private String state;
        private String source;
        private String passengerName;
        private String passengerPhone;
        private String departureTime;
        private String flat;
        private String flng;
        private String tlat;
        private String tlng;
        /**
         * This is null when the order has no driver object in the reply.
         */
        private DriverBean driver;

        public String getState() {
            return state;
        }

        public String getSource() {
            return source;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getFlat() {
            return flat;
        }

        public String getFlng() {
            return flng;
        }

        public String getTlat() {
            return tlat;
        }

        public String getTlng() {
            return tlng;
        }

        public DriverBean getDriver() {
            return driver;
        }
    }

    /**
     * All eight fields are strings, even the order count and level, so any number formatting is
     * left to the caller.
     */
    public static class DriverBean {

        private String driverCard;
        private String driverName;
        private String driverCarType;
        private String driverCarColor;
        private String driverOrderCount;
        private String driverLevel;
        private String driverAvatar;
        private String driverPhone;

        public String getDriverCard() {
            return driverCard;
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

        public String getDriverOrderCount() {
            return driverOrderCount;
        }

        public String getDriverLevel() {
            return driverLevel;
        }

        public String getDriverAvatar() {
            return driverAvatar;
        }

        public String getDriverPhone() {
            return driverPhone;
        }
    }
}
