package com.pelsator.thecambridge.models;

/**
 * One co-curricular entry: id, name, description and image, all shown as text by CardAdapter.
 */
public class DataModel {

    /**
     * There is no filling constructor, so every field stays null until its setter runs.
     */
    String id;
    String name;
    String descc;
    String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
