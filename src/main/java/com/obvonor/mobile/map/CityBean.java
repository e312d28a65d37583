package com.obvonor.mobile.map;

/**
 * A city of the taxi city table (AllCityJson): its id at the taxi service and its name.
 */
public class CityBean {

    private int cityid;
    private String name;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
