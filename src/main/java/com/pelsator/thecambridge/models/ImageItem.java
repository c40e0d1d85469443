package com.pelsator.thecambridge.models;

/**
 * One gallery image: its file name under assets/Galaryimages/.
 */
public class ImageItem {

    /**
     * This holds a file name only; the Galaryimages/ folder is added by whoever loads it.
     */
    String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
