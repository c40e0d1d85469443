package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetSNoticeDescription (text notes), list under "SNotice".
 */
public class ModelDesNotesGetSet {

    /**
     * Stays null when the answer has no "SNotice" key, because Gson leaves absent fields at their
     * initial value.
     */
    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    /** One text note; Description is HTML. */
    public class SNotice {

        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Description")
        @Expose
        public String description;
    }
}
