package com.obvonor.mobile.bean;

import java.io.Serializable;

/**
 * One way to pay an agency's bills, a value of its payTypeOption: {"name","length","payType"};
 * length is the number of digits of the account, payType "1" queries the bill first.
 */
public class PopupBillTypeBean implements Serializable {

    private String name;
    private int length;
    private int payType;

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public int getPayType() {
        return payType;
    }
}
