package com.obvonor.mobile.bean;

/**
 * The place at the map centre: its coordinates, city and the name shown as the start address.
 */
public class CenterPointBean {

    private double latitude;
    private double longtitude;
    private String city = "";
    private String pointName;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
}
