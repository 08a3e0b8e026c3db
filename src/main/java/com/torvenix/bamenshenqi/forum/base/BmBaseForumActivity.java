/*
 * Base activity for forum screens. onCreate injects the background library, makes the status bar
 * translucent and sets the subclass layout. It then calls initData and wraps the content in an
 * edge-swipe panel that finishes the activity on a full swipe. The class also shows a
 * non-cancelable progress dialog built by createProgressDialog. It reports page begin and end to
 * TalkingData under getPageName. AutoSize is told to scale against a 360 dp design, by width in
 * portrait and by height otherwise.
 */
package com.torvenix.bamenshenqi.forum.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.loading.CommonProgressBar;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TalkingDataSDK;

import me.jessyan.autosize.internal.CustomAdapt;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public abstract class BmBaseForumActivity extends AppCompatActivity  implements CustomAdapt{

    public Dialog progressDialog;
    public Resources resources;

    //加载布局文件资源ID
    public abstract int getLayoutId();

    //初始化数据
    public abstract void initData();

    //获取页面名称
    public abstract String getPageName();

    private void initSwipePanel() {
        SwipePanel rootView = new SwipePanel(this);
        //left
            rootView.setLeftEdgeSize(UIUtil.dip2px(this, 15.0));
            rootView.setLeftDrawable(R.drawable.logo_icon);
            rootView.setRightEnabled(true);
        //right
            rootView.setRightEdgeSize(UIUtil.dip2px(this, 15.0));
            rootView.setRightDrawable(R.drawable.logo_icon);

        // Wraps the window's content container, which already holds the layout set in onCreate.
        rootView.wrapView(findViewById(android.R.id.content));
        rootView.setOnFullSwipeListener(direction -> {
            // A full swipe from either edge finishes the activity, then closes the panel in that
            // direction.
            finish();
            rootView.close(direction);
        });

    }

    public void showLoading(String tips) {
        // The dialog is built only when none is held. A second call before dismissLoading reuses
        // it, and the new tips text is not applied.
        if (progressDialog == null) {
            progressDialog = createProgressDialog(this, tips).create();
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Showing is skipped while the activity is finishing, but the cancelable settings above
        // are still applied.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }




    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference makes the next showLoading build a fresh dialog with its own
            // tips.
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so every view inflated afterwards passes
        // through the library.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout is set before initData, so subclasses can look up views there; initSwipePanel
        // runs last so it wraps the finished content.
        setContentView(getLayoutId());
        resources = getResources();
        initData();
        initSwipePanel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageBegin in onResume, so each visible period is reported under the same
        // getPageName value.
        TalkingDataSDK.onPageEnd(this,getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this,getPageName());
    }

    /**
     * 创建加载等待对话框
     * @param context 上下文对象
     * @param msg 提示的消息标题
     * @return 加载等待对话框
     */
    public static AlertDialog.Builder createProgressDialog(Activity context, String msg) {
        // Returns the builder, not a dialog; the caller calls create. The spinner animation starts
        // here, when the builder is made.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BMDialog);
        View contentView = View.inflate(context, R.layout.dialog_progress, null);
        CommonProgressBar dialog_progress_progress = contentView.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView dialog_progress_tips = contentView.findViewById(R.id.id_tv_dialog_progress_tips);
        dialog_progress_tips.setText(msg);
        dialog_progress_progress.startLoading();
        builder.setView(contentView);
        return builder;
    }
}
