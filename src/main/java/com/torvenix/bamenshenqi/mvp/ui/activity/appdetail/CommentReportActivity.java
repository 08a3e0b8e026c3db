/*
 * Shows one comment the user wants to report, lets them choose a single reason and add optional
 * text, then sends the report through the presenter. initData reads commentId, sets up both lists
 * and fires two presenter requests; their answers come back through showReportDetails and
 * showReasons. The chosen reason is held only in the flag of each ReportReasonEntity inside
 * reportAdapter: onReasonClicked writes it and submitReport reads it. A throttled tap on the
 * action bar's right title runs submitReport, and onReportSuccess closes the screen.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.melvoto.config.ClickConfig;
import app.common.ImageLoaderUtils;
import com.bamenshenqi.basecommonlib.entity.ReportReasonEntity;
import app.common.ToastUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.data.appdetails.AppInfoEntity;
import com.torvenix.bamenshenqi.data.comment.ReportDetailsInfo;
import com.torvenix.bamenshenqi.data.model.appinfo.CommonSuccessBean;
import com.torvenix.bamenshenqi.mvp.contract.CommentReportContract;
import com.torvenix.bamenshenqi.mvp.presenter.CommentReportPresenterImpl;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.CommentReportAdapter;
import com.torvenix.bamenshenqi.mvp.ui.adapter.ReportShareAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class CommentReportActivity extends BamenActivity implements CommentReportContract.CommentReportView {
    private CommentReportContract.CommentReportPresenter presenter;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(com.torvenix.welfare.R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_comment_content)
    ExpandableTextView mTvCommentContent;
    @BindView(R.id.recycler_img)
    RecyclerView mRecyclerImg;
    @BindView(R.id.recycler_reason)
    RecyclerView mRecyclerReason;
    @BindView(R.id.report_et)
    EditText mReportEt;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;

    private ReportShareAdapter reportAdapter;
    private CommentReportAdapter commentFileAdapter;
    /**
     * Falls back to -1 when the launching intent has no commentId extra. The value is sent
     * unchanged in both the details request and the report.
     */
    private int commentId;
    /**
     * Created once in initData so that showReportDetails can remove and re-add the same instance.
     */
    private GridLayoutDivider gridDivider;

    /**
     * Used with find(), so a single matching character anywhere in the supplementary text blocks
     * submission.
     */
    private Pattern emojiPattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public int getLayoutId() {
        return R.layout.comment_report_activity;
    }

    @Override
    public void initData() {
        commentId = getIntent().getIntExtra("commentId", -1);
        presenter = new CommentReportPresenterImpl(this, this);
        // Starts with no data; the reason list is filled later by showReasons.
        reportAdapter = new ReportShareAdapter(null);
        gridDivider = new GridLayoutDivider(this,3, 0xFFFAFAFA);
        // Uses three columns, matching the span count given to gridDivider.
        mRecyclerImg.setLayoutManager(new GridLayoutManager(this,3));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerReason.setLayoutManager(manager);
        mRecyclerReason.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener((adapter, view, i) -> onReasonClicked(adapter, view, i));
        // Each request gets its own CommonParams map, so the id and module keys never end up in
        // the same request.
        Map<String, Object> detailParams = CommonParams.create(this);
        detailParams.put("id", commentId);
        presenter.getReportDetails(detailParams);
        Map<String, Object> reasonParams = CommonParams.create(this);
        reasonParams.put("module", "COMMENT_ACCUSATION");
        presenter.getReportReasons(reasonParams);
        initActionBar();
        bindSubmitClick();
    }

    /**
     * Keeps the choice single by clearing every flag before setting the tapped row. For example,
     * flags false,true,false and a tap on position 2 give false,false,true. notifyDataSetChanged
     * then redraws all rows so the old row loses its mark.
     */
    private void onReasonClicked(BaseQuickAdapter adapter, View view, int i) {
        for (ReportReasonEntity entity : reportAdapter.getData()) {
            entity.setFlag(false);
        }
        reportAdapter.getData().get(i).setFlag(true);
        reportAdapter.notifyDataSetChanged();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.icon_back_black);
        actionBar.setMiddleTitle(getString(R.string.report), com.torvenix.welfare.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(view -> onBackClicked(view));
        actionBar.setRightTitle(getString(R.string.submit), com.torvenix.welfare.R.color.black_000000);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @SuppressLint("CheckResult")
    private void bindSubmitClick() {
        // throttleFirst lets through only the first tap in each ClickConfig.THROTTLE_SECONDS
        // window, so fast repeated taps send one report.
        RxView.clicks(actionBar.getRightTitle()).throttleFirst(ClickConfig.THROTTLE_SECONDS, TimeUnit.SECONDS)
                .subscribe(o -> submitReport(o));
    }

    private void submitReport(Object o) throws Exception {
        // Takes the content of the flagged reason. onReasonClicked keeps at most one row flagged,
        // and content stays null when no row is flagged or the list is empty.
        String content = null;
        if (reportAdapter.getData().size() > 0) {
            for (ReportReasonEntity entity : reportAdapter.getData()) {
                if (entity.isFlag()) {
                    content = entity.getContent();
                }
            }
        }
        String details = mReportEt.getText().toString().trim();
        // The reason is checked before the emoji test, and the supplementary text may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请选择举报内容");
            return;
        }
        if (emojiPattern.matcher(details).find()) {
            ToastUtils.show(this, R.string.emoji_is_unsupport);
            return;
        }

        Map<String, Object> params = CommonParams.create(this);
        params.put("commentId", commentId);
        params.put("content",content);
        params.put("supplementalReason",details);
        presenter.reportComment(params);
    }

    @Override
    public void showReasons(List<ReportReasonEntity> reasonInfos) {
        // setNewData replaces the list, so any selection made on the earlier entities is dropped.
        reportAdapter.setNewData(reasonInfos);
    }

    @Override
    public void showAppInfoList(List<AppInfoEntity> appInfoEntities) {

    }

    @Override
    public void showReportDetails(ReportDetailsInfo reportDetailsInfo) {
        ImageLoaderUtils.displayAvatar(this, reportDetailsInfo.getAvatar(), mIvUserIcon);
        mTvUserName.setText(reportDetailsInfo.getNickname());
        mTvCommentContent.setText(reportDetailsInfo.getContent());
        // The image grid is set up only when the comment has files; otherwise mRecyclerImg keeps
        // the visibility the layout gives it.
        if (reportDetailsInfo.getCommentFiles() != null && reportDetailsInfo.getCommentFiles().size() > 0) {
            commentFileAdapter = new CommentReportAdapter(reportDetailsInfo.getCommentFiles());
            mRecyclerImg.setHasFixedSize(false);
            mRecyclerImg.setNestedScrollingEnabled(false);
            // Removing before adding keeps a single divider even if details arrive more than once.
            mRecyclerImg.removeItemDecoration(gridDivider);
            mRecyclerImg.addItemDecoration(gridDivider);
            commentFileAdapter.setNewData(reportDetailsInfo.getCommentFiles());
            mRecyclerImg.setAdapter(commentFileAdapter);
            mRecyclerImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCommonSuccess(CommonSuccessBean successBean) {

    }

    @Override
    public void onReportSuccess() {
        // The screen stays open until this success callback runs.
        ToastUtils.show(this, "举报成功");
        finish();
    }
}
