/*
 * Holds a Gson-mapped list of night choghadiya entries, each with its label, start and end times
 * and a running flag, all kept as raw strings. Gson fills fields from the annotated keys, and each
 * with method sets one field on the same object and returns it, so calls chain.
 */
package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNightChodidiya {

    @SerializedName("Night_Choghadiya")
    @Expose
    public List<NightChoghadiya> nightChoghadiya = null;

    /**
     * Keeps the passed list reference itself, so later edits to that list show through here.
     */
    public GetNightChodidiya withNightChoghadiya(List<NightChoghadiya> nightChoghadiya) {
        this.nightChoghadiya = nightChoghadiya;
        return this;
    }

    public class NightChoghadiya {

        @SerializedName("Choghadiyu")
        @Expose
        public String choghadiyu;
        @SerializedName("StartTime")
        @Expose
        public String startTime;
        @SerializedName("EndTime")
        @Expose
        public String endTime;
        @SerializedName("IsRunning")
        @Expose
        public String isRunning;

        public NightChoghadiya withChoghadiyu(String choghadiyu) {
            this.choghadiyu = choghadiyu;
            return this;
        }

        public NightChoghadiya withStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public NightChoghadiya withEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public NightChoghadiya withIsRunning(String isRunning) {
            this.isRunning = isRunning;
            return this;
        }

    }

}
