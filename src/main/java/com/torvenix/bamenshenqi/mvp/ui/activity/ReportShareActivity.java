/*
 * Lets the user report a shared game post. The header is filled from intent extras and the reason
 * list is fetched through the presenter; the user picks one reason, adds optional text and a
 * contact, and the report is submitted. The presenter answers through the CommentReportView
 * callbacks: showReportReasons replaces the list that selection and submission read, and
 * showReportResult closes the screen on success. A contact sent with a successful report is cached
 * per user and pre-filled next time. When an "appDetails" extra is present, the origin row is
 * hidden and the success message changes.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bamenshenqi.basecommonlib.entity.ReportReasonEntity;
import app.common.ImageLoaderUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import app.common.ToastUtils;
import com.bamenshenqi.basecommonlib.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.data.appdetails.AppInfoEntity;
import com.torvenix.bamenshenqi.data.comment.ReportDetailsInfo;
import com.torvenix.bamenshenqi.data.model.appinfo.CommonSuccessBean;
import com.torvenix.bamenshenqi.mvp.contract.CommentReportContract;
import com.torvenix.bamenshenqi.mvp.presenter.CommentReportPresenterImpl;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.ReportShareAdapter;
import com.torvenix.bamenshenqi.util.ContactCache;
import com.torvenix.bamenshenqi.util.PhoneUtils;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 举报动态页
 */
public class ReportShareActivity extends BamenActivity implements CommentReportContract.CommentReportView {

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.report_user_icon)
    CircleImageView reportUserIcon;
    @BindView(R.id.report_game_icon)
    ImageView reportGameIcon;
    @BindView(R.id.report_user_name)
    TextView reportUserName;
    @BindView(R.id.report_game_name)
    TextView reportGameName;
    @BindView(R.id.report_game_downloads)
    TextView reportGameDownloads;
    @BindView(R.id.report_game_size)
    TextView reportGameSize;
    @BindView(R.id.report_recyclerView)
    RecyclerView reportRecyclerView;
    @BindView(R.id.report_et)
    EditText reportEt;
    @BindView(R.id.et_report_phone)
    EditText etReportPhone;
    /**
     * These ids come from the "targetId", "userId" and "targetUserId" extras and read as 0 when
     * absent; targetId and targetUserId are sent with the report.
     */
    private long targetId;
    private long userId;
    private long targetUserId;
    private ReportShareAdapter reportShareAdapter;
    /**
     * Starts empty and is swapped for the presenter's list in showReportReasons; the selection
     * flags live on its entries.
     */
    private List<ReportReasonEntity> reportReasons = new ArrayList<>();
    /**
     * Set in release from the flagged entry; while it is empty, submission is blocked.
     */
    private String reason;
    private CommentReportContract.CommentReportPresenter reportPresenter;
    private ContactCache contactCache;
    /**
     * 整型默认值
     */
    private int defaultValue = 0;

    @BindView(R.id.linear_comefrom)
    LinearLayout linearComefrom;

    @Override
    public int getLayoutId() {
        return R.layout.report_share_activity;
    }

    @Override
    public void initData() {
        initViews();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initViews() {
        reportPresenter = new CommentReportPresenterImpl(this, this);
        contactCache = new ContactCache(this, "contact");
        Intent intent = getIntent();
        String appDetails = intent.getStringExtra("appDetails");
        // Only whether "appDetails" is empty matters, both here and in showReportResult.
        if (!TextUtils.isEmpty(appDetails)) {
            linearComefrom.setVisibility(View.GONE);
        }
        actionBar.setBackBtnResource(R.drawable.icon_back_black);
        actionBar.getBackBtn().setOnClickListener(v -> onBackClick(v));
        actionBar.setMiddleTitle(getString(R.string.report), com.torvenix.welfare.R.color.black_000000);
        //提交
        actionBar.setRightTitle(getString(R.string.submit), com.torvenix.welfare.R.color.black_000000);
        actionBar.getRightTitle().setOnClickListener(this::release);
        String gameIcon = intent.getStringExtra("gameIcon");
        ImageLoaderUtils.loadRoundedImage(this, gameIcon, reportGameIcon, 10);

        String gameName = intent.getStringExtra("gameName");
        reportGameName.setText(gameName);


        boolean newGame = intent.getBooleanExtra("newGame", false);
        // From 10000 up, counts are shown in 万 with one decimal: 12345 becomes "1.2万人在玩", or
        // "1.2万人预约" for a new game. Smaller counts other than 0 are shown as they are, and 0 hides
        // the line.
        int gameDownloads = intent.getIntExtra("gameDownloads", defaultValue);
        if (gameDownloads == 0) {
            reportGameDownloads.setVisibility(View.GONE);
        } else if (gameDownloads >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (newGame) {
                reportGameDownloads.setText(decimalFormat.format(gameDownloads * 1d / 10000) + "万人预约");
            } else {
                reportGameDownloads.setText(decimalFormat.format(gameDownloads * 1d / 10000) + "万人在玩");
            }

        } else {
            if (newGame) {
                reportGameDownloads.setText(gameDownloads + "人预约");
            } else {
                reportGameDownloads.setText(gameDownloads + "人在玩");
            }
        }

        String gameSize = intent.getStringExtra("gameSize");
        if (!TextUtils.isEmpty(gameSize)) {
            reportGameSize.setText(gameSize);
        }
        String nikeName = intent.getStringExtra("nikeName");
        reportUserName.setText(nikeName + "的分享");

        String userIcon = intent.getStringExtra("userIcon");
        ImageLoaderUtils.loadImage(this, userIcon, reportUserIcon);

        targetId = intent.getLongExtra("targetId", defaultValue);

        userId = intent.getLongExtra("userId", defaultValue);
        targetUserId = intent.getLongExtra("targetUserId", defaultValue);

        // The adapter starts with no data; reasons arrive later through showReportReasons.
        reportShareAdapter = new ReportShareAdapter(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        reportRecyclerView.setLayoutManager(linearLayoutManager);

        reportRecyclerView.setAdapter(reportShareAdapter);

        // Taps are applied to reportReasons by position, which matches the rows only because
        // showReportReasons gives both the same list.
        reportShareAdapter.setOnItemClickListener((adapter, view, position) -> onReasonSelected((BaseQuickAdapter) adapter, view, position));
        Map<String, Object> optionMap = CommonParams.getCommonParams(this);
        optionMap.put("module", "APP_SHARE");
        // The "APP_SHARE" module selects which reason list is requested; the reply goes to
        // showReportReasons.
        reportPresenter.fetchReportReasons(optionMap);

        reportEt.setOnTouchListener((v, event) -> disallowParentIntercept(v, event));
        // The phone field is pre-filled from the cache for the current user unless the cache
        // returns "-1".
        if (!TextUtils.equals("-1", contactCache.get((int) UserUtils.getUserInfo().userId))) {
            etReportPhone.setText(contactCache.get((int) UserUtils.getUserInfo().userId));
        }
    }
    private void onBackClick(View v) {
        finish();
    }
    private void onReasonSelected(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag before setting the tapped one keeps the choice single, so release
        // finds at most one flagged reason.
        Iterator iterator = reportReasons.iterator();
        while (iterator.hasNext()) {
            ReportReasonEntity reportReasonEntity = (ReportReasonEntity) iterator.next();
            reportReasonEntity.setFlag(false);
        }
        reportReasons.get(position).setFlag(true);

        adapter.notifyDataSetChanged();
    }

    private static boolean disallowParentIntercept(View v, MotionEvent event) {
        // While a finger is on the text box, ancestors are told not to intercept, so the box can
        // scroll its own content; lifting the finger hands touches back. Returning false leaves
        // normal EditText handling in place.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;

    }

    @OnClick(R.id.customer_service)
    public void customerService(View view) {
        PhoneUtils.call(this, "800012345");
    }

    private String contact;

    public void release(View view) {
        // If several entries were flagged the last would win, but onReasonSelected keeps only one.
        if (reportReasons != null && reportReasons.size() > 0) {
            for (ReportReasonEntity reportReasonEntity: reportReasons) {
                if (reportReasonEntity.isFlag()) {
                    reason = reportReasonEntity.getContent();
                }
            }
        }

        String supplementalReason = reportEt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {// 必填项
            ToastUtils.show(this, R.string.report_content);
            return;
        }
        // Supplemental text is rejected if it contains any character that emojiPattern matches.
        if (emojiPattern.matcher(supplementalReason).find()) {
            ToastUtils.show(this, R.string.emoji_is_unsupport);
            return;
        }
        contact = etReportPhone.getText().toString();
        // A contact is required only for the reason "涉及侵权"; for other reasons it is optional and
        // may be sent empty.
        if ("涉及侵权".equals(reason) && TextUtils.isEmpty(contact)) {
            ToastUtils.show(this, R.string.need_edit_link_way);
            return;
        }

        Map<String, Object> optionMap = CommonParams.getCommonParams(this);
        // A targetUserId of 2 sends systemModule "APP", and every other value sends "APP_SHARE".
        if (targetUserId == 2L) {
            optionMap.put("systemModule", "APP");
        } else {
            optionMap.put("systemModule", "APP_SHARE");
        }
        // Ids are sent as strings, and the presenter's reply arrives in showReportResult.
        optionMap.put("targetId", String.valueOf(targetId));
        optionMap.put("targetUserId", String.valueOf(targetUserId));
        optionMap.put("reason", reason);
        optionMap.put("supplementalReason", supplementalReason);
        optionMap.put("contact", contact);
        reportPresenter.submitReport(optionMap);
    }


    /**
     * Matches supplementary characters from U+1F000 to U+1F7FF, written here as two surrogate-pair
     * ranges, plus the range U+2600 to U+27FF.
     */
    Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public void showReportDetails(ReportDetailsInfo reportDetailsInfo) {

    }

    @Override
    public void showReportReasons(List<ReportReasonEntity> reportReasonEntityList) {
        // reportReasons and the adapter get the same list, so flags set in onReasonSelected are
        // both drawn by the adapter and read by release.
        reportReasons = reportReasonEntityList;
        reportShareAdapter.setNewData(reportReasonEntityList);
    }

    @Override
    public void showReportResult(CommonSuccessBean commonSuccessBean) {
        // On success, the contact is cached under the user id, a toast reports feedback or report
        // success depending on the "appDetails" extra, and the screen closes. On failure the
        // screen stays open so the user can submit again.
        if (commonSuccessBean.isReqResult()) {
            if (!TextUtils.isEmpty(contact)) {
                contactCache.put(String.valueOf(UserUtils.getUserInfo().userId), contact);
            }
            Intent intent = getIntent();
            String appdetails = intent.getStringExtra("appDetails");
            if (!TextUtils.isEmpty(appdetails)) {
                ToastUtils.show(this, "反馈成功");
            } else {
                ToastUtils.show(this, "举报成功");
            }
            finish();
        } else {
            ToastUtils.show(this, "举报失败");
        }
    }

    @Override
    public void showAppList(List<AppInfoEntity> appInfoEntities) {

    }

    @Override
    public void hideLoading() {

    }
}
