package com.obvonor.mobile.bean;

/**
 * A message the order hub pushes; rcode "000000" means the order changed.
 */
public class CarSocketBean {

    private String rcode;
    private String desc;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }
}
