package com.obvonor.mobile.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * All train stations, reply of /Appshop/train/stations:
 * {"rcode","desc","data":[{"name","code","spell"}]}. A station is indexed by its spelling.
 */
public class TrainStationsBean {

    private String rcode;
    private String desc;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IndexableEntity {
        private String name;//站名
        private String code;//电报码
        private String spell;//全拼

        public String getName() {
            return name;
        }

        public String getSpell() {
            return spell;
        }

        @Override
        public String getFieldIndexBy() {
            return spell;
        }
    }
}
