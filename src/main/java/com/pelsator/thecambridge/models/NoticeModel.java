/*
 * Plain holder for one notice: four string fields with getters and setters, no checks, and every
 * field null until it is set.
 */
package com.pelsator.thecambridge.models;

/**
 * One text notice of GetNotice_Description: Name, Description (HTML), Des_Date, and the full URL of its Image.
 */
public class NoticeModel {

    String name;
    String description;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    String des_Date;
    String imagePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDes_Date() {
        return des_Date;
    }

    public void setDes_Date(String des_Date) {
        this.des_Date = des_Date;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
