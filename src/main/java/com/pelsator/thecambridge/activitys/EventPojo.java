/*
 * Gson model for a response whose Calender_Events array holds objects with Column1, Event_Name and
 * Description keys, mapped to date, eventName and description. Each with-method sets one field and
 * returns the same object, so calls can be chained.
 */
package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventPojo {

    @SerializedName("Calender_Events")
    @Expose
    public List<CalenderEvent> calenderEvents = null;

    public EventPojo withCalenderEvents(List<CalenderEvent> calenderEvents) {
        this.calenderEvents = calenderEvents;
        return this;
    }

    /**
     * An inner class rather than a static one, so each instance is tied to an EventPojo.
     */
    public class CalenderEvent {

        @SerializedName("Column1")
        @Expose
        public String date;
        @SerializedName("Event_Name")
        @Expose
        public String eventName;
        @SerializedName("Description")
        @Expose
        public String description;

        public CalenderEvent withDate(String date) {
            this.date = date;
            return this;
        }

        public CalenderEvent withEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public CalenderEvent withDescription(String description) {
            this.description = description;
            return this;
        }

    }
}
