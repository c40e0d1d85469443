/*
 * Plain holder for a holiday's date, name and description strings, set and read through its
 * accessors; none of them checks or converts the values.
 */
package com.pelsator.thecambridge.adapters;

public class HolidayEventModel {
    String date;
    String Holiday_Name;
    String description;

    public String getDate() {
        return date;
    }

    public String getHoliday_Name() {
        return Holiday_Name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean setHoliday_Name(String holiday_Name) {
        this.Holiday_Name = holiday_Name;
        return false;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }



}
