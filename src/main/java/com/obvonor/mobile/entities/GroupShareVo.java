package com.obvonor.mobile.entities;

/**
 * What sharing a group shows (action=FightGroupShare).
 */
public class GroupShareVo {

    public String Name;
    public String Desc;
    public String ShareUrl;
    public String Image;
}
