/*
 * Gson mapping for a student profile reply: a Student_Profile array becomes a list of
 * StudentProfile objects, each field filled from the JSON key named in its @SerializedName
 * annotation. The with… methods set one field and return the same object, so calls can be chained.
 */
package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentPho {

    /**
     * Stays null when the JSON has no Student_Profile key.
     */
    @SerializedName("Student_Profile")
    @Expose
    public List<StudentProfile> studentProfile = null;


    /**
     * Fluent setter that returns this StudentPho so the call can be chained.
     */
    public StudentPho withStudentProfile(List<StudentProfile> studentProfile) {
        this.studentProfile = studentProfile;
        return this;
    }
    /**
     * Non-static inner class, so creating one by hand in Java needs an enclosing StudentPho
     * instance.
     */
    public class StudentProfile {

        /**
         * Numeric keys map to int fields, which stay 0 when the key is absent.
         */
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("GrNo")
        @Expose
        public int grNo;
        @SerializedName("S_Name")
        @Expose
        public String sName;
        @SerializedName("std")
        @Expose
        public String std;
        @SerializedName("StandardID")
        @Expose
        public int standardID;
        @SerializedName("Div")
        @Expose
        public String div;
        /**
         * Roll number and mobile are strings, so the values are kept as text, including any
         * leading zeros.
         */
        @SerializedName("Rollno")
        @Expose
        public String rollno;
        @SerializedName("Mobile")
        @Expose
        public String mobile;
        @SerializedName("Address")
        @Expose
        public String address;
        @SerializedName("StudentPhoto")
        @Expose
        public String studentPhoto;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;



        /**
         * Each with… method assigns one field and returns this, e.g. p.withId(5).withGrNo(12) sets
         * both fields on the same object.
         */
        public StudentProfile withId(int id) {
            this.id = id;
            return this;
        }

        public StudentProfile withGrNo(int grNo) {
            this.grNo = grNo;
            return this;
        }

        public StudentProfile withSName(String sName) {
            this.sName = sName;
            return this;
        }

        public StudentProfile withStd(String std) {
            this.std = std;
            return this;
        }

        public StudentProfile withStandardID(int standardID) {
            this.standardID = standardID;
            return this;
        }

        public StudentProfile withDiv(String div) {
            this.div = div;
            return this;
        }

        public StudentProfile withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }

        public StudentProfile withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public StudentProfile withAddress(String address) {
            this.address = address;
            return this;
        }



        public StudentProfile withStudentPhoto(String studentPhoto) {
            this.studentPhoto = studentPhoto;
            return this;
        }

        public StudentProfile withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }


    }



}
