/*
 * Holds the member's saved passengers as a list of read-only rows, each with a numeric id, a name,
 * a phone, a certificate number and a certificate type.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * The member's saved passengers, reply of /Appshop/train/passenger/appqueryTraveler:
 * {"rcode","desc","data":[{"id","name","phone","idNo","idType"}]} (idType "1" is the ID card).
 */
public class TrainAppPersonBean {

    private String rcode;
    private String desc;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so it reads as 0 when never set.
         */
        private int id;
        private String name;
        private String phone;
        private String idNo;
        private String idType;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getIdType() {
            return idType;
        }
    }
}
