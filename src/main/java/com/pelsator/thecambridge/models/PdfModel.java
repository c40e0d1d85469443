/*
 * Holds a PDF entry's Name, PdfFilePath, Date and pdf_Date as Strings, each starting null and set
 * separately. Date and pdf_Date are independent fields, so setting one leaves the other unchanged.
 */
package com.pelsator.thecambridge.models;

public class PdfModel {

    String Name;
    String PdfFilePath;
    String Date;
    String pdf_Date;

    public String getPdf_Date() {
        return pdf_Date;
    }

    public void setPdf_Date(String pdf_Date) {
        this.pdf_Date = pdf_Date;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPdfFilePath() {
        return PdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        PdfFilePath = pdfFilePath;
    }
}
