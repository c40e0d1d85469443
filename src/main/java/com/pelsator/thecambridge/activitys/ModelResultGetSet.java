package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for GetSchoolResult, whose list sits under "GetSchoolResult".
 */
public class ModelResultGetSet {

    /**
     * The key has the same name as the service. The list stays null when the answer lacks it,
     * because Gson leaves absent fields untouched.
     */
    @SerializedName("GetSchoolResult")
    @Expose
    public List<GetSchoolResult> getSchoolResult = null;

    /** One published school result; Image is a file name under Resultinfo/. */
    public class GetSchoolResult {

        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Std")
        @Expose
        public String std;
        @SerializedName("Year")
        @Expose
        public String year;
        /**
         * Kept as the string sent; any arithmetic on it must parse it first.
         */
        @SerializedName("Per")
        @Expose
        public String per;
        @SerializedName("Medium")
        @Expose
        public String medium;
        @SerializedName("Image")
        @Expose
        public String image;
    }
}
