package com.obvonor.mobile.map;

import java.util.List;

/**
 * The safety links of an order; the entry of type "safety_center" is the safety centre page.
 */
public class SafeCenterBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
