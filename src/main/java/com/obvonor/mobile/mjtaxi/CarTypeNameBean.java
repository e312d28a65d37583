package com.obvonor.mobile.mjtaxi;

/**
 * A 美景 provider's estimate for the chosen tier, keyed by provider in the reply: the nearest car
 * (minDuration), the price and the provider's supplier code. The name and the choice are kept as
 * in the 易联 bean, so the same row adapter shows both.
 */
public class CarTypeNameBean extends com.obvonor.mobile.map.CarTypeNameBean {

    private MinDuration minDuration;
    private EstimatePrice estimatePrice;
    private String supplierCode;

    public MinDuration getMinDuration() {
        return minDuration;
    }

    public EstimatePrice getEstimatePrice() {
        return estimatePrice;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public static class MinDuration {

        private boolean hasCar;
        private int minDistance;
        private int minDuration;

        public boolean isHasCar() {
            return hasCar;
        }

        public int getMinDistance() {
            return minDistance;
        }

        public int getMinDuration() {
            return minDuration;
        }
    }

    public static class EstimatePrice {

        private double price;

        public double getPrice() {
            return price;
        }
    }
}
