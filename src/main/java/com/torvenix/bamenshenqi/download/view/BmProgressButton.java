package com.torvenix.bamenshenqi.download.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * The download button of the download manager and the detail headers: the list button, with
 * setText taking the AppInfo to show.
 */
public class BmProgressButton extends BmDetailProgressNewButton {

    public BmProgressButton(Context context) {
        super(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BmProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setText(AppInfo info) {
        setAppInfo(info);
    }
}
