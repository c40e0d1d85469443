package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetNotice_Description, whose list sits under "Holiday_Master".
 */
public class NoticeDesPojo {

    /**
     * The key really is "Holiday_Master" although the entries are text notices. Renaming it would
     * leave the list unfilled.
     */
    @SerializedName("Holiday_Master")
    @Expose
    public List<HolidayMaster> holidayMaster = null;

    /** One text notice; Des_Date and Date are "dd-MM-yyyy". */
    public class HolidayMaster {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Des_Date")
        @Expose
        public String desDate;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Description")
        @Expose
        public String description;
    }
}
