/*
 * Maps the bill-type reply into a list of DataBean, each holding its strings as received.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * The bill types of a city: {"rcode","desc","data":[{"billType","billTypeName","icon","type"}]};
 * type "1" means the city offers it.
 */
public class BillTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String billType;
        private String billTypeName;
        private String icon;
        /**
         * A string code compared as text: "1" means offered, and any other value, null included,
         * means not offered.
         */
        private String type;

        public String getBillType() {
            return billType;
        }

        public String getBillTypeName() {
            return billTypeName;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }
    }
}
