/*
 * Event object carrying a nullable Boolean login state fixed at construction.
 */
package com.obvonor.mobile.events;

public class LoginStatusChangedEvent {

    private Boolean isLogined;

    public LoginStatusChangedEvent(Boolean isLogin){
        this.isLogined = isLogin;
    }

    public Boolean IsLogined(){
        return isLogined;
    }
}
