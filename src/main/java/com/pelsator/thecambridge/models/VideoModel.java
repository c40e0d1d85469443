package com.pelsator.thecambridge.models;

/**
 * One video of GetVideo_detail: its title and the link it opens.
 */
public class VideoModel {

    String title;
    String url;

    /**
     * Both fields are set only here and have no setters, so a video never changes after it is
     * created.
     */
    public VideoModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
