package com.obvonor.mobile.entities;

import java.io.Serializable;

/**
 * The logged-in member as the login replies give it; Preferences keeps it serialised.
 */
public class UserInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String UID;
    public String GradeId;
    public String AccountName;
    public String Cellphone;
    public String realName;
    public String ComapnyName;
    public String SessionToken;
    public String Cookie;
    public boolean IsActive;
    public boolean IsSetTradePassWord;
    public boolean IsAgreePrivacy;
}
