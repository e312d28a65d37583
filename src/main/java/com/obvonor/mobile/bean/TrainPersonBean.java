package com.obvonor.mobile.bean;

import java.io.Serializable;

/**
 * A passenger as the train screens pass it around: from the app's saved passengers or the 12306
 * account, with the ticket type chosen for it (passengerType "1" adult, "0" child) and whether
 * its row is selected (type 1) or not (type 0).
 */
public class TrainPersonBean implements Serializable {

    private String id;
    private String passengerName;
    private String phone;
    private String idCard;
    private String idType;
    private String passengerType;
    private String checkStatus;
    private String canByNow;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCanByNow() {
        return canByNow;
    }

    public void setCanByNow(String canByNow) {
        this.canByNow = canByNow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
