/*
 * A text view that, when given text through setText(String), measures how many lines the text
 * needs. If that is more than three, it clamps the text to three lines with a trailing ellipsis
 * and marks itself shrinkable. toggleExpanded then switches between three lines and unlimited
 * lines, requests a relayout, and reports the new state to the registered ShrinkListener.
 */
package com.torvenix.accounttransaction.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.DisplayUtils;
import app.common.TextMeasurer;

import java.util.Objects;

public class ShrinkTextView extends AppCompatTextView {
    public boolean shrinkable = false;
    public boolean expanded = false;
    public ShrinkListener shrinkListener;

    public ShrinkTextView(Context context) {
        super(context);
    }

    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Estimated width used before the first layout pass: the screen width in pixels minus 30 dp
     * converted to rounded pixels.
     */
    private int getWindowWidth() {
        WindowManager systemService = (WindowManager) Objects.requireNonNull(getContext()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        systemService.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels - DisplayUtils.INSTANCE.dip2pxRounded(Objects.requireNonNull(getContext()), 30f);
    }

    private void setCommonText(TextView textView) {
        // getMeasuredWidth is 0 until the view has been measured, so the window-based estimate
        // stands in for it.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWindowWidth();
        if (textView != null) {
            int measureLineCount = TextMeasurer.INSTANCE.measureLineCount(textView, width);
            // Cleared on every call, so shrinkable reflects only the latest text.
            shrinkable = false;
            if (measureLineCount > 3) {
                shrinkable = true;
                expanded = false;
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(3);
            }
        }
    }

    public boolean isShrinkable() {
        return shrinkable;
    }

    public void toggleExpanded() {
        // Text of three lines or fewer never toggles, and the listener hears nothing.
        if (shrinkable) {
            if (expanded) {
                setMaxLines(3);
                expanded = false;
            } else {
                setMaxLines(Integer.MAX_VALUE);
                expanded = true;
            }
            requestLayout();
            if (shrinkListener != null){
                shrinkListener.onExpandedChanged(expanded);
            }
        }
    }

    // 监听器接口
    public interface ShrinkListener {
        void onExpandedChanged(boolean expanded);
    }

    // 设置监听器
    public void setShrinkTextListener(ShrinkListener listener) {
        shrinkListener = listener;
    }

    /**
     * Only this String overload runs the line measurement; a CharSequence passed to the inherited
     * setText skips it.
     */
    public void setText(String text) {
        super.setText(text);
        setCommonText(this);
    }
}
