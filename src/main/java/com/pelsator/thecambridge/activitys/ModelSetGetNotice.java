package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetNotice_Detail, whose list sits under "Notice_Detail".
 */
public class ModelSetGetNotice {

    /**
     * PDFnotesforstudent-style checks aside, an absent "Notice_Detail" key leaves this null rather
     * than an empty list.
     */
    @SerializedName("Notice_Detail")
    @Expose
    public List<NoticeDetail> noticeDetail = null;

    /** One notice; Image is a file name under Notice/, "" when it has none; Description is HTML. */
    public class NoticeDetail {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Description")
        @Expose
        public String description;
    }
}
