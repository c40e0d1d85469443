/*
 * Holds one leave request as nine Strings: Id, Name, std, Div, F_Date, T_Date, Reasone, Aprove and
 * TodayDate. The constructor fills them, and each can then be read or changed on its own.
 */
package com.pelsator.thecambridge.models;

public class StudentLeaveReqModel {

    String Id;
    String Name;
    String std;
    String Div;
    String F_Date;
    String T_Date;
    String Reasone;
    /**
     * Aprove is text, not a boolean, so its meaning depends on the strings callers store in it.
     */
    String Aprove;
    String TodayDate;

    /**
     * Stores each value as given and in field order. It does not compare F_Date with T_Date, check
     * any date format or look at Aprove, so callers that need those rules must apply them. All
     * parameters are Strings, so swapping f_Date and t_Date compiles and stores the range
     * reversed.
     */
    public StudentLeaveReqModel(String id, String name, String std, String div, String f_Date, String t_Date, String reasone, String aprove, String todayDate) {
        Id = id;
        Name = name;
        this.std = std;
        Div = div;
        F_Date = f_Date;
        T_Date = t_Date;
        Reasone = reasone;
        Aprove = aprove;
        TodayDate = todayDate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public String getDiv() {
        return Div;
    }

    public void setDiv(String div) {
        Div = div;
    }

    public String getF_Date() {
        return F_Date;
    }

    public void setF_Date(String f_Date) {
        F_Date = f_Date;
    }

    public String getT_Date() {
        return T_Date;
    }

    public void setT_Date(String t_Date) {
        T_Date = t_Date;
    }

    public String getReasone() {
        return Reasone;
    }

    public void setReasone(String reasone) {
        Reasone = reasone;
    }

    public String getAprove() {
        return Aprove;
    }

    public void setAprove(String aprove) {
        Aprove = aprove;
    }

    public String getTodayDate() {
        return TodayDate;
    }

    public void setTodayDate(String todayDate) {
        TodayDate = todayDate;
    }


}
