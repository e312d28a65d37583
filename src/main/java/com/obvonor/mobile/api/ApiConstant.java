package com.obvonor.mobile.api;

/**
 * api 接口常量设置
 */
public class ApiConstant {

    //发送验证码
    public static final String SENDACTIVECODE = "AppShop/AppShopHandler.ashx";
}
