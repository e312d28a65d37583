package com.obvonor.mobile.entities;

/**
 * One order of the member's order list (action=GetOrders).
 */
public class OrderVo {

    public String OrderId;
    public String ProductId;
    public String Name;
    public String NormalPicture;
    public String SkuText;
    public String Total;
    public String StatusText;
    public String GroupId;
    public String GroupText;
}
