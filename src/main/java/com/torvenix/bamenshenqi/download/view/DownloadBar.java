/*
 * Builds a vertical bar from the view_download_bar layout and pushes a progress value, a size
 * string and a status string into its three child views. Each constructor calls init before
 * returning, so the setters can be called in any order after that.
 */
package com.torvenix.bamenshenqi.download.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downloadframework.R;

/**
 * A download row's bar: the progress, and under it the size (simple HTML such as font colours)
 * and the status (speed, paused, failed).
 */
public class DownloadBar extends LinearLayout {
    private ProgressBar progressBar;
    private TextView sizeView;
    private TextView statusView;

    public DownloadBar(Context context) {
        super(context);
        init(context);
    }

    public DownloadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflation comes before the findViewById calls because the children only exist under this
     * view once inflate attaches them. Every setter below dereferences these three fields, so the
     * layout must define all three ids.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_download_bar, this);
        progressBar = findViewById(R.id.download_bar_progress);
        sizeView = findViewById(R.id.download_bar_size);
        statusView = findViewById(R.id.download_bar_status);
    }

    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    public void setmProgressBarVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden bar gives up its height and the lines under it
        // move up.
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSize(String size) {
        // A null size shows as an empty line instead of being parsed. Any other value is read as
        // HTML, so its tags change the styling and are not shown as text.
        sizeView.setText(size == null ? "" : Html.fromHtml(size));
    }

    public void setStatus(String status) {
        statusView.setText(status);
    }
}
