/*
 * Maps a JSON object through Gson: its "DisplayList" array becomes displayList, and each element
 * becomes a DisplayList entry. Each field takes the key named in its @SerializedName, so for
 * example "PDFFile" goes into pDFFile. Each with method assigns one field and returns the same
 * object, so an entry can be built in code by chaining calls.
 */
package com.pelsator.thecambridge.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTimetable {

    /**
     * Null until set, and left null when the JSON lacks the "DisplayList" key, so callers need a
     * null check before looping.
     */
    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetTimetable withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        /**
         * id, schoolSectionYearID and standardID are ints, so a missing key leaves 0, and that
         * can't be told apart from a real 0.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * The JSON key is "PDFFile" while the field and its with method use pDFFile and
         * withPDFFile. Renaming the field is harmless as long as the annotation keeps the key.
         */
        @SerializedName("PDFFile")
        @Expose
        public String pDFFile;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Type")
        @Expose
        public String type;
        @SerializedName("Image")
        @Expose
        public String image;

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withPDFFile(String pDFFile) {
            this.pDFFile = pDFFile;
            return this;
        }

        public DisplayList withDate(String date) {
            this.date = date;
            return this;
        }

        public DisplayList withDescription(String description) {
            this.description = description;
            return this;
        }

        public DisplayList withType(String type) {
            this.type = type;
            return this;
        }

        public DisplayList withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
