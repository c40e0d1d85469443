/*
 * Gson binding for an attendance-details response: the top-level AttendanceWithDetails array maps
 * to a list of inner records, each holding the Date, Status, Name and Description strings under
 * those JSON keys. Each with method sets one field and returns the same object, so setters can be
 * chained.
 */
package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttedanceSetGet {

    @SerializedName("AttendanceWithDetails")
    @Expose
    public List<AttendanceWithDetail> attendanceWithDetails = null;

    public AttedanceSetGet withAttendanceWithDetails(List<AttendanceWithDetail> attendanceWithDetails) {
        this.attendanceWithDetails = attendanceWithDetails;
        return this;
    }



    public class AttendanceWithDetail {

        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Status")
        @Expose
        public String status;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Description")
        @Expose
        public String description;

        public AttendanceWithDetail withDate(String date) {
            this.date = date;
            return this;
        }

        public AttendanceWithDetail withStatus(String status) {
            this.status = status;
            return this;
        }

        public AttendanceWithDetail withName(String name) {
            this.name = name;
            return this;
        }

        public AttendanceWithDetail withDescription(String description) {
            this.description = description;
            return this;
        }

    }
}
