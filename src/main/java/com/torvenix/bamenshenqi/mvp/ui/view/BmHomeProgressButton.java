/*
 * A stateful download button built as a FrameLayout: it inflates a text label over a progress bar
 * and restyles both from an AppInfo's download data. Each constructor first reads the initial
 * status from the BmProgressButton styleable and only then inflates, because initView uses that
 * status to pick the starting bar visibility and text colour. Callers then drive it through the
 * ProgressButtonView methods. refresh redraws text, colour, progress and background through
 * setText(AppInfo), while refreshProgress only moves the bar. The status field, and the type and
 * unsupportedFlag values set by callers, choose between alternative labels and backgrounds for
 * some states.
 */
package com.torvenix.bamenshenqi.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.ProgressButtonView;
import com.torvenix.downframework.data.entity.AppInfo;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * Description: 自定义进度条按钮 (有状态按钮)
 */

public class BmHomeProgressButton extends FrameLayout implements ProgressButtonView {

    private TextView button;
    private ProgressBar progressBar;
    /**
     * Layout-level status from attribute index 0, default 0. It picks the initial look in
     * initView, and a value of -1 later selects the transparent background for states 0 and 8.
     */
    private int status;
    /**
     * Kept for the analytics event sent when the plain download label is shown.
     */
    private Context context;
    /**
     * 游戏是不支持下载状态
     */
    private int unsupportedFlag = -1;
    /**
     * 游戏类型
     */
    public String type;

    public BmHomeProgressButton(Context context) {
        super(context);
        // Attributes are read before initView because the switch there depends on status.
        readAttributes(context, null);//获取状态
        initView(context);//初始化View
    }

    public BmHomeProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public BmHomeProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * 获取当前的按钮状态
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        //获取状态属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        // Index 0 is the first attribute of the BmProgressButton styleable; a missing attribute or
        // null attrs yields 0.
        status = typedArray.getInteger(0, 0);
        // Returns the TypedArray to the framework pool, so it must not be read after this line.
        typedArray.recycle();
    }

    public void setType(String  type) {
        this.type = type;
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // Inflates with this view as root, so the two children looked up below live inside this
        // button.
        inflate(context, com.torvenix.welfare.R.layout.bm_view_progress_button, this);
        button = (TextView) findViewById(com.torvenix.welfare.R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(com.torvenix.welfare.R.id.id_pb_progressButton_progressBar);
        this.context = context;
        // Only status 2 shows the bar and keeps the layout's text colour; each other listed status
        // hides it and paints the text white, and values outside -1..6 keep the inflated defaults.
        switch (status) {
            case -1:
                progressBar.setVisibility(View.GONE);
                button.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_white));
                break;
            case 0:
                progressBar.setVisibility(View.GONE);
                button.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_white));
                break;
            case 1:
                progressBar.setVisibility(View.GONE);
                button.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_white));
                break;
            case 2:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                button.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_white));
                break;
            case 4:
                progressBar.setVisibility(View.GONE);
                button.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_white));
                break;
            case 5:
                progressBar.setVisibility(View.GONE);
                button.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_white));
                break;
            case 6:
                progressBar.setVisibility(View.GONE);
                button.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_white));
                break;
        }
    }

    /**
     * 设置不支持下载标记,返回按钮文字控件
     */
    public TextView flagUnsupported(int flag) {
        // Any value other than -1 makes the typed download state show the unsupported label; the
        // label view is returned so the caller can style it further.
        unsupportedFlag = flag;
        return button;
    }
    /**
     * 设置按钮状态
     */
    public void setStatus(int status) {
        // Only stored; nothing is redrawn until the next setText(AppInfo), which reads it for
        // states 0 and 8.
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }


    /**
     * 根据下载信息刷新按钮
     */
    public void setText(AppInfo appInfo) {
        // A null entry leaves the current look untouched.
        if (appInfo == null)
            return;
        int progress = appInfo.getProgress();
        int appStatus = appInfo.getAppstatus();
        // App status is checked before the download state: values 1 and 2 win, and the state
        // switch runs only for other values.
        if (appStatus == 1) {
            // The progress bar is hidden in this branch.
            progressBar.setVisibility(View.GONE);
            // This label comes from a string resource, while the other branches use literals.
            updateButton(getResources().getString(com.torvenix.welfare.R.string.string_download_success), progress, Color.parseColor("#00b88d"));
            setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_green_white);

        } else if (appStatus == 2) {
            progressBar.setVisibility(View.GONE);
            updateButton("启动", progress, Color.parseColor("#fafafa"));
            setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_green);

        } else {
            // Cases -1 to 8 each set bar visibility, text, colour and background; any other state
            // leaves the button as it was.
            switch (appInfo.getState()) {

                case -1://下载
                    progressBar.setVisibility(View.GONE);
                    // With no type set, the download label is orange on the blue-white selector,
                    // and an analytics event with the app name is logged on every render of this
                    // branch, so repeated refreshes in state -1 log repeatedly.
                    if(TextUtils.isEmpty(type)){
                        updateButton("下载", progress, Color.parseColor("#F67B29"));
                        setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                        TCAgent.onEvent(context,"游戏-下载",appInfo.getAppname());
                    } else {
                        // With a type set, the label is white on the blue selector and reads
                        // unsupported whenever flagUnsupported received a value other than -1.
                        if (unsupportedFlag != -1) {
                            updateButton("暂不支持下载", progress, Color.parseColor("#ffffff"));
                        } else {
                            updateButton("下载", progress, Color.parseColor("#ffffff"));
                        }

                        setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue);
                    }
                    break;

                case 0://等待
                    progressBar.setVisibility(View.GONE);
                    updateButton("等待", progress, Color.parseColor("#F67B29"));
                    // A layout status of -1 swaps the blue-white selector for the transparent one;
                    // the text and colour stay the same.
                    if (status == -1) {
                        setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_white_transparent_h_btn);
                    } else {
                        setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                    }
                    break;

                case 1://暂停
                    progressBar.setVisibility(View.GONE);
                    updateButton("暂停", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                    break;

                case 2://下载中,显示进度
                    progressBar.setVisibility(View.VISIBLE);
                    // The label is the raw progress plus a percent sign, so progress 42 shows
                    // "42%" while the same value fills the bar.
                    updateButton(appInfo.getProgress() + "%", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                    break;

                case 3://重试
                    progressBar.setVisibility(View.GONE);
                    updateButton("重试", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                    break;

                case 4://继续
                    // State 4 keeps the bar visible, so the partial progress stays on screen
                    // beside the continue label.
                    progressBar.setVisibility(View.VISIBLE);
                    updateButton("继续", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                    break;

                case 5://安装
                    progressBar.setVisibility(View.GONE);
                    updateButton("安装", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue);
                    break;

                case 6://重试
                    progressBar.setVisibility(View.GONE);
                    updateButton("重试", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                    break;

                case 7://更新
                    progressBar.setVisibility(View.GONE);
                    updateButton("更新", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue);
                    break;

                case 8://下载
                    progressBar.setVisibility(View.GONE);
                    updateButton("下载", progress, Color.parseColor("#F67B29"));
                    if (status == -1) {
                        setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_white_transparent_h_btn);
                    } else {
                        setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue_white);
                    }
                    break;

            }
        }
    }

    /**
     * Sets colour, text and progress together; progress is written even when the bar is hidden, so
     * a later visibility change shows the current value.
     */
    private void updateButton(String text, int progress, int color) {
        this.setTextColor(color);
        this.setText(text);
        this.setProgress(progress);
    }

    @Override
    public void refreshProgress(int progress) {
        // Guards against a layout without the bar; only the bar moves here, so the percent label
        // changes only on a full refresh.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void refresh(AppInfo entry) {
        // Interface refreshes and direct setText calls share one rendering path.
        setText(entry);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setOnButtonListener(OnClickListener onButtonListener) {
        // A null listener is ignored rather than clearing an existing one; clicks are bound to the
        // inner label, not to this layout.
        if (onButtonListener != null) {
            button.setOnClickListener(onButtonListener);
        }
    }

}
