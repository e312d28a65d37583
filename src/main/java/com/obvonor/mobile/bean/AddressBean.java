package com.obvonor.mobile.bean;

import java.io.Serializable;

/**
 * A place the taxi address picker lists and returns: name, details, city and coordinates. type is
 * true when the member has collected it.
 */
public class AddressBean implements Serializable {

    private String addressName;
    private String addressDetails;
    private String city;
    private double latitude;
    private double longitude;
    private boolean type;

    public String getAddressName() {
        return addressName;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
