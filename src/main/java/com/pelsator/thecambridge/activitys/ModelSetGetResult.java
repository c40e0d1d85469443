package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for Get_Result and Get_ResultFASA: one element of "Result" per subject.
 */
public class ModelSetGetResult {

    @SerializedName("Result")
    @Expose
    public List<Result> result = null;

    /** One subject's marks; the marks show red when MinTh is at least ObtainedTh. */
    public class Result {

        @SerializedName("SubName")
        @Expose
        public String subName;
        @SerializedName("TotalTh")
        @Expose
        public String totalTh;
        /**
         * Gson reads these as int, and a missing key gives 0. With MinTh 35 and ObtainedTh 35 the
         * marks show red.
         */
        @SerializedName("ObtainedTh")
        @Expose
        public int obtainedTh;
        @SerializedName("MinTh")
        @Expose
        public int minTh;
        @SerializedName("SubGrade")
        @Expose
        public String subGrade;
    }
}
