package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetPdfData, whose list sits under "Pdf".
 */
public class NoticePDFPojo {

    @SerializedName("Pdf")
    @Expose
    public List<Pdf> pdf = null;

    /** One PDF notice; PdfFilePath is the file name under pdf/, the dates are "dd-MM-yyyy". */
    public class Pdf {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("PdfFilePath")
        @Expose
        public String pdfFilePath;
        @SerializedName("Date")
        @Expose
        public String date;
        /**
         * PDFNoticeToday shows a row when this or Date equals today formatted "dd-MM-yyyy", so
         * both must keep exactly that form.
         */
        @SerializedName("pdf_Date")
        @Expose
        public String pdfDate;
    }
}
