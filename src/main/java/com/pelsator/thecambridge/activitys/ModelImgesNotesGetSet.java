package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetSNoticeImage (image notes), list under "SNotice".
 */
public class ModelImgesNotesGetSet {

    /**
     * Stays null when "SNotice" is absent from the answer, because Gson only sets the fields it
     * finds.
     */
    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    /** One image note; Image is a file name under S_Notice/. */
    public class SNotice {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Image")
        @Expose
        public String image;
    }
}
