/*
 * Maps the bill-list reply. Only the data object, and within it the items, is exposed through
 * getters.
 */
package com.obvonor.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The unpaid bills of an account: {"rcode","desc","data":{"items":[{"contractNo","endDate"
 * ("yyyyMM"),"payAmount","cityName"}]}}.
 */
public class BillListBean {

    /**
     * Null when the reply has no data, so callers check it before calling getItems.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Serializable, so a single bill can be put into an Intent or a Bundle.
         */
        public static class ItemsBean implements Serializable {
            private String contractNo;
            /**
             * Kept as the reply's year-month string; nothing here parses it.
             */
            private String endDate;
            private double payAmount;
            private String cityName;

            public String getContractNo() {
                return contractNo;
            }

            public String getEndDate() {
                return endDate;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public String getCityName() {
                return cityName;
            }
        }
    }
}
