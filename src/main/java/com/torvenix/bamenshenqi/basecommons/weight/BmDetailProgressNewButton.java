/*
 * Shows a download button whose look is recomputed from an AppInfo on every bind. The constructors
 * inflate the layout and bind an empty AppInfo, so the bar, label and background are set before a
 * caller binds data. setAppInfo and its aliases drop null and hand the rest to bindAppInfo.
 * bindAppInfo derives a busy flag from appstatus and state, then sets the bar, the progress, the
 * label and an outlined or filled rounded background. type is only read during a bind, so setType
 * has to come before the AppInfo it should affect.
 */
package com.torvenix.bamenshenqi.basecommons.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.downframework.data.entity.AppInfo;

import app.download.listener.DownloadButtonView;

/**
 * Download button of the game lists: a progress bar under a label that follows the bound AppInfo,
 * its appstatus first (installing, launch, play) and its download state second.
 */
public class BmDetailProgressNewButton extends FrameLayout implements DownloadButtonView {
    private ProgressBar progressBar;
    private TextView button;
    private ImageView iconView;
    /** "blue" fills the button with the theme colour; any other type draws it outlined. */
    private String type;

    public BmDetailProgressNewButton(Context context) {
        super(context);
        initView(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_bm_detail_progress_new_button, this);
        button = findViewById(R.id.bm_progress_button_text);
        progressBar = findViewById(R.id.bm_progress_button_bar);
        iconView = findViewById(R.id.bm_progress_button_icon);
        // Runs after the three child views are looked up, because bindAppInfo writes to them; the
        // empty AppInfo gets whatever label and colours its default fields select.
        bindAppInfo(new AppInfo());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void updateProgress(int progress) {
        setProgress(progress);
    }

    @Override
    public void setButtonState(int s) {
        // The int is used as a progress value, not as a state code, so the label and colours stay
        // as last bound.
        setProgress(s);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /** Shows the game's icon beside the label; an empty url hides it. */
    public void setIconImage(String url) {
        // A null or empty url hides the icon and skips the load, so the view keeps whatever image
        // it last held.
        iconView.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(iconView).load(url).into(iconView);
        }
    }

    public void setAppInfo(AppInfo info) {
        // A null info is ignored and the button keeps its last look; bindAppInfo reads info's
        // fields at once and would throw on null.
        if (info != null) {
            bindAppInfo(info);
        }
    }

    public void updateStatus(AppInfo info) {
        setAppInfo(info);
    }

    public void updateInfo(AppInfo info) {
        setAppInfo(info);
    }

    public void bindInfo(AppInfo info) {
        setAppInfo(info);
    }

    public void setDownloadInfo(AppInfo info) {
        setAppInfo(info);
    }

    @Override
    public void bindAppInfo(AppInfo info) {
        int state = info.getState();
        // Appstatus 2 or 4 counts as installed and outranks any download state; appstatus 1 is not
        // included, so an app with appstatus 1 and state 2 still shows the bar.
        boolean installedState = info.getAppstatus() == 2 || info.getAppstatus() == 4;
        // Busy covers states 0, 1, 2 and 4 on an app that is not installed; e.g. appstatus 0 with
        // state 2 is busy and shows the bar, while appstatus 2 with state 2 is not busy and hides
        // it.
        boolean busy = !installedState && (state == 0 || state == 1 || state == 2 || state == 4);
        progressBar.setVisibility(busy ? VISIBLE : GONE);
        setProgress(info.getProgress());
        button.setText(label(info));
        // Busy wins over appstatus 2, which wins over the default; appstatus 4 and every other
        // non-busy case take the last colour.
        int color = busy ? Color.parseColor("#9E9E9E")
                : info.getAppstatus() == 2 ? Color.parseColor("#8BCC00") : Color.parseColor("#2F8CFF");
        // Busy buttons always get white text, but their fill below stays transparent, so they show
        // white text inside a busy-colour outline.
        boolean filled = "blue".equals(type) || busy;
        button.setTextColor(filled ? Color.WHITE : color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(40f);
        // Only a filled, non-busy button is painted in its colour; e.g. type "blue" with appstatus
        // 2 fills with the appstatus-2 colour, while any other type keeps only the stroke.
        background.setColor(filled && !busy ? color : Color.TRANSPARENT);
        // The stroke width and the corner radius above are raw pixels, not scaled by screen
        // density.
        background.setStroke(2, color);
        button.setBackground(background);
    }

    private static String label(AppInfo info) {
        // Appstatus is checked first, so 1, 2 and 4 hide the download state entirely; any other
        // appstatus falls through to the state switch.
        switch (info.getAppstatus()) {
            case 1:
                return "安装中";
            case 2:
                return "启动";
            case 4:
                return "开始玩";
            default:
                break;
        }
        switch (info.getState()) {
            case 0:
                return "等待";
            case 1:
                return "暂停";
            case 2:
                // Only state 2 shows a number: a progress of 37 reads "37%".
                return info.getProgress() + "%";
            case 3:
            case 6:
                return "重试";
            case 4:
                return "继续";
            case 5:
                return "安装";
            case 7:
                return "更新";
            case 9:
                return "检验中";
            // Every unlisted state, such as 8 or a negative value, gets this default label.
            default:
                return "下载";
        }
    }
}
