/*
 * Plain data holder for one car type option: a display name, a selection flag, and two nested
 * beans. One nested bean holds availability, distance and duration numbers; the other holds a
 * price estimate. Every field has a bare getter and setter with no checks or derived values, so
 * each value is exactly what a caller or parser set. Unset numbers stay 0 and unset booleans stay
 * false.
 */
package com.obvonor.mobile.map;

public class CarTypeNameBean {

    private String carTypeName;
    /**
     * The accessors are isChoose and setChoose, so as a bean property this field is named choose.
     */
    private boolean isChoose;
    private MinDurationBean min_duration;
    private EstimatePriceBean estimate_price;

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public EstimatePriceBean getEstimate_price() {
        return estimate_price;
    }

    public void setEstimate_price(EstimatePriceBean estimate_price) {
        this.estimate_price = estimate_price;
    }

    public MinDurationBean getMin_duration() {
        return min_duration;
    }

    public void setMin_duration(MinDurationBean min_duration) {
        this.min_duration = min_duration;
    }

    public static class MinDurationBean {

        /**
         * hasCar and has_car are two independent fields with their own accessors; setting one
         * never changes the other.
         */
        private boolean hasCar;
        private boolean has_car;
        /**
         * Both ints default to 0 when never set, which cannot be told apart from a real zero.
         */
        private int min_distance;
        private int min_duration;

        public boolean isHasCar() {
            return hasCar;
        }

        public void setHasCar(boolean hasCar) {
            this.hasCar = hasCar;
        }

        public boolean isHas_car() {
            return has_car;
        }

        public void setHas_car(boolean has_car) {
            this.has_car = has_car;
        }

        public int getMin_distance() {
            return min_distance;
        }

        public void setMin_distance(int min_distance) {
            this.min_distance = min_distance;
        }

        public int getMin_duration() {
            return min_duration;
        }

        public void setMin_duration(int min_duration) {
            this.min_duration = min_duration;
        }
    }

    public static class EstimatePriceBean {

        /**
         * price and real_price are stored separately; nothing here derives one from the other or
         * from favourable.
         */
        private double price;
        private String memo;
        private String name;
        private boolean favourable;
        private double real_price;

        public boolean isFavourable() {
            return favourable;
        }

        public void setFavourable(boolean favourable) {
            this.favourable = favourable;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public double getReal_price() {
            return real_price;
        }

        public void setReal_price(double real_price) {
            this.real_price = real_price;
        }
    }

}
