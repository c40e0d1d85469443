package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetSNotice (PDF notes of a standard and division), list under "SNotice".
 */
public class ModelSetGetStudentpdf {

    /**
     * PDFnotesforstudent parses only once "SNotice" is present and not "[]". Elsewhere an absent
     * key leaves this null.
     */
    @SerializedName("SNotice")
    @Expose
    public List<SNotice> sNotice = null;

    /** One PDF note; PDFFile is a file name under S_Notice/. */
    public class SNotice {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
    }
}
