package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails;

/** The place of the image being uploaded in a chain of image uploads. */
public class FileUpload {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
