/*
 * A read-only mapping of a taxi-order reply that wraps one DataBean. Its snake_case fields match
 * the JSON keys, and the getters keep that casing. There are no setters, so values come only from
 * deserialization.
 */
package com.obvonor.mobile.bean;

/**
 * One 易联 taxi order as the tracking screen reads it: its state, passenger, departure time (null
 * for an immediate order), pickup (flat/flng), destination (tlat/tlng), the driver's position
 * (dlat/dlng) and the driver.
 */
public class CarOrderDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The state is kept as the code string sent by the backend; nothing here maps it.
         */
        private String state;
        private String source;
        private String passenger_name;
        private String passenger_phone;
        /**
         * Callers tell a booked order from an immediate one by checking this for null.
         */
        private String departure_time;
        private String strive_time;
        private String emergency_help_url;
        /**
         * A missing coordinate stays 0.0, which cannot be told apart from a real zero value.
         */
        private double flat;
        private double flng;
        private double tlat;
        private double tlng;
        private double dlat;
        private double dlng;
        private String driver_card;
        private String driver_name;
        private String driver_car_type;
        private String driver_car_color;
        /**
         * A missing count stays 0.
         */
        private int driver_order_count;
        private String driver_level;
        private String driver_avatar;
        private String driver_phone;

        public String getState() {
            return state;
        }

        public String getSource() {
            return source;
        }

        public String getPassenger_name() {
            return passenger_name;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public String getDeparture_time() {
            return departure_time;
        }

        public String getStrive_time() {
            return strive_time;
        }

        public String getEmergency_help_url() {
            return emergency_help_url;
        }

        public double getFlat() {
            return flat;
        }

        public double getFlng() {
            return flng;
        }

        public double getTlat() {
            return tlat;
        }

        public double getTlng() {
            return tlng;
        }

        public double getDlat() {
            return dlat;
        }

        public double getDlng() {
            return dlng;
        }

        public String getDriver_card() {
            return driver_card;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_car_type() {
            return driver_car_type;
        }

        public String getDriver_car_color() {
            return driver_car_color;
        }

        public int getDriver_order_count() {
            return driver_order_count;
        }

        public String getDriver_level() {
            return driver_level;
        }

        public String getDriver_avatar() {
            return driver_avatar;
        }

        public String getDriver_phone() {
            return driver_phone;
        }
    }
}
