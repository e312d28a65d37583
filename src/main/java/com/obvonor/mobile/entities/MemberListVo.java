package com.obvonor.mobile.entities;

/**
 * A member of a group.
 */
public class MemberListVo {

    public String HeadImage;
    public String NickName;
    public String JoinTime;
}
