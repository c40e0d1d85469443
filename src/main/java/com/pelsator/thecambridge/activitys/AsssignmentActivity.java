package com.pelsator.thecambridge.activitys;

import com.pelsator.thecambridge.Glob;

/**
 * The assignments (GetAssigmnet_Pdf); a tap downloads the PDF and opens it.
 */
public class AsssignmentActivity extends PdfListActivity {

    /**
     * These are set in the constructor so PdfListActivity has them before onCreate runs.
     */
    public AsssignmentActivity() {
        url = Glob.GetAssigmnet_Pdf;
        key = "Assigmnet_Pdf";
        isFrom = Glob.FROM_ASSIGNMENT;
    }
}
