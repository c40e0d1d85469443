/*
 * Holds a Gson-mapped list of daytime choghadiya entries, each with its label, start and end times
 * and a running flag, all kept as raw strings. Gson fills fields from the annotated keys, and each
 * with method sets one field on the same object and returns it, so calls chain.
 */
package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDayChodidiya {

    @SerializedName("Day_Choghadiya")
    @Expose
    public List<DayChoghadiya> dayChoghadiya = null;

    /**
     * Keeps the passed list reference itself, so later edits to that list show through here.
     */
    public GetDayChodidiya withDayChoghadiya(List<DayChoghadiya> dayChoghadiya) {
        this.dayChoghadiya = dayChoghadiya;
        return this;
    }

    public class DayChoghadiya {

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

        public DayChoghadiya withChoghadiyu(String choghadiyu) {
            this.choghadiyu = choghadiyu;
            return this;
        }

        public DayChoghadiya withStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public DayChoghadiya withEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public DayChoghadiya withIsRunning(String isRunning) {
            this.isRunning = isRunning;
            return this;
        }

    }

}
