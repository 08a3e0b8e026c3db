/*
 * A variant of the stateful download button that inflates a different layout and, for idle states,
 * paints a rounded background coloured by list position. setText(AppInfo) stores appStatus and
 * state from the latest entry. It styles most states fully, but for states -1, 0 and 8 it sets
 * only text and progress. setBtnShapeBg(position) reads those stored fields to choose colour and
 * background, so it must run after setText or refresh to match the current entry. The constructors
 * read the initial status from the BmProgressButton styleable before inflating, because initView's
 * switch depends on it.
 */
package com.torvenix.bamenshenqi.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.ProgressButtonView;
import com.torvenix.downframework.data.entity.AppInfo;
import com.brimeria.hongguo.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description: 自定义进度条按钮 (有状态按钮)
 */

public class BmHomeShareProgressButton extends FrameLayout implements ProgressButtonView {

    private TextView button;
    private ProgressBar progressBar;
    private int status;
    /**
     * Last app status seen by setText(AppInfo); setBtnShapeBg reads it to choose the launch look.
     */
    private int appStatus;
    /**
     * Last download state; it is only updated when the app status is neither 1 nor 2.
     */
    private int state;
    /**
     * Colour resource ids indexed by position modulo 10; the array holds exactly ten entries.
     */
    private int[] bgColors = {R.color.color_9268F5, R.color.color_2269FB,
            R.color.color_BD68F5,R.color.color_F8867A, R.color.color_7A63FF,R.color.color_d07599,
            R.color.color_e17474,R.color.color_95C54D, R.color.color_94809e,R.color.color_b276d0};

    public BmHomeShareProgressButton(Context context) {
        super(context);
        // Attributes come first because initView's switch reads status.
        readAttributes(context, null);//获取状态
        initView(context);//初始化View
    }

    public BmHomeShareProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public BmHomeShareProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Attribute index 0, default 0 when the attribute is missing or attrs is null.
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }


    /**
     * 初始化View
     */
    private void initView(Context context) {
        // Inflates this class's own layout with this view as root; the same ids are then looked up
        // inside it.
        inflate(context, com.torvenix.welfare.R.layout.bm_view_progress_newbutton, this);
        button = (TextView) findViewById(com.torvenix.welfare.R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(com.torvenix.welfare.R.id.id_pb_progressButton_progressBar);

        // Status 2 shows the bar; every other listed status hides it and whitens the text, and
        // unlisted values keep the layout defaults.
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
     * 设置按钮状态
     */
    public void setStatus(int status) {
        // Only stored; nothing is redrawn until the next setText(AppInfo).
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
        // A null entry leaves the view unchanged.
        if (appInfo == null)
            return;
        int progress = appInfo.getProgress();
        // Saved in the field so setBtnShapeBg can later pick the launch background.
        appStatus = appInfo.getAppstatus();
        if (appStatus == 1) {
            progressBar.setVisibility(View.GONE);
            updateButton(getResources().getString(com.torvenix.welfare.R.string.string_download_success), progress, Color.parseColor("#00b88d"));
            setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_green_white);

        } else if (appStatus == 2) {
            // Bar visibility is not touched here, so it keeps whatever the previous state left.
            updateButton("启动", progress, Color.parseColor("#fafafa"));
            setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newgreen);

        } else {
            // This is the only place state is updated, so after an app status of 1 or 2 it still
            // holds the previous entry's value.
            state = appInfo.getState();
            switch (state) {

                case -1://下载
                    progressBar.setVisibility(View.GONE);
                    // Only text and progress are set; colour and background are left for
                    // setBtnShapeBg.
                    setTextAndProgress("下载",progress);
                        break;
                case 0://等待
                    progressBar.setVisibility(View.GONE);
                    // Both branches make the same call, so status does not change the result for
                    // this state.
                    if (status == -1) {
                        setTextAndProgress("等待",progress);
                    } else {
                        setTextAndProgress("等待",progress);
                    }
                    break;

                case 1://暂停
                    progressBar.setVisibility(View.GONE);
                    updateButton("暂停", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue_white);
                    break;

                case 2://下载中,显示进度
                    progressBar.setVisibility(View.VISIBLE);
                    // Progress 42 shows "42%", and the same number fills the bar.
                    updateButton(appInfo.getProgress() + "%", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue_white);
                    break;

                case 3://重试
                    progressBar.setVisibility(View.GONE);
                    updateButton("重试", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue_white);
                    break;

                case 4://继续
                    // State 4 keeps the bar visible so the partial progress stays on screen.
                    progressBar.setVisibility(View.VISIBLE);
                    updateButton("继续", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue_white);
                    break;

                case 5://安装
                    progressBar.setVisibility(View.GONE);
                    updateButton("安装", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue);
                    break;

                case 6://重试
                    progressBar.setVisibility(View.GONE);
                    updateButton("重试", progress, Color.parseColor("#F67B29"));
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue_white);
                    break;

                case 7://更新
                    progressBar.setVisibility(View.GONE);
                    updateButton("更新", progress, Color.parseColor("#ffffff"));
                    // Uses the blue selector, while state 5 uses the newblue one.
                    setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_blue);
                    break;

                case 8://下载
                    progressBar.setVisibility(View.GONE);
                    if (status == -1) {
                        setTextAndProgress("下载", progress);
                    } else {
                        setTextAndProgress("下载", progress);
                    }
                    break;
            }
        }
    }

    /**
     * Writes colour, text and progress together; progress is stored even while the bar is hidden.
     */
    private void updateButton(String text, int progress, int color) {
        this.setTextColor(color);
        this.setText(text);
        this.setProgress(progress);
    }

    @Override
    public void refreshProgress(int progress) {
        // Moves only the bar; the percent label changes only on a full refresh.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void refresh(AppInfo entry) {
        // Interface refreshes share the setText(AppInfo) rendering path.
        setText(entry);
    }


    @Override
    public void setProgressBarVisibility(int visibility){
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setOnButtonListener(OnClickListener onButtonListener) {
        // A null listener is ignored; clicks are bound to the inner label.
        if (onButtonListener != null) {
            button.setOnClickListener(onButtonListener);
        }
    }

    /**
     * Used for the states whose colour and background are finished later by setBtnShapeBg.
     */
    public void setTextAndProgress(String text,int progress){
        button.setText(text);//设置button的文字
        progressBar.setProgress(progress);//设置进度条
    }

    //设置按钮背景
    public void setBtnShapeBg(int position){
        // States 2 and 4 always get orange text on the blue-white selector, whatever the position.
        if (state == 4 ||state == 2){
            button.setTextColor(Color.parseColor("#F67B29"));
            setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue_white);
        }else if (state == 5){
            setTextColor(Color.parseColor("#ffffff"));
            setText("安装");
            setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newblue);
        }else if (appStatus == 2){
            setText("启动");
            setBackgroundResource(com.torvenix.welfare.R.drawable.bm_selector_button_newgreen);
        }else {
            button.setTextColor(getContext().getResources().getColor(com.torvenix.welfare.R.color.white));
            GradientDrawable btnDrawable = new GradientDrawable();
            btnDrawable.setCornerRadius(AutoSizeUtils.dp2px(getContext(),14));
            // Modulo 10 maps a non-negative position onto the ten colours, so position 13 uses
            // index 3.
            btnDrawable.setColor(getContext().getResources().getColor(bgColors[(position)%10]));
            this.setBackground(btnDrawable);

        }
    }


}
