package com.pelsator.thecambridge.activitys;

import com.pelsator.thecambridge.Glob;

/**
 * The question papers (GetQuestion_Pdf); a tap downloads the PDF and opens it.
 */
public class QuestionPaperActivity extends PdfListActivity {

    /**
     * These fields are set before any PdfListActivity lifecycle method uses them.
     */
    public QuestionPaperActivity() {
        url = Glob.GetQuestion_Pdf;
        key = "Question_Pdf";
        isFrom = Glob.FROM_QUESTIONPAPER;
    }
}
