/*
 * Plain holder for one staff member: four string fields with getters and setters, no checks, and
 * every field null until it is set.
 */
package com.pelsator.thecambridge.models;

/**
 * One staff member: name and qualification (HTML), position, and the image file name under Staff/.
 */
public class StaffMessageModel {

    String staffName;
    String staffQualy;
    String position;
    /**
     * Only the file name is stored; a full path or URL has to be built from it where the image is
     * loaded.
     */
    String staffImg;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffQualy() {
        return staffQualy;
    }

    public void setStaffQualy(String staffQualy) {
        this.staffQualy = staffQualy;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStaffImg() {
        return staffImg;
    }

    public void setStaffImg(String staffImg) {
        this.staffImg = staffImg;
    }
}
