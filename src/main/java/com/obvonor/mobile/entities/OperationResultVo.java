package com.obvonor.mobile.entities;

/**
 * The outcome of an AppShopHandler.ashx operation: whether it succeeded and what to tell.
 */
public class OperationResultVo {

    public boolean Success;
    public String Message;
}
