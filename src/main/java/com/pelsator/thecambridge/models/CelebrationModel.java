/*
 * Holds a celeb name, image path and id as Strings. No constructor is declared, so a new instance
 * starts with all three null until the setters fill them.
 */
package com.pelsator.thecambridge.models;

public class CelebrationModel {

    String celebName;
    String celebImgPath;
    String celebId;

    public String getCelebId() {
        return celebId;
    }

    public String getCelebName() {
        return celebName;
    }

    public void setCelebId(String celebId) {
        this.celebId = celebId;
    }

    public void setCelebName(String celebName) {
        this.celebName = celebName;
    }

    public String getCelebImgPath() {
        return celebImgPath;
    }

    public void setCelebImgPath(String celebImgPath) {
        this.celebImgPath = celebImgPath;
    }
}
