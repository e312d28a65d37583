/*
 * Gson fills these fields from the Result object of action=getMember, matching each reply key by
 * exact name, case included.
 */
package com.obvonor.mobile.entities;

/**
 * The member summary of action=getMember.
 */
public class UserInfoExtraVo {

    public String RealName;
    public String BirthDate;
    public String GenderDesc;
    public String Cellphone;
    public String picture;
    public String comapnyName;
    public String accountName;
    public String favoriteCount;
    public String Balance;
    public int couponsCount;
    public boolean IsOpenBalance;
    public boolean IsActive;
}
