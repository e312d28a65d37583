/*
 * Gson fills this from a wallet-orders reply: the result code, its text and a list of orders,
 * where the list may arrive under the key "Data" or "data". Each order keeps every value as the
 * raw string the server sent, so callers parse amounts, times and states themselves. No setters
 * exist, so instances are only filled by deserialisation.
 */
package com.obvonor.mobile.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of wallet orders, the decoded reply of /Appshop/citic/unionpay/orders:
 * {"rcode":"0000","desc":..,"Data":[{..order..}]}. All order values are strings.
 */
public class UnionPayBean {

    private String rcode;
    private String desc;
    /**
     * Either spelling of the key fills this list; a reply with neither leaves it null, so callers
     * must check before iterating.
     */
    @SerializedName(value = "Data", alternate = {"data"})
    private List<DataBean> data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Gson matches these fields to reply keys by their exact names, so renaming a field, whatever
     * its spelling, stops it from being filled.
     */
    public static class DataBean {
        private String payeeInfoName;//收款方
        private String successTime;//交易成功时间, "yyyy-MM-dd HH:mm:ss.0"
        private String amount;//支付金额
        private String coupon_amount;//立减优惠金额
        private String offsAmt;//优惠金额
        private String typeName;//交易类型
        private String desc;//提示信息
        /**
         * Compared as text, so a state is checked as the string "4", not the number 4.
         */
        private String orderState;//订单状态, "4" = 退款
        private String orderStateName;
        private String orderNoFlx;//交易编号
        private String originalOrderNo;//商户订单号
        /**
         * Holds only the sign, apart from amount; income or expense is read from this field rather
         * than from the amount text.
         */
        private String amountOpreation;//"+" 收入, "-" 支出

        public String getPayeeInfoName() {
            return payeeInfoName;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getOffsAmt() {
            return offsAmt;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDesc() {
            return desc;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderStateName() {
            return orderStateName;
        }

        public String getOrderNoFlx() {
            return orderNoFlx;
        }

        public String getOriginalOrderNo() {
            return originalOrderNo;
        }

        public String getAmountOpreation() {
            return amountOpreation;
        }
    }
}
