/*
 * Stand-in for calendar-select's DayTimeEntity (com.rich.library), which no registry serves: a day
 * of a CalendarSelectView (month zero-based, as in Calendar), with the index of its month in the
 * view's list and its place in that month's grid.
 */
package com.rich.library;

public class DayTimeEntity {

    public int year;
    public int month;
    public int day;
    public int listPosition;
    public int monthPosition;

    public DayTimeEntity(int year, int month, int day, int listPosition, int monthPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.listPosition = listPosition;
        this.monthPosition = monthPosition;
    }
}
