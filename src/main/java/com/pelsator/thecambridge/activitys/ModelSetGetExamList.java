package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for Get_Exam and Get_ExamFASA, whose list sits under "Exam".
 */
public class ModelSetGetExamList {

    /**
     * An absent "Exam" key leaves this null, not an empty list.
     */
    @SerializedName("Exam")
    @Expose
    public List<Exam> exam = null;

    /** One exam; ExamCode is sent back to Get_Result. */
    public class Exam {

        /**
         * The alternate name lets either spelling fill the field, so one class reads both
         * services.
         */
        @SerializedName(value = "ExamName", alternate = {"Exam_Name"})
        @Expose
        public String examName;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName(value = "ExamCode", alternate = {"Exam_Code"})
        @Expose
        public String examCode;
        @SerializedName("Title")
        @Expose
        public String title;
    }
}
