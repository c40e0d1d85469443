package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One complaint of Display_Studentwise_Complaint (a model, not a screen); Title and Description are HTML.
 */
public class GetComplantBox {

    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Date")
    @Expose
    public String date;
    @SerializedName("Description")
    @Expose
    public String description;
}
