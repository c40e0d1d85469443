/*
 * Maps a homework response, whose key holds a list of per-student rows, into objects through Gson
 * annotations. Each row carries student, standard and division identity, a font value, the
 * homework text and an image string. Every field is public, and each with method sets one field
 * and returns the same row, so calls chain, for example new
 * DisplayList().withName(n).withStandardID(3).
 */
package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHomeworkToday {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    /**
     * Stores the given list reference as is, not a copy.
     */
    public GetHomeworkToday withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("StudentID")
        @Expose
        public String studentID;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("LanguageFont")
        @Expose
        public String LanguageFont;
        @SerializedName("Standard")
        @Expose
        public String standard;
        @SerializedName("Division")
        @Expose
        public String division;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Homework")
        @Expose
        public String homework;
        @SerializedName("Homeimg")
        @Expose
        public String homeimg;

        public DisplayList withStudentID(String studentID) {
            this.studentID = studentID;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withLanguageFont(String LanguageFont) {
            this.LanguageFont = LanguageFont;
            return this;
        }

        public DisplayList withStandard(String standard) {
            this.standard = standard;
            return this;
        }

        public DisplayList withDivision(String division) {
            this.division = division;
            return this;
        }

        public DisplayList withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public DisplayList withHomework(String homework) {
            this.homework = homework;
            return this;
        }

        public DisplayList withHomeimg(String homeimg) {
            this.homeimg = homeimg;
            return this;
        }

    }

}
