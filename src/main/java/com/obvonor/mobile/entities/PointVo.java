package com.obvonor.mobile.entities;

/**
 * One entry of the member's points history: what it was for, when, and the points won (positive)
 * or spent (negative).
 */
public class PointVo {

    public String Name;
    public String HappendAt;
    public int Point;
}
