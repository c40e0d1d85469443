/*
 * A Gson model for the birthday response: one object whose "Birthday_Detail" array becomes a list
 * of BirthdayDetail entries. Each @SerializedName ties a field to its exact JSON key, so the Java
 * field names can differ from the server's spelling. @Expose marks the fields for Gson instances
 * built to include only exposed fields. The with* methods each set one field and return the same
 * object, so an entry can be built by chaining calls instead of parsing.
 */
package com.pelsator.thecambridge.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrithdayPoJO {

    /**
     * Stays null when the JSON has no "Birthday_Detail" key, so readers must check it before use.
     */
    @SerializedName("Birthday_Detail")
    @Expose
    public List<BirthdayDetail> birthdayDetail = null;

    /**
     * Returns this so the call can be chained after construction.
     */
    public BrithdayPoJO withBirthdayDetail(List<BirthdayDetail> birthdayDetail) {
        this.birthdayDetail = birthdayDetail;
        return this;
    }

    /**
     * Inner class, so every instance is tied to an enclosing BrithdayPoJO. All fields are plain
     * strings exactly as the server sends them, with no date or number parsing.
     */
    public class BirthdayDetail {

        /**
         * Kept as the raw date string; nothing here converts it.
         */
        @SerializedName("Dob")
        @Expose
        public String dob;
        /**
         * Shown as the row title by the birthday adapter.
         */
        @SerializedName("S_Name")
        @Expose
        public String sName;
        @SerializedName("std")
        @Expose
        public String std;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("Rollno")
        @Expose
        public String rollno;
        @SerializedName("Mobile")
        @Expose
        public String mobile;
        @SerializedName("Address")
        @Expose
        public String address;
        @SerializedName("AdharDies")
        @Expose
        public String adharDies;
        @SerializedName("Adharno")
        @Expose
        public String adharno;
        @SerializedName("Mobile1")
        @Expose
        public String mobile1;
        @SerializedName("M_Name")
        @Expose
        public String mName;
        @SerializedName("B_Place")
        @Expose
        public String bPlace;
        @SerializedName("Category")
        @Expose
        public String category;
        @SerializedName("LastSchool")
        @Expose
        public String lastSchool;

        /**
         * The adapter compares this value with "NILKANTH" and "ANUJA" to choose a bundled font.
         * Any other value, or null, gives the default font.
         */
        @SerializedName("LanguageFont")
        @Expose
        public String LanguageFont;

        /**
         * Only a file name; the adapter adds it to a fixed folder URL to load the photo.
         */
        @SerializedName("Image")
        @Expose
        public String image;

        /**
         * Each with* setter overwrites one field and returns this, e.g. new entry
         * .withSName(a).withStd(b) sets both.
         */
        public BirthdayDetail withDob(String dob) {
            this.dob = dob;
            return this;
        }

        public BirthdayDetail withSName(String sName) {
            this.sName = sName;
            return this;
        }
        public BirthdayDetail withStd(String std) {
            this.std = std;
            return this;
        }
        public BirthdayDetail withDiv(String div) {
            this.div = div;
            return this;
        }
        public BirthdayDetail withRollno(String rollno) {
            this.rollno = rollno;
            return this;
        }
        public BirthdayDetail withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }
        public BirthdayDetail withAddress(String address) {
            this.address = address;
            return this;
        }
        public BirthdayDetail withAdharDies(String adharDies) {
            this.adharDies = adharDies;
            return this;
        }
        public BirthdayDetail withAdharno(String adharno) {
            this.adharno = adharno;
            return this;
        }
        public BirthdayDetail withMobile1(String mobile1) {
            this.mobile1 = mobile1;
            return this;
        }
        public BirthdayDetail withMName(String mName) {
            this.mName = mName;
            return this;
        }
        public BirthdayDetail withBPlace(String bPlace) {
            this.bPlace = bPlace;
            return this;
        }
        public BirthdayDetail withCategory(String category) {
            this.category = category;
            return this;
        }
        public BirthdayDetail withLastSchool(String lastSchool) {
            this.lastSchool = lastSchool;
            return this;
        }
        public BirthdayDetail withLanguageFont(String languageFont) {
            this.LanguageFont = languageFont;
            return this;
        }
        public BirthdayDetail withImage(String image) {
            this.image = image;
            return this;
        }


    }


}
