/*
 * Shows one comment, or a comment under a thematic topic, with its paged list of replies, and lets
 * the user reply with text and images, like the comment, report comments and open or download the
 * app being reviewed. initView reads the intent extras, builds both presenters and the reply
 * adapter with its header, then calls requestComments, which asks the reply presenter for one page
 * of replies and, for app comments, the app's details. The presenters answer through the view
 * callbacks, such as showReplies, showAppInfo, onImagesUploaded, onReplySuccess and the error
 * methods. The fields parentCommentId and replyUserId pick who a reply goes to: tapping a reply
 * row sets them, and header actions or a successful reply reset them to the comment's author.
 * pageNum, sortType and loadMoreError are the paging state, shared by loadMore, reloadFirstPage
 * and the load callbacks.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.config.ClickConfig;
import com.melvoto.mvp.bean.FileUploadBean;
import com.bamenshenqi.basecommonlib.helper.ActivityUtils;
import app.common.ImageLoaderUtils;
import com.bamenshenqi.basecommonlib.dialog.ConfirmDialog;
import com.bamenshenqi.basecommonlib.dialog.DialogClickListener;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.bamenshenqi.basecommonlib.utils.DateUtils;
import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import com.bamenshenqi.basecommonlib.utils.NumberUtils;
import com.bamenshenqi.basecommonlib.utils.PresenterUtils;
import app.common.ToastUtils;
import com.bamenshenqi.basecommonlib.utils.UserManager;
import com.bamenshenqi.basecommonlib.widget.assninegridview.AssImageInfo;
import com.bamenshenqi.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.bamenshenqi.basecommonlib.widget.photoSelector.PhotoSelector;
import com.bamenshenqi.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.data.appdetails.AppInfoEntity;
import com.torvenix.bamenshenqi.data.comment.CommentFileListInfo;
import com.torvenix.bamenshenqi.data.comment.CommentReplyInfo;
import com.torvenix.bamenshenqi.data.comment.CommentReplyListInfo;
import com.torvenix.bamenshenqi.data.eventbus.RefreshCommentEvent;
import com.torvenix.bamenshenqi.data.events.ReplySuccessEvent;
import com.torvenix.bamenshenqi.mvp.contract.CommentContract;
import com.torvenix.bamenshenqi.mvp.contract.ReplyContract;
import com.torvenix.bamenshenqi.mvp.presenter.CommentPresenterImpl;
import com.torvenix.bamenshenqi.mvp.presenter.ReplyPresenterImpl;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.CommentReplyAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.MessageLoadMoreView;
import com.torvenix.bamenshenqi.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.bamenshenqi.util.NetworkUtils;
import com.torvenix.bamenshenqi.util.StringUtils2;
import com.torvenix.bamenshenqi.widget.CommentAssNineGridView;
import com.torvenix.bamenshenqi.widget.RotateTextView;
import com.torvenix.bamenshenqi.widget.shinebutton.ShineButton;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtils;
import com.torvenix.downframework.utils.DownloadUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * des:评论详情
 */


public class CommentDetailActivity extends BaseObserverFragmentActivity implements CommentContract.CommentView, ReplyContract.ReplyView {


    @BindView(com.brimeria.hongguo.R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(com.brimeria.hongguo.R.id.comment_detail_addImg)
    ImageView commentDetailAddImg;
    /**
     * Picker for the images attached to a reply; its photo list is read on submit and cleared
     * after a successful reply.
     */
    @BindView(com.brimeria.hongguo.R.id.comment_detail_photoPicker)
    MultiPickResultView commentDetailPhotoPicker;
    @BindView(com.brimeria.hongguo.R.id.comment_detail_commit)
    Button commentDetailCommit;
    /**
     * Reply input bar. showReplies makes it visible only once reply data has arrived.
     */
    @BindView(com.brimeria.hongguo.R.id.comment_detail_send)
    ConstraintLayout commentDetailSend;
    @BindView(com.brimeria.hongguo.R.id.comment_detail_content)
    EditText commentDetailContent;
    /**
     * Its own load-more is switched off in initView, so paging is driven only by the adapter's
     * load-more module.
     */
    @BindView(com.brimeria.hongguo.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.brimeria.hongguo.R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The views from here on live in the list header and stay null until createHeaderView runs.
     */
    private LinearLayout specialLayout;
    private TextView specialName;
    private ImageView userAvatar, biuIcon, rewardIcon, appIcon, starImage, replyImage;
    private TextView userName, contentText, appName, appPlayerCount, appSize, timeText, starCountText, officialReplyText, reportText;
    private RotateTextView rewardText;
    private CommentAssNineGridView imageGrid;
    private RelativeLayout appItem;
    private BmProgressButton appDownButton;
    private ShineButton starButton;
    private View dividerView;
    private CircleImageView officialReplyLogo;
    private LinearLayout officialReplyLayout;
    /**
     * Shows the replies; the comment itself sits in its header view.
     */
    private CommentReplyAdapter replyAdapter;
    private CommentContract.CommentPresenter commentPresenter;
    private ReplyContract.ReplyPresenter replyPresenter;
    /**
     * Three-column divider, handed to the adapter for laying out reply images.
     */
    private GridLayoutDivider gridDivider;
    private List<String> imagePaths;

    /**
     * The comment last bound by bindReplyInfo; report and the like counter read it, and it stays
     * null until the first page arrives.
     */
    private CommentReplyInfo currentReply;
    /**
     * A value of 0 in parentCommentId or replyUserId means "reply to the comment author": the
     * submit code then falls back to commentId and targetUserId, which showReplies fills from the
     * loaded comment.
     */
    private int commentId,          // 评论id
            parentCommentId,        // 楼主别人的父id
            targetUserId,           // 楼主的id
            replyUserId, // 回复评论的话，这里填写该评论的用户id
            position,               // 详情是从评论列表点击进入，需要知道列表的position
            replyId;                // 楼主评论id
    private String appId, title;                   //应用id,专题名字
    /**
     * Gathers reply target name, sent content, author name, reply count and the like flag as the
     * user acts on this page.
     */
    private RefreshCommentEvent refreshEvent;
    /**
     * isOffShelf makes showReplies ignore data; loadMoreError keeps loadMore from moving to the
     * next page; thematic switches every request to the topic endpoints.
     */
    private boolean isOffShelf, loadMoreError, thematic;                    // 是否是下架应用
    private final int sortPositive = 1, sortReverse = 2;       //正序 ，倒序
    /**
     * Sent as sortType on each request; toggleSortOrder keeps it in step with the action bar
     * label.
     */
    private int sortType = sortPositive;                       // 当前排序状态,默认正序
    private final int firstPage = 1;                           //第一页
    /**
     * Sent as pageNum; reloadFirstPage resets it and loadMore raises it.
     */
    private int pageNum = firstPage;                            //当前页号
    /**
     * A first page holding fewer than this many replies is taken as the whole list.
     */
    private int pageSize = 10;
    /**
     * Set after a successful reply or like.
     */
    private boolean hasReplied = false;    // 是否回复过


    /**
     * Left empty: this screen shows no loading state of its own for the presenters.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return com.brimeria.hongguo.R.layout.activity_comment_detail;
    }

    /**
     * Presenter messages are ignored here; errors come through the dedicated callbacks below.
     */
    @Override
    public void onMessage(String message) {

    }


    @Override
    public void initView() {
        actionBar.setBackBtnResource(com.brimeria.hongguo.R.drawable.icon_back_black);
        actionBar.getBackBtn().setOnClickListener(this::onBackClicked);
        initSortTitle();
        Bundle bundle = getIntent().getExtras();
        // Without extras, commentId and position stay 0 rather than the -1 default used below.
        if (!EmptyUtils.isEmpty(bundle)) {
            thematic = bundle.getBoolean("isThematic", false);
            title = bundle.getString("title");
            // Topic mode uses the passed title and never reads appId, so no app details are
            // requested for it.
            if (thematic) {
                actionBar.setMiddleTitle(title, com.torvenix.welfare.R.color.black_000000);
            } else {
                actionBar.setMiddleTitle(getString(com.brimeria.hongguo.R.string.comment_detail), com.torvenix.welfare.R.color.black_000000);
                appId = bundle.getString("appId");
            }
            commentId = bundle.getInt("commentId", -1);
            position = bundle.getInt("position", -1);
        }
        gridDivider = new GridLayoutDivider(this, 3, 0xfffafafa);
        // The last argument matches the limit of nine images checked in onAddImageClick.
        commentDetailPhotoPicker.init(this, 2, null, 9);
        commentPresenter = new CommentPresenterImpl(this, this);
        replyPresenter = new ReplyPresenterImpl(this, this);
        imagePaths = new ArrayList<>();
        refreshEvent = new RefreshCommentEvent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; the first showReplies call fills it.
        replyAdapter = new CommentReplyAdapter(null, replyPresenter, thematic, gridDivider);
        // Load-more fires when six items remain before the end of the list.
        replyAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(replyAdapter);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        replyAdapter.setOnItemClickListener(this::onReplyItemClick);
        replyAdapter.setOnItemChildClickListener(this::onReplyChildClick);
        replyAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        replyAdapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        // The header holds the comment itself and stays above the replies in every state,
        // including the empty views.
        replyAdapter.addHeaderView(createHeaderView());
        mRecyclerView.setAdapter(replyAdapter);
        // Loads the first page with the default ascending order.
        requestComments();
        bindClickEvents();
    }

    /**
     * Back button handler; closes this screen without a result.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Tapping a reply row makes the next submit answer that reply: its parent id becomes the
     * target comment and its author the target user, until onReplySuccess or a header action
     * resets them.
     */
    private void onReplyItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentReplyListInfo replyListInfo = (CommentReplyListInfo) adapter.getData().get(position);
        parentCommentId = replyListInfo.getParentId();
        replyUserId = replyListInfo.getUserId();
        refreshEvent.replayUserName = replyListInfo.getReplayUserName();
        commentDetailContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!EmptyUtils.isEmpty(imm)) {
            // Forces the soft keyboard open so the user can type at once after choosing a target.
            imm.showSoftInput(commentDetailContent, InputMethodManager.SHOW_FORCED);
        }
        // The hint names the target so the user can see who the reply is for.
        commentDetailContent.setHint("对 " + replyListInfo.getUserInfo().getUserName() + " 回复：");
    }

    /**
     * Child clicks inside a reply row: the reply icon picks that reply as the target, like a row
     * tap, and the report label opens the report screen for that reply.
     */
    private void onReplyChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentReplyListInfo replyListInfo = (CommentReplyListInfo) adapter.getData().get(position);
        if (view.getId() == com.brimeria.hongguo.R.id.comment_detail_item_reply_img) {
            parentCommentId = replyListInfo.getParentId();
            replyUserId = replyListInfo.getUserId();
            refreshEvent.replayUserName = replyListInfo.getReplayUserName();
            commentDetailContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!EmptyUtils.isEmpty(imm)) {
                imm.showSoftInput(commentDetailContent, InputMethodManager.SHOW_FORCED);
            }
            commentDetailContent.setHint("对 " + replyListInfo.getUserInfo().getUserName() + " 回复：");
        } else if (view.getId() == com.brimeria.hongguo.R.id.comment_item_report) {
            // Reporting requires login; otherwise a toast is shown and the login screen opened
            // instead.
            if (!UserManager.getCurrentUser().loggedIn) {
                ToastUtils.show(this, getString(com.torvenix.welfare.R.string.not_logged_in));
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            startActivity(new Intent(this, CommentReportActivity.class).putExtra("commentId", replyListInfo.getId()));
        }
    }

    /**
     * 设置排序
     */
    private void initSortTitle() {
        // Initial label and icon match the default sortType of ascending.
        actionBar.setRightTitle("正序", com.torvenix.welfare.R.color.color_505050);
        Drawable drawable = ContextCompat.getDrawable(this, com.brimeria.hongguo.R.drawable.positive_sequence);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 20), AutoSizeUtils.dp2px(this, 20));
        actionBar.getRightTitle().setCompoundDrawables(drawable, null, null, null);
        actionBar.getRightTitle().setOnClickListener(this::toggleSortOrder);
    }

    /**
     * 正序、倒序切换
     */
    private void toggleSortOrder(View view) {
        // The current label text decides the direction, so label and sortType must always change
        // together; each switch reloads from page one.
        if (TextUtils.equals("正序", actionBar.getRightTitle().getText())) {
            Drawable drawable = ContextCompat.getDrawable(this, com.brimeria.hongguo.R.drawable.reverse_order);
            drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 20), AutoSizeUtils.dp2px(this, 20));
            actionBar.getRightTitle().setCompoundDrawables(drawable, null, null, null);
            actionBar.getRightTitle().setText("倒序");
            sortType = sortReverse;
            reloadFirstPage();
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, com.brimeria.hongguo.R.drawable.positive_sequence);
            drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 20), AutoSizeUtils.dp2px(this, 20));
            actionBar.getRightTitle().setCompoundDrawables(drawable, null, null, null);
            actionBar.getRightTitle().setText("正序");
            sortType = sortPositive;
            reloadFirstPage();
        }
    }

    /**
     * 重新加载第一页数据
     */
    private void reloadFirstPage() {
        // Going back to page one makes showReplies replace the list instead of appending to it.
        pageNum = firstPage;
        requestComments();
    }

    /**
     * 评论列表加载更多
     */
    private void loadMore() {
        // After a failed load-more the page number is not advanced, so the same page is asked for
        // again; e.g. page 2 fails, loadMoreError is true, and the next call requests page 2 once
        // more.
        if (!loadMoreError) {
            pageNum++;
        }
        if (replyAdapter != null) {
            replyAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestComments();
    }

    /**
     * 创建评论列表头布局
     */
    private View createHeaderView() {
        // Inflated against the list's parent without attaching, so the header gets layout params
        // but the adapter owns it.
        View headerView = getLayoutInflater().inflate(com.brimeria.hongguo.R.layout.comment_reply_head, (ViewGroup) mRecyclerView.getParent(), false);
        specialLayout = headerView.findViewById(com.brimeria.hongguo.R.id.linear_special);
        specialName = headerView.findViewById(com.brimeria.hongguo.R.id.tv_special_name);
        userAvatar = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_userImg);
        userName = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_userName);
        biuIcon = headerView.findViewById(com.brimeria.hongguo.R.id.comment_biu);
        rewardIcon = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_shen);
        rewardText = headerView.findViewById(com.brimeria.hongguo.R.id.rtv_reward_number);
        contentText = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_content_show);
        imageGrid = headerView.findViewById(com.brimeria.hongguo.R.id.commemt_detail_imgs);
        appItem = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_app_item);
        appIcon = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_appIcon);
        appDownButton = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_appDown);
        appName = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_appName);
        appPlayerCount = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_appPepole);
        appSize = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_appSize);
        timeText = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_time);
        starImage = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_star_img_iv);
        starButton = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_star_img);
        starCountText = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_star);
        replyImage = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_reply_img);
        dividerView = headerView.findViewById(com.brimeria.hongguo.R.id.comment_detail_divider);
        officialReplyLogo = headerView.findViewById(com.brimeria.hongguo.R.id.comment_official_reply_logo);
        officialReplyLayout = headerView.findViewById(com.brimeria.hongguo.R.id.comment_official_reply_llt);
        officialReplyText = headerView.findViewById(com.brimeria.hongguo.R.id.comment_official_reply_content);
        reportText = headerView.findViewById(com.brimeria.hongguo.R.id.comment_item_report);
        return headerView;
    }

    /**
     * Builds the reply-page request from sortType, pageNum and commentId. When appId is set it
     * also asks for the app's details on every call, including reloads and load-more.
     */
    public void requestComments() {
        Map<String, Object> params = CommonParams.getBaseParams(this);
        params.put("sortType", sortType);
        params.put("pageNum", pageNum);
        params.put("id", commentId);
        if (thematic) {
            replyPresenter.getThematicReplies(params);
        } else {
            replyPresenter.getCommentReplies(params);
        }
        if (!TextUtils.isEmpty(appId)) {
            Map<String, Object> appInfoParams = CommonParams.getBaseParams(this);
            // A non-numeric appId is sent as 0.
            appInfoParams.put("appId", NumberUtils.parseLong(appId, 0L));
            // The current time is sent as resultVersion with each request.
            appInfoParams.put("resultVersion", System.currentTimeMillis());
            appInfoParams.put("includes", "android");
            replyPresenter.getAppInfo(appInfoParams);
        }
    }

    /**
     * 绑定控件点击事件
     */
    @SuppressLint("CheckResult")
    private void bindClickEvents() {
        //应用跳转
        RxView.clicks(appItem).throttleFirst(ClickConfig.THROTTLE_SECONDS, TimeUnit.SECONDS).subscribe(this::onAppClick);
        //添加图片
        RxView.clicks(commentDetailAddImg).throttleFirst(ClickConfig.THROTTLE_SECONDS, TimeUnit.SECONDS).subscribe(this::onAddImageClick);
        //提交
        RxView.clicks(commentDetailCommit).throttleFirst(ClickConfig.THROTTLE_SECONDS, TimeUnit.SECONDS).subscribe(this::onCommitClick);
        //点赞
        RxView.clicks(starImage).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onStarClick);
        //点击回复
        RxView.clicks(replyImage).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onReplyImageClick);
        //取消回复
        RxView.clicks(contentText).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onCancelReplyClick);
        //关闭当前窗口（专题详情）
        RxView.clicks(specialName).throttleFirst(ClickConfig.THROTTLE_SECONDS, TimeUnit.SECONDS).subscribe(this::onCloseClick);
        //举报评论
        RxView.clicks(reportText).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onReportClick);
    }

    /**
     * Opens the app detail screen for the appId taken from the intent.
     */
    private void onAppClick(Object o) throws Exception {
        Intent appIntent = new Intent(this, BmAppDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        appIntent.putExtras(bundle);
        startActivity(appIntent);
    }

    /**
     * Needs both storage permissions. With nine images already picked it only shows a toast;
     * otherwise it opens the picker with the current list so earlier choices are kept.
     */
    private void onAddImageClick(Object o) throws Exception {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            List<String> photos = getSelectedPhotos();
            if (photos != null && photos.size() == 9) {
                ToastUtils.show(this, "已选了9张图片");
            } else {
                PhotoSelector.pickPhotos(this, (ArrayList<String>) photos);
            }
        } else {
            // If permission is missing it only asks for it; the user must tap again once it is
            // granted.
            EasyPermissions.requestPermissions(this, getString(com.daasuu.ei.R.string.app_name) + "申请存储权限", 112, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Checks are applied in order: login, network, non-empty input, then no purely numeric text.
     * Only after all of them does it hide the keyboard and send.
     */
    private void onCommitClick(Object o) throws Exception {
        if (!UserManager.getCurrentUser().loggedIn) {
            ToastUtils.show(this, getString(com.torvenix.welfare.R.string.not_logged_in));
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(this, getString(com.brimeria.hongguo.R.string.network_connected_timeout));
            return;
        }
        imagePaths = getSelectedPhotos();
        // Text is blank only if nothing but ASCII spaces remains. For example "   " with no images
        // is rejected, but the same spaces with one image go through.
        if (TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", ""))
                && (imagePaths == null || imagePaths.size() == 0)) {
            ToastUtils.show(this, getString(com.brimeria.hongguo.R.string.comment_content_null));
            return;
        }

        //过滤emoja表情的评论
        String commentParam = commentDetailContent.getText().toString();//没有二次过滤的评论内容
        // Emoji are removed first, then special characters, and the result is used for the numeric
        // check and for a text-only reply.
        commentParam = StringUtils2.filterEmoji(commentParam);//第一次过滤
        commentParam = StringUtils2.filterSpecialChars(commentParam);//第二次过滤
        //评论不能是纯数字
        if (!TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", "")) && StringUtils2.isNumeric(commentParam)) {
            ToastUtils.show(this, "评论不能为纯数字");
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!EmptyUtils.isEmpty(imm)) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // With images, the images are uploaded first and onImagesUploaded sends the reply, reading
        // the input field again rather than using the filtered text.
        if (imagePaths != null && imagePaths.size() > 0) {
            showProgressDialog(getString(com.brimeria.hongguo.R.string.bm_detail_comment_uploadImge));
            commentPresenter.uploadImages(imagePaths, imagePaths.get(0), 0, new FileUploadBean());
        } else {
            String content = commentParam;
            // Catches text that filtering reduced to nothing, e.g. input made only of emoji.
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtils.show(this, com.brimeria.hongguo.R.string.comment_content_null);
                return;
            }
            refreshEvent.content = content;
            showProgressDialog(getString(com.brimeria.hongguo.R.string.sending));
            Map<String, Object> params = CommonParams.getBaseParams(this);
            // Picks the reply target: a reply chosen from the list sends its parent id and author,
            // e.g. commentId 55 and targetUserId 7. Otherwise the shown comment's id and author
            // are sent.
            if (parentCommentId != 0) {
                params.put("commentId", parentCommentId);
            } else {
                params.put("commentId", commentId);
            }
            if (replyUserId != 0) {
                params.put("targetUserId", replyUserId);
            } else {
                params.put("targetUserId", targetUserId);
            }
            params.put("content", content);
            if (thematic) {
                replyPresenter.replyThematic(params);
            } else {
                replyPresenter.replyComment(params);
            }
        }
    }

    /**
     * 楼主点赞
     */
    private void onStarClick(Object o) throws Exception {
        // Readies the like animation; onPraiseResult plays it once the server confirms.
        starButton.prepareAnimation();
        Map<String, Object> params = CommonParams.getBaseParams(this);
        // replyId comes from the last showReplies call and is 0 before any page has loaded.
        params.put("id", replyId);
        if (thematic) {
            replyPresenter.praiseThematic(params, true);
        } else {
            replyPresenter.praiseComment(params, true);
        }
    }

    /**
     * 点击回复
     */
    private void onReplyImageClick(Object o) throws Exception {
        // Points the next reply back at the comment author and restores the default hint.
        parentCommentId = 0;
        replyUserId = 0;
        refreshEvent.replayUserName = "";
        commentDetailContent.setHint(getString(com.brimeria.hongguo.R.string.saywhatwithme));
    }

    /**
     * 取消回复
     */
    private void onCancelReplyClick(Object o) throws Exception {
        // Tapping the comment text does the same reset as the reply icon, which cancels a reply
        // aimed at another user.
        parentCommentId = 0;
        replyUserId = 0;
        refreshEvent.replayUserName = "";
        commentDetailContent.setHint(getString(com.brimeria.hongguo.R.string.saywhatwithme));
    }

    /**
     * 关闭当前窗口（专题详情）
     */
    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    /**
     * 举报评论
     */
    private void onReportClick(Object o) throws Exception {
        if (!UserManager.getCurrentUser().loggedIn) {
            ToastUtils.show(this, getString(com.torvenix.welfare.R.string.not_logged_in));
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Nothing to report until the first page has bound the comment.
        if (currentReply == null) {
            return;
        }
        startActivity(new Intent(this, CommentReportActivity.class).putExtra("commentId", currentReply.getId()));
    }

    /**
     * Current picker selection; onAddImageClick and onCommitClick both read it.
     */
    private List<String> getSelectedPhotos() {
        return commentDetailPhotoPicker.getPhotos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes picker results to the photo view so the chosen images show up in it.
        commentDetailPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片上传成功后，提交回复
     */

    @Override
    public void onImagesUploaded(List<String> imgUrls) {
        String content = commentDetailContent.getText().toString().trim();
        refreshEvent.content = content;
        Map<String, Object> params = CommonParams.getBaseParams(this);
        if (parentCommentId != 0) {
            params.put("commentId", parentCommentId);
        } else {
            params.put("commentId", commentId);
        }
        if (replyUserId != 0) {
            params.put("targetUserId", replyUserId);
        } else {
            params.put("targetUserId", targetUserId);
        }
        params.put("content", content);
        if (imgUrls != null && imgUrls.size() > 0) {
            for (int i = 0; i < imgUrls.size(); i++) {
                // Indexed form keys, e.g. two URLs give commentFileList[0].type,
                // commentFileList[0].url, commentFileList[1].type and commentFileList[1].url, each
                // with type 1.
                params.put("commentFileList[" + i + "].type", 1);
                params.put("commentFileList[" + i + "].url", imgUrls.get(i));
            }
        }
        if (thematic) {
            replyPresenter.replyThematic(params);
        } else {
            replyPresenter.replyComment(params);
        }
    }

    /**
     * 图片上传失败
     */
    @Override
    public void onUploadFailed() {
        // Posted to the UI thread, so the toast and dialog are handled correctly even when the
        // callback comes from another thread.
        runOnUiThread(this::showUploadError);
    }

    private void showUploadError() {
        ToastUtils.show(this, "图片上传错误，请重新申请");
        dismissProgressDialog();
    }

    /***
     * 加载失败
     */

    @Override
    public void showLoadFailure(String message) {
        // Ignores results that arrive after the screen is closing.
        if (ActivityUtils.isActivityFinished(CommentDetailActivity.this)) {
            return;
        }
        if (mRecyclerView != null) {
            // This exact server message shows the "comment gone" page; any other message shows the
            // failure page with a retry button.
            if (!TextUtils.isEmpty(message) && TextUtils.equals("该评论已消失", message)) {
                View noContentPage = getLayoutInflater().inflate(com.torvenix.welfare.R.layout.view_default_page_comemnt_no_data, (ViewGroup) mRecyclerView.getParent(), false);
                showEmptyView(noContentPage);
            } else {
                View loadFailedView = LayoutInflater.from(this).inflate(com.brimeria.hongguo.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                showEmptyView(loadFailedView);
                TextView reTryBtn = loadFailedView.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
                reTryBtn.setOnClickListener(this::onRetryClick);
            }
        }
    }

    /**
     * Retry reloads page one with the current sort order.
     */
    private void onRetryClick(View view) {
        reloadFirstPage();
    }

    /***
     * 网络错误
     */

    @Override
    public void showNetworkError() {
        // Shows the network error page; its retry reloads page one.
        if (mRecyclerView != null) {
            View netWorkErrorView = LayoutInflater.from(this).inflate(com.torvenix.welfare.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            showEmptyView(netWorkErrorView);
            TextView reTryBtn = netWorkErrorView.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
            reTryBtn.setOnClickListener(this::onNetRetryClick);
        }
    }

    private void onNetRetryClick(View view) {
        reloadFirstPage();
    }

    /**
     * 评论列表加载更多异常，不能加载下一页
     */
    @Override
    public void onLoadMoreFailed() {
        // Makes the next loadMore retry the same page and shows the adapter's failure footer.
        this.loadMoreError = true;
        if (replyAdapter != null) {
            replyAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 评论列表加载更多结束
     */
    @Override
    public void onLoadMoreEnd() {
        // Clears the error flag and marks the list as fully loaded.
        this.loadMoreError = false;
        if (replyAdapter != null) {
            replyAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 显示空界面
     *
     * @param emptyView 空界面
     */
    private void showEmptyView(View emptyView) {
        // Hides the sort toggle, drops all replies and shows the given page below the header.
        // Load-more is left enabled, so a later first-page load can page again.
        actionBar.getRightTitle().setVisibility(View.GONE);
        if (replyAdapter != null) {
            replyAdapter.getData().clear();
            replyAdapter.notifyDataSetChanged();
            replyAdapter.setEmptyView(emptyView);
            replyAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * 展示被评价应用信息
     */

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void showAppInfo(AppInfoEntity appInfoEntity, String code) {
        // Fills the app card and sets the title to the app name, or the default title when the
        // name is empty.
        if (!EmptyUtils.isEmpty(appInfoEntity)) {
            if (!EmptyUtils.isEmpty(appInfoEntity.getApp())) {
                appItem.setVisibility(View.VISIBLE);
                actionBar.setMiddleTitle(TextUtils.isEmpty(appInfoEntity.getApp().getName()) ? getString(com.brimeria.hongguo.R.string.comment_detail) : appInfoEntity.getApp().getName(), com.torvenix.welfare.R.color.black_000000);
                ImageLoaderUtils.loadImage(this, appInfoEntity.getApp().getIcon(), appIcon);
                appName.setText(appInfoEntity.getApp().getName());
                if (!EmptyUtils.isEmpty(appInfoEntity.getAndroidPackage())) {
                    appSize.setText(appInfoEntity.getAndroidPackage().getSizeStr());
                    // Builds the download entry from the package, name, icon and start mode.
                    AppInfo appInfo = DownloadUtils.buildAppInfo(appInfoEntity.getAndroidPackage(),
                            appInfoEntity.getApp().getName(),
                            appInfoEntity.getApp().getIcon(),
                            appInfoEntity.getApp().getStartMode());
                    // A tap on the button starts or continues the download through DownloadUtils,
                    // which also updates the button.
                    RxView.clicks(appDownButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(aBoolean -> startDownload(appInfo, appInfoEntity, aBoolean));
                    // An installed package changes the status before the button text is set, so
                    // the button reflects the installed state.
                    if (AppUtils.isInstalled(this, appInfo.getApppackagename())) {
                        appInfo.setAppstatus(2);
                    }
                    appDownButton.setText(appInfo);
                }
            }
            // Counts of 10000 or more are shown in units of ten thousand using integer division,
            // e.g. 25000 becomes "2万人在玩"; a missing count shows 0.
            int downloadCount = !EmptyUtils.isEmpty(appInfoEntity.getAppCount()) ? appInfoEntity.getAppCount().getDownloadNum() : 0;
            if (downloadCount >= 10000) {
                appPlayerCount.setText(downloadCount / 10000 + "万人在玩");         // 在玩人数
            } else {
                appPlayerCount.setText(downloadCount + "人在玩");
            }
        } else {
            // With no entity and this result code, the screen switches to the off-shelf page and
            // isOffShelf makes later reply data ignored.
            if (!TextUtils.isEmpty(code) && TextUtils.equals("20401010", code)) {
                isOffShelf = true;
                View offShelfView = LayoutInflater.from(this).inflate(com.torvenix.welfare.R.layout.loadsir_layout_off_shelf, (ViewGroup) mRecyclerView.getParent(), false);
                showEmptyView(offShelfView);
            }
        }
    }

    /**
     * 开始下载 应用
     */
    private void startDownload(AppInfo appInfo, AppInfoEntity appInfoEntity, Object o) throws Exception {
        // The jump URL from the app details goes along with the download.
        DownloadUtils.download(this, appInfo, appDownButton, appInfoEntity.getJumpUrl());
    }

    /**
     * 展示该评论下的回复列表
     */

    @Override
    public void showReplies(boolean isFirstPage, CommentReplyInfo replyInfo) {
        // Replies are dropped once the app is shown as off-shelf, so they cannot replace that
        // page.
        if (isOffShelf) {
            return;
        }
        // Any successful page clears the load-more error and ends a pull-to-refresh.
        loadMoreError = false;
        mRefreshLayout.finishRefresh(true);

        if (replyAdapter == null) {
            return;
        }

        // Keeps the author id and comment id current for reply targets and likes.
        targetUserId = replyInfo.getUserId();
        replyId = replyInfo.getId();
        List<CommentReplyListInfo> data = null;
        // Page one rebinds the header and replaces the list; later pages append. An empty page
        // leaves the current list as it is.
        if (isFirstPage) {
            bindReplyInfo(replyInfo);
            data = replyInfo.getReplyList();
            if (data != null && data.size() > 0) {
                replyAdapter.setLandlordId(replyInfo.getUserId());
                replyAdapter.setNewData(data);
            }
        } else {
            data = replyInfo.getReplyList();
            if (data != null && data.size() > 0) {
                replyAdapter.setLandlordId(replyInfo.getUserId());
                replyAdapter.addData(data);
            }
        }

        // Only a short first page ends paging; e.g. 7 replies with a page size of 10 ends loading
        // at once. Every other page, including a later empty one, marks load-more as complete, and
        // the presenter's onLoadMoreEnd reports the real end.
        int size = replyInfo.getReplyList() == null ? 0 : replyInfo.getReplyList().size();
        if (isFirstPage && size < pageSize) {
            replyAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            replyAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The reply bar shows only after data has loaded, so a failed first load leaves no input.
        commentDetailSend.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定楼主所发表的信息：头像、文字、图片、等
     */
    @SuppressLint("SetTextI18n")
    private void bindReplyInfo(CommentReplyInfo reply) {
        currentReply = reply;
        if (!TextUtils.isEmpty(title) && thematic) {
            specialLayout.setVisibility(View.VISIBLE);
            specialName.setText(title);
        }

        if (!EmptyUtils.isEmpty(reply.getUserInfo())) {
            if (!TextUtils.isEmpty(reply.getUserInfo().getHeadUrl())) {
                ImageLoaderUtils.loadAvatar(this,
                        reply.getUserInfo().getHeadUrl(),
                        userAvatar,
                        com.brimeria.hongguo.R.drawable.weidenglu_touxiang);
            } else {
                ImageLoaderUtils.loadAvatar(this, String.valueOf(0), userAvatar);
            }
            if (!TextUtils.isEmpty(reply.getUserInfo().getUserName())) {
                // Names longer than 13 characters are cut to the first 12 plus "···"; e.g. a
                // 15-character name shows 12 characters, while a 13-character name shows in full.
                if (reply.getUserInfo().getUserName().length() > 13) {
                    userName.setText(reply.getUserInfo().getUserName().substring(0, 12) + "···");
                } else {
                    userName.setText(reply.getUserInfo().getUserName());
                }
                refreshEvent.userName = reply.getUserInfo().getUserName();
            }
        }

        // The icon is only ever shown here, never hidden, so it stays visible across rebinds once
        // set.
        if (reply.getWhetherBiu() == 1) {
            biuIcon.setVisibility(View.VISIBLE);
        }
        // Tag 1 shows either the reward amount label, when the amount is positive, or the plain
        // icon; any other tag hides both.
        if (reply.getTag() == 1) {
            if (!EmptyUtils.isEmpty(reply.getCommentReward()) && reply.getCommentReward().getAmount() > 0) {
                rewardIcon.setVisibility(View.GONE);
                rewardText.setText(reply.getCommentReward().getAmount() + "平台币");
                rewardText.setBackground(getResources().getDrawable(com.brimeria.hongguo.R.drawable.shen_bmb));
                rewardText.setTextColor(getResources().getColor(com.brimeria.hongguo.R.color.dl_red));
                rewardText.setVisibility(View.VISIBLE);
            } else {
                rewardIcon.setVisibility(View.VISIBLE);
                rewardText.setVisibility(View.GONE);
            }
        } else {
            rewardText.setVisibility(View.GONE);
            rewardIcon.setVisibility(View.GONE);
        }
        contentText.setText(reply.getContent());
        // Each attached file becomes a 100 by 100 grid item; with no files the grid is left as it
        // was.
        if (!EmptyUtils.isEmpty(reply.getCommentFileList()) && reply.getCommentFileList().size() > 0) {
            List<AssImageInfo> imgList = new ArrayList<>();
            List<CommentFileListInfo> imgLinks = reply.getCommentFileList();
            for (int j = 0; j < reply.getCommentFileList().size(); j++) {
                AssImageInfo img = new AssImageInfo();
                img.setUrl(imgLinks.get(j).getUrl());
                img.setHeight(100);
                img.setWidth(100);
                imgList.add(img);
            }
            CommentImageAdapter imageAdapter = new CommentImageAdapter(this, imgList);
            imageGrid.setAdapter(imageAdapter);
        }

        // createTime is taken as epoch milliseconds.
        Date curDate = new Date();
        curDate.setTime(reply.getCreateTime());
        timeText.setText(DateUtils.formatTime(curDate));
        // starButton only displays the state; taps are handled by starImage, which is disabled
        // once the comment is already liked.
        starButton.setClickable(false);
        if (reply.getPraise() > 0) {
            starButton.setImageResource(com.brimeria.hongguo.R.drawable.ic_thumb_checked);
            starImage.setClickable(false);
            starImage.setOnClickListener(null);
        } else {
            starButton.setImageResource(com.brimeria.hongguo.R.drawable.ic_thumb_uncheck);
            starImage.setClickable(true);
        }
        if (!EmptyUtils.isEmpty(reply.getCommentCount())) {
            starCountText.setText(String.valueOf(reply.getCommentCount().getPraiseCount()));
        }
        // The official reply is HTML and is shown with its divider and logo; without it all three
        // are hidden.
        if (!TextUtils.isEmpty(reply.getOfficeReplyContent())) {
            dividerView.setVisibility(View.VISIBLE);
            officialReplyLogo.setVisibility(View.VISIBLE);
            officialReplyLayout.setVisibility(View.VISIBLE);
            officialReplyText.setText(Html.fromHtml(reply.getOfficeReplyContent()));
        } else {
            dividerView.setVisibility(View.GONE);
            officialReplyLogo.setVisibility(View.GONE);
            officialReplyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 回复别人评论成功
     */

    @Override
    public void onReplySuccess() {
        dismissProgressDialog();
        // 重置回复对象，之后的回复指向楼主
        parentCommentId = 0;
        replyUserId = 0;
        commentDetailContent.setText("");
        commentDetailContent.setHint(getString(com.brimeria.hongguo.R.string.saywhatwithme));
        commentDetailPhotoPicker.setPhotos(new ArrayList<String>());
        hasReplied = true;
        refreshEvent.addCommentSize++;
        reloadFirstPage();
        EventBus.getDefault().post(new ReplySuccessEvent());
        ToastUtils.show(this, com.brimeria.hongguo.R.string.reply_success);
    }

    /**
     * 点赞楼主评论返回
     */

    @Override
    public void onPraiseResult(boolean success) {
        // Shows the stored count plus one without changing currentReply, and stops further likes
        // until the next rebind.
        if (success) {
            if (currentReply != null && !EmptyUtils.isEmpty(currentReply.getCommentCount())) {
                starCountText.setText(String.valueOf(currentReply.getCommentCount().getPraiseCount() + 1));
            }
            starButton.playAnimation();
            starButton.setImageResource(com.brimeria.hongguo.R.drawable.ic_thumb_checked);
            starImage.setClickable(false);
            EventBus.getDefault().post(new ReplySuccessEvent());
            hasReplied = true;
            refreshEvent.isHostStar = true;
        }
    }

    /***
     * 评价失败
     */

    @Override
    public void onCommentError(String message) {
        // The phone binding message opens a confirm dialog; any other non-empty message is shown
        // as a toast, and an empty one only closes the progress dialog.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            if (TextUtils.equals("请先去绑定手机号码", message)) {
                ConfirmDialog.create(this,
                        "发表评论需要绑定手机号，是否立即绑定?",
                        "取消",
                        "立即绑定",
                        this::onDialogClick).show();
            } else {
                ToastUtils.show(this, message);
            }
        }
    }

    /**
     * Other button values do nothing here.
     */
    private void onDialogClick(DialogClickListener iDialog, int which) {
        // 3 为“立即绑定”按钮
        if (which == 3) {
            startActivity(new Intent(this, BindTelActivity.class));
        }
    }

    @Override
    public void setReplyPresenter(ReplyContract.ReplyPresenter replyPresenter) {
        // Rejects a null presenter.
        this.replyPresenter = PresenterUtils.checkNotNull(replyPresenter);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        // Subscriptions that use this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
