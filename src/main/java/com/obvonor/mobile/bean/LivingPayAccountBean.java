/*
 * Models one row of the living-pay account list for a multi-type list adapter. getItemType tells
 * the adapter which layout to use, groupName fills a header row, and the other fields describe a
 * saved bill account. Only itemType and groupName have setters, so a header row is made by hand by
 * setting those two, while the account fields are read-only once filled.
 */
package com.obvonor.mobile.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the living-pay home list: a saved bill account (the JSON keys are those the app sends
 * back when it moves the account) or, with only a group name, a group header. The item type
 * picks the row layout.
 */
public class LivingPayAccountBean implements MultiItemEntity {

    private int id;
    /**
     * The field names, including the capitalised ones, are kept exactly as the keys, since the
     * fields double as those keys; renaming one changes the key it maps to.
     */
    private String BillAccount;
    private String BillType;
    private String BillTypeName;
    private String icon;
    private String CityName;
    private String AgencyId;
    private String AgencyName;
    private String queryPayType;
    private String queryAmount;
    private String queryFiled3;
    private String queryFiled4;
    private String payPeriod;
    private String payFiled3;
    private String payFiled4;
    private String PayTypeName;
    private String PayType;
    private String groupName;
    /**
     * Defaults to 0 when never set, so a row built without setItemType gets whatever layout the
     * adapter registered for type 0.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public String getBillAccount() {
        return BillAccount;
    }

    public String getBillType() {
        return BillType;
    }

    public String getBillTypeName() {
        return BillTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public String getCityName() {
        return CityName;
    }

    public String getAgencyId() {
        return AgencyId;
    }

    public String getAgencyName() {
        return AgencyName;
    }

    public String getQueryPayType() {
        return queryPayType;
    }

    public String getQueryAmount() {
        return queryAmount;
    }

    public String getQueryFiled3() {
        return queryFiled3;
    }

    public String getQueryFiled4() {
        return queryFiled4;
    }

    public String getPayPeriod() {
        return payPeriod;
    }

    public String getPayFiled3() {
        return payFiled3;
    }

    public String getPayFiled4() {
        return payFiled4;
    }

    public String getPayTypeName() {
        return PayTypeName;
    }

    public String getPayType() {
        return PayType;
    }
}
