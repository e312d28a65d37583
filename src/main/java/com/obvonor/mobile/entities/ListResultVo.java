package com.obvonor.mobile.entities;

import java.util.List;

/**
 * One page of a list: how many items there are in all, how many this page holds, and the page.
 */
public class ListResultVo {

    public int TotalCount;
    public int CurrentCount;
    public List Data;
}
