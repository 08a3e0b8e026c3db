/*
 * Carries one video entry as plain mutable data: an int id, a title, the video and cover image
 * addresses, and width and height. Each field is public and also has a getter and setter that read
 * or write it without checks.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class AppDetailVideo implements Serializable {

    public int id;
    public String title;
    public String videoUrl;
    public String videoCoverImg;
    /**
     * Width and height are kept as text, so code that needs pixel numbers must parse them and
     * handle null first.
     */
    public String width;
    public String height;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
