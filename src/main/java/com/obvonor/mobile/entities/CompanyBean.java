/*
 * Gson fills the agencies offered for a city and bill type, each with its query and pay settings
 * as raw strings. payTypeOption is itself JSON text that has to be decoded a second time. check is
 * not among the reply's keys, so after deserialisation it is false unless the reply carries it,
 * and nothing shown here can change it.
 */
package com.obvonor.mobile.entities;

import java.util.List;

/**
 * The agencies of a city and bill type: {"rcode","desc","data":[{"agencyId","agencyName",
 * "queryPayType","queryAmount","queryFiled3","queryFiled4","payPeriod","payFiled3","payFiled4",
 * "payTypeOption"}]}; payTypeOption is the text of a JSON object of PopupBillTypeBean values.
 */
public class CompanyBean {

    /**
     * Null when the reply has no "data" key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String agencyId;
        private String agencyName;
        private String queryPayType;
        private String queryAmount;
        private String queryFiled3;
        private String queryFiled4;
        private String payPeriod;
        private String payFiled3;
        private String payFiled4;
        /**
         * Kept as a String, so Gson does not parse the nested object; a caller decodes it with a
         * second fromJson, and a reply that sends an object here instead of text fails Gson's
         * mapping.
         */
        private String payTypeOption;
        private boolean check;

        public String getAgencyId() {
            return agencyId;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public String getQueryPayType() {
            return queryPayType;
        }

        public String getQueryAmount() {
            return queryAmount;
        }

        public String getQueryFiled3() {
            return queryFiled3;
        }

        public String getQueryFiled4() {
            return queryFiled4;
        }

        public String getPayPeriod() {
            return payPeriod;
        }

        public String getPayFiled3() {
            return payFiled3;
        }

        public String getPayFiled4() {
            return payFiled4;
        }

        public String getPayTypeOption() {
            return payTypeOption;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
