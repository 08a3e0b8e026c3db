/*
 * Lets the user rate and write a comment on either a game or a special topic, optionally with
 * photos from photoPickerView, and posts it through the presenter. A throttled tap on the commit
 * button runs submitComment, which takes one of two paths. With photos, it starts an upload, and
 * the request is built later in onUploadSuccess with the returned URLs. Without photos, it checks
 * the text and the network and posts at once. Both paths choose the presenter method and targetId
 * from isSpecialComment, set in initData. A progress dialog is shown before each request and
 * dismissed by the upload-failure, success or error callbacks.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.melvoto.mvp.bean.FileUploadBean;
import app.common.ImageLoaderUtils;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import app.common.ToastUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.bamenshenqi.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.mvp.contract.CommentContract;
import com.torvenix.bamenshenqi.mvp.presenter.PostCommentPresenterImpl;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.util.StringUtils2;
import com.torvenix.bamenshenqi.widget.RatingBar;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p> 发表评论 对应传来不同type区分是游戏还是专题 </p>
 *
 * @Package: com.torvenix.bamenshenqi.mvp.ui.activity.appdetail
 */
public class PostCommentActivity extends BamenActivity implements CommentContract.CommentView ,pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    //多选图片
    @BindView(R.id.id_mprv_activity_postComment_photoPicker)
    MultiPickResultView photoPickerView;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(com.torvenix.welfare.R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.app_name)
    TextView appName;
    //评论星星
    @BindView(R.id.post_comment_rating)
    RatingBar postCommentRating;
    //评论内容
    @BindView(R.id.post_comment_content)
    EditText postCommentContent;
    // 发表评论
    @BindView(R.id.post_comment_commit)
    Button postCommentCommit;
    /**
     * Overwritten from the picker on every submit.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    private int specialId;
    private String specialName;
    private int appId;
    private String icon;
    private String gameName;
    /**
     * Stays false when no extras are sent, so the comment then goes to appId 0 as a game comment.
     */
    private boolean isSpecialComment;
    /**
     * Mode value handed to photoPickerView.init.
     */
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private CommentContract.CommentPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_comment;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        presenter = new PostCommentPresenterImpl(this, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The boolean type extra picks the target. True means a special topic, using specialId
            // and specialName; false means a game, using appId, icon and name.
            isSpecialComment = extras.getBoolean("type", false);
            if (isSpecialComment) {
                specialId = extras.getInt("specialId");
                specialName = extras.getString("specialName");
                appName.setText(specialName);
                appIcon.setVisibility(View.GONE);
                postCommentContent.setHint(getString(R.string.app_special_comment));
            } else {
                appId = extras.getInt("appId");
                icon = extras.getString("icon");
                gameName = extras.getString("name");
                ImageLoaderUtils.displayImage(this, icon, appIcon);
                appName.setText(gameName);
                postCommentContent.setHint(getString(R.string.app_game_comment));
            }
        }
        //设置ActionBar
        initActionBar();
        //初始化图片选择控件
        initPhotoPicker();
        // Only the first tap in any 3-second window submits, so fast double taps do not post
        // twice.
        RxView.clicks(postCommentCommit)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> submitComment(o));
    }

    private void submitComment(Object o) throws Exception {
        selectedPhotos = getSelectedPhotos();
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            showProgress(getString(R.string.bm_detail_comment_uploadImge));
            // The upload starts at index 0 of the list with an empty FileUploadBean. On this path
            // the text checks run only after the upload, in onUploadSuccess, and no network check
            // is made first.
            presenter.uploadImages(selectedPhotos, selectedPhotos.get(0), 0, new FileUploadBean());
        } else {
            String content = postCommentContent.getText().toString();
            // Inner spaces are removed too before the test, so "  a " passes while "   " shows the
            // empty-content toast.
            if (TextUtils.isEmpty(content.trim().replace(" ", ""))) {//字符串为空了
                ToastUtils.show(this, R.string.comment_content_null);
                return;
            }
            // The cleaned text, not the raw input, is what the numeric check sees and what gets
            // posted.
            content = StringUtils2.formatContent(content);
            content = StringUtils2.trimContent(content);
            if (StringUtils2.isNumeric(content)) { //判断字符串是否是数字
                ToastUtils.show(this, "评论不能为纯数字");
                return;
            }

            if (!BmNetWorkUtils.isNetworkConnected()) {
                ToastUtils.show(this, "断网了，请检查网络");
                return;
            }

            showProgress(getString(R.string.sending));
            // The int cast drops any fraction, so a star step of 4.5 is sent as score 4.
            float score = postCommentRating.getStarStep();
            Map<String, Object> paramsNoFile = CommonParams.create(this);
            paramsNoFile.put("content", content);
            paramsNoFile.put("score", (int) score);
            if (isSpecialComment) {  //是专题
                paramsNoFile.put("targetId", specialId);
                presenter.postSpecialComment(paramsNoFile);
            } else {  //是游戏
                paramsNoFile.put("targetId", appId);
                presenter.postAppComment(paramsNoFile);
            }
        }
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.icon_back);
        actionBar.setMiddleTitle("发表评论", com.torvenix.welfare.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initPhotoPicker() {
        //设置多选选择图片的模式
        photoPickerView.init(PostCommentActivity.this, modeOne, null, 9);
    }

    private List<String> getSelectedPhotos() {
        return photoPickerView.getPhotos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the picker can read the photos returned for its request.
        photoPickerView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant resets the picker's adapter; a denial does nothing.
        photoPickerView.getPhotoAdapter().reset();
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
            // Unlike the photo-less path, empty text is allowed here, so photos alone make a valid
            // comment. Cleanup and the numeric check run only on non-empty text.
            String content = postCommentContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content.replace(" ", ""))) {
                content = StringUtils2.formatContent(content);
                content = StringUtils2.trimContent(content);
                if (StringUtils2.isNumeric(content)) { //判断字符串是否是数字
                    ToastUtils.show(this, "评论不能为纯数字");
                    // The progress dialog shown before the upload must be dismissed on this early
                    // return.
                    dismissProgress();
                    return;
                }
            }
            float score = postCommentRating.getStarStep();
            Map<String, Object> paramsNoFile = CommonParams.create(this);
            paramsNoFile.put("content", content);
            paramsNoFile.put("score", (int) score);
            // Each URL adds two indexed keys, both with type 1. Two URLs give
            // commentFileList[0].type, commentFileList[0].url, commentFileList[1].type and
            // commentFileList[1].url.
            if (urls != null && urls.size() > 0) {
                for (int i = 0; i < urls.size(); i++) {
                    paramsNoFile.put("commentFileList[" + i + "].type", 1);
                    paramsNoFile.put("commentFileList[" + i + "].url", urls.get(i));
                }
            }

            if (isSpecialComment) {  //是专题
                paramsNoFile.put("targetId", specialId);
                presenter.postSpecialComment(paramsNoFile);
            } else {  //是游戏
                paramsNoFile.put("targetId", appId);
                presenter.postAppComment(paramsNoFile);
            }
    }

    @Override
    public void onUploadFailed() {
        // Posts the toast and the dismissal to the UI thread, so this works whatever thread the
        // presenter calls from.
        runOnUiThread(() -> showUploadError());
    }

    private void showUploadError() {
        ToastUtils.show(PostCommentActivity.this, "图片上传错误，请重新申请");
        dismissProgress();
    }

    @Override
    public void onCommentSuccess() {
        dismissProgress();
        // Result code 3003 is returned to the launching screen before finishing.
        setResult(3003);
        ToastUtils.show(PostCommentActivity.this, R.string.comment_success);
        finish();
    }

    @Override
    public void onCommentError(String error) {
        dismissProgress();
        ToastUtils.show(PostCommentActivity.this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard using the decor view's window token; the service lookup is
        // null-checked first.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
