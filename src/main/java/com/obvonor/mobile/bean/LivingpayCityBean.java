/*
 * Lists the served cities so that an indexed list can sort and group them by their spelling.
 */
package com.obvonor.mobile.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * The cities living-pay serves: {"rcode","desc","data":[{"cityName","citySpell"}]}; the list is
 * indexed by the spelling.
 */
public class LivingpayCityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IndexableEntity {
        private String cityName;
        private String citySpell;

        public String getCityName() {
            return cityName;
        }

        public String getCitySpell() {
            return citySpell;
        }

        @Override
        public String getFieldIndexBy() {
            return citySpell;
        }
    }
}
