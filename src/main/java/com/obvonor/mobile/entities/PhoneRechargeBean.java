package com.obvonor.mobile.entities;

/**
 * One choice of a top-up grid: a phone package or fuel face value (money), or a data package
 * (money = the data amount, oldMoney = its price, packageid). state 1 = selected, 0 = not.
 */
public class PhoneRechargeBean {

    private String money;
    private String oldMoney;
    private String packageid;
    private int state;

    public PhoneRechargeBean(String money, String oldMoney, String packageid, int state) {
        this.money = money;
        this.oldMoney = oldMoney;
        this.packageid = packageid;
        this.state = state;
    }

    public PhoneRechargeBean(String money, int state) {
        this.money = money;
        this.state = state;
    }

    public String getMoney() {
        return money;
    }

    public String getOldMoney() {
        return oldMoney;
    }

    public String getPackageid() {
        return packageid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
