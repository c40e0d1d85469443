/*
 * Holds one homework entry as six Strings: date, Image, lesstion, subject, Rating and Remarks. No
 * constructor is declared, so each starts null and is filled through its setter.
 */
package com.pelsator.thecambridge.models;

public class HomeWorkModel {

    String date;
    String Image;
    String lesstion;
    String subject;
    /**
     * Rating is kept as text, so any numeric use or comparison needs parsing by the caller.
     */
    String Rating;
    String Remarks;

    public String getDate() {
        return date;
    }

    public String getImage() {
        return Image;
    }

    public String getLesstion() {
        return lesstion;
    }

    public String getSubject() {
        return subject;
    }

    public String getRating() {
        return Rating;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setLesstion(String lesstion) {
        this.lesstion = lesstion;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
