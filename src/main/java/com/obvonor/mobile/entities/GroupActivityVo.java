package com.obvonor.mobile.entities;

import java.util.List;

/**
 * A group-buying activity (action=FightGroupActivityDetail): its product, the groups still open to
 * join, and the asking member's own group (MyGroupStatus 1 opened, 2 joined, 3 succeeded, 0 none).
 */
public class GroupActivityVo {

    public String ActivityId;
    public String ProductId;
    public String ProductName;
    public String ProductImage;
    public String FightPrice;
    public String SalePrice;
    public String MaxJoinCount;
    public String Stock;
    /** The product's specs, for GroupProductStanderActivity. */
    public String Content;
    public List<RunningGroup> Groups;
    public String MyGroupId;
    public int MyGroupStatus;
    public int MyGroupLeft;

    public static class RunningGroup {
        public String GroupId;
        public String NickName;
        public int Left;
        public int RemainTime;
    }
}
