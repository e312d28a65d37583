package com.obvonor.mobile.ui.base;

import android.Manifest;

/**
 * 全局动态权限请求code集合
 */

public class PermissionCodes {

    //存储空间（回调code）
    public static final int PERMISSIONS_REQUEST_STORAGE = 10;
    //位置（回调code）
    public static final int PERMISSIONS_REQUEST_LOCATION = 11;
    //手机打电话（回调code）
    public static final int PERMISSIONS_REQUEST_PHONE = 12;

    //动态权限全部申请
    public static final int PERMISSIONS_REQUEST_ALL = 30;
    //动态权限
    public static final String perArr[] = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
