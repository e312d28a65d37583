/*
 * Carries the member's living-pay payment history as a list of DataBean rows, each naming the bill
 * type, the account, when it was paid, the amount and an icon. All fields are strings, read-only
 * through getters.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * The member's living-pay orders, newest first: {"rcode","desc","data":[{"billTypeName",
 * "billAccount","paytime" ("yyyy-MM-dd HH:mm:ss"),"amount","icon"}]}.
 */
public class LivingPayOrderListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String billTypeName;
        private String billAccount;
        private String paytime;
        /**
         * A string, so it must be parsed before any arithmetic or any sorting by value.
         */
        private String amount;
        private String icon;

        public String getBillTypeName() {
            return billTypeName;
        }

        public String getBillAccount() {
            return billAccount;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getAmount() {
            return amount;
        }

        public String getIcon() {
            return icon;
        }
    }
}
