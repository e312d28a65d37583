/*
 * Holds the priced breakdown of an order: an outer envelope with a result code and message, and a
 * nested DataBean with the campaign name, its end time and five amounts. Every field is read-only
 * through a getter, and nothing in the class computes or checks the amounts against each other.
 */
package com.obvonor.mobile.bean;

/**
 * The discount of an order, reply of /Appshop/common/getdiscount:
 * {"rcode":"000000","desc":..,"data":{"discountsName","discountsEndDate","orderAmount",
 * "receivableAmount","couponDiscount","discountsAmount","actualAmount"}}.
 */
public class DisAccountBean {

    private String rcode;
    private String desc;
    /**
     * Null until the reply fills it, so callers must check getData() before reading any amount.
     */
    private DataBean data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String discountsName;//活动名称
        private String discountsEndDate;//活动截止时间
        /**
         * All five amounts are doubles, so sums built from them carry binary rounding; for example
         * 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double orderAmount;//订单金额
        private double receivableAmount;//应收款
        private double couponDiscount;//优惠券立减
        private double discountsAmount;//促销优惠
        private double actualAmount;//支付金额

        public String getDiscountsName() {
            return discountsName;
        }

        public String getDiscountsEndDate() {
            return discountsEndDate;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public double getReceivableAmount() {
            return receivableAmount;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public double getDiscountsAmount() {
            return discountsAmount;
        }

        public double getActualAmount() {
            return actualAmount;
        }
    }
}
