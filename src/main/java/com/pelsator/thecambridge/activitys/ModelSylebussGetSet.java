package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetsyllabusPdf, whose list sits under "SyllabusPdf".
 */
public class ModelSylebussGetSet {

    /**
     * An absent "SyllabusPdf" key leaves this null rather than an empty list, so check it before
     * iterating.
     */
    @SerializedName("SyllabusPdf")
    @Expose
    public List<SyllabusPdf> syllabusPdf = null;

    /** One syllabus; PdfFile is a file name under pdf/. */
    public class SyllabusPdf {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("PdfFile")
        @Expose
        public String pdfFile;
    }
}
