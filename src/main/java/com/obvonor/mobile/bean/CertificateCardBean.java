package com.obvonor.mobile.bean;

/**
 * One identity document of a passenger being added or edited: its type ("1" ID card, "2"
 * passport, "3" Taiwan permit, "4" Hong Kong and Macau permit) and number.
 */
public class CertificateCardBean {

    private String idType;
    private String idNo;

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
