/*
 * Plain public fields that the calendar sets for each cell. Tests find a cell by
 * databaseFormatDate and read countActiveTasks for the entries counted on it.
 */
package com.valtario.mymaturitymomentum.calendar;

/**
 * One cell of a month page: its date, how it is drawn, and the entries saved on it.
 */
public class DayObject {
    public int day;
    public int month;
    public int year;
    public String databaseFormatDate;
    public boolean thisMonth;
    public boolean afterToday;
    public boolean currentDay;
    public boolean selected;
    public boolean hasActiveTask;
    public int countActiveTasks;
}
