package com.pelsator.thecambridge.models;

/**
 * One school facility: name, description and the full URL of its image.
 */
public class FacalityDataModel {

    String name;
    String descc;
    /**
     * This holds a full URL, while ImageItem and StaffMessageModel hold bare file names.
     */
    String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescc() {
        return descc;
    }

    public void setDescc(String descc) {
        this.descc = descc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
