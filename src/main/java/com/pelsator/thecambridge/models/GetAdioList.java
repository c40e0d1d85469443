/*
 * Maps a JSON object through Gson: the "DisplayList" array becomes displayList, and each element
 * becomes a DisplayList whose fields take the keys named in @SerializedName. @Expose marks each
 * field for a Gson instance that skips fields without that annotation. Each with method sets one
 * field and returns the same object, so values can be chained when building instances in code.
 */
package com.pelsator.thecambridge.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdioList {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetAdioList withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * id and isActive are primitives, so a missing key leaves them at 0 and false rather than
         * null.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Type")
        @Expose
        public String type;
        @SerializedName("IsActive")
        @Expose
        public boolean isActive;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withTitle(String title) {
            this.title = title;
            return this;
        }

        public DisplayList withUrl(String url) {
            this.url = url;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withIsActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }

    }

}
