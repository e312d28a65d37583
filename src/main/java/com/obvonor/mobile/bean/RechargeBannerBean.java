/*
 * Holds a page's banner list; each entry pairs an image address to show with a link to open.
 * Fields are read-only.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * The banners of a page: {"rcode","desc","data":[{"imageUrl","url"}]}.
 */
public class RechargeBannerBean {

    /**
     * Null until filled, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;
        private String url;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
