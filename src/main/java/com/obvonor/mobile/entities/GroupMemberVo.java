package com.obvonor.mobile.entities;

import java.util.List;

/**
 * One group of a group-buying activity (action=FightGroupDetail): its product, state and members,
 * the first member being the leader.
 */
public class GroupMemberVo {

    public String GroupId;
    public String ActivityId;
    public String ProductId;
    public String ProductName;
    public String ProductImage;
    public String FightPrice;
    public String MaxJoinCount;
    /** "0" running, "1" succeeded, "2" failed. */
    public String GroupStatus;
    public String GroupStatusText;
    /** Seconds left while running. */
    public int RemainTime;
    public String CreateTime;
    /** "1" while the activity still takes new groups. */
    public String Status;
    public int ConsultationCount;
    /** Whether the member asking is in the group. */
    public boolean IsJoin;
    public List<MemberListVo> GroupMembers;
}
