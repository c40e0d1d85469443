/*
 * Holds one fee receipt as five Strings, set together by the constructor and then read or replaced
 * one at a time through getters and setters.
 */
package com.pelsator.thecambridge.models;

public class FeesModel {

    String TotalPaidFee;
    String FeeReceiptNo;
    String ReceiptDate;
    String FeeDetailID;
    String FeeMafi;

    /**
     * Stores the five values by position exactly as given, and misordered arguments still compile
     * because all five are Strings. TotalPaidFee stays text, so summing fees means parsing it
     * first, and FeeMafi is kept the same way.
     */
    public FeesModel(String totalPaidFee, String feeReceiptNo, String receiptDate, String feeDetailID, String feeMafi) {
        TotalPaidFee = totalPaidFee;
        FeeReceiptNo = feeReceiptNo;
        ReceiptDate = receiptDate;
        FeeDetailID = feeDetailID;
        FeeMafi = feeMafi;
    }

    public String getTotalPaidFee() {
        return TotalPaidFee;
    }

    public void setTotalPaidFee(String totalPaidFee) {
        TotalPaidFee = totalPaidFee;
    }

    public String getFeeReceiptNo() {
        return FeeReceiptNo;
    }

    public void setFeeReceiptNo(String feeReceiptNo) {
        FeeReceiptNo = feeReceiptNo;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        ReceiptDate = receiptDate;
    }

    public String getFeeDetailID() {
        return FeeDetailID;
    }

    public void setFeeDetailID(String feeDetailID) {
        FeeDetailID = feeDetailID;
    }


    public String getFeeMafi() {
        return FeeMafi;
    }

    public void setFeeMafi(String feeMafi) {
        FeeMafi = feeMafi;
    }
}
