package com.obvonor.mobile.entities;

import android.content.Context;

import com.obvonor.mobile.app.Preferences;

/**
 * The settings of one environment of res/xml/appconfig.xml, filled in by AppConfigManager, and
 * the addresses of the account pages the app opens in its web view.
 */
public class AppConfig {

    public String AppName = "";
    public String AppVersion = "";
    public String ReleaseDate = "";
    /** Base address of the backend; ends in "/". */
    public String RestfulServer = "";
    /** The backend's RSA public key (X.509, Base64). */
    public String RestfuAppKey = "";

    public AppConfig(Context context) {
    }

    private String page(String path) {
        return RestfulServer + path + "?sessionid=" + Preferences.getAccessToken();
    }

    public String getUserFavorites() {
        return page("spa/user/favorites");
    }

    public String getUserCoupons() {
        return page("spa/user/coupons");
    }

    public String getUserAddress() {
        return page("spa/user/address");
    }

    public String getUserSafe() {
        return page("spa/user/safe");
    }

    public String getModifyPwd() {
        return page("spa/user/modifyPassword");
    }

    public String getModifyDeal() {
        return page("spa/user/modifyTradePassword");
    }

    public String getMyPointMall() {
        return page("spa/pointMall");
    }
}
