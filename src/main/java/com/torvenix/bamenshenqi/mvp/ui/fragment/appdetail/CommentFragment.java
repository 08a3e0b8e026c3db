/*
 * Shows one app's comment list under a header that holds the score summary and three sort tabs.
 * Each load sends two presenter requests, a paged list and the score, and the presenter reports
 * back through the CommentContract2.View callbacks. Loading, failure, network-error and empty
 * states are drawn by clearing the adapter and setting its empty view. Paging runs through the
 * adapter's load-more module and is tracked by pageNum and loadingMore. EventBus events patch a
 * single row after it changes elsewhere, or reload the list after a reply is posted.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bamenshenqi.basecommonlib.common.ActivityUtils;
import com.bamenshenqi.basecommonlib.utils.CheckUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import app.download.util.SystemUserCache;
import app.common.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.data.comment.CommentListInfo;
import com.torvenix.bamenshenqi.data.comment.CommentScore;
import com.torvenix.bamenshenqi.data.eventbus.RefreshCommentEvent;
import com.torvenix.bamenshenqi.data.events.ReplySuccessEvent;
import com.torvenix.bamenshenqi.mvp.contract.CommentContract2;
import com.torvenix.bamenshenqi.mvp.presenter.CommentPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.CommentReportActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.AppCommentAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.MessageLoadMoreView;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论fragment
 */

public class CommentFragment extends BaseLazyFragment implements View.OnClickListener, CommentContract2.View {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommentContract2.Presenter mPresenter;
    /**
     * Read from the arguments in initView; it stays at -1 when the bundle has no "appId" key, and
     * is sent as "id" in both requests.
     */
    private int appId;
    private AppCommentAdapter adapter;
    /**
     * 1-based page number sent to the server; resetPage sets it back to 1 and loadMore moves it
     * forward.
     */
    private int pageNum = 1;
    /**
     * Page size for the request; showCommentList also uses it to spot a short first page that ends
     * paging.
     */
    private int pageSize = 10;
    //排序方式1默认排序 2最新 3最热
    private int sortType = 1;
    //分数
    private TextView allStarText, boardText, boardContentText;
    private LinearLayout oneStarLayout, twoStarLayout, threeStarLayout, fourStarLayout, fiveStarLayout, linearComment;
    private View scoreView;

    // 默认排序 最新 最热 分数隐藏
    private TextView defaultTab, newestTab, hottestTab;
    private LinearLayout scoreLayout, progressLayout;
    private TextView noScoreText;

    //加载更多失败时为true，重试时不增加页码
    private boolean loadingMore;

    /**
     * Use this factory so the app id is in the arguments before initView reads it.
     */
    public static CommentFragment newInstance(int appId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // The register is guarded because initView can run again on the same instance, and
        // registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        // Without arguments appId keeps its default of 0.
        if (!EmptyUtils.isEmpty(getArguments())) {
            //给appId赋值
            appId = getArguments().getInt("appId", -1);

        }
        mPresenter = new CommentPresenter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data and gets the presenter, so item widgets can call it
        // directly.
        adapter = new AppCommentAdapter(null, mPresenter);
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        recyclerView.setAdapter(adapter);
        // SmartRefreshLayout's own load-more is turned off because paging is handled by the
        // adapter's load-more module below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListInfo item = (CommentListInfo) adapter.getData().get(position);
                if (!EmptyUtils.isEmpty(item)) {
                    openCommentDetail(item, position);
                }
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListInfo item = (CommentListInfo) adapter.getData().get(position);
                // The reply icon and the "view all" link open the same detail screen as tapping
                // the row.
                if (view.getId() == R.id.comment_item_reply_img || view.getId() == R.id.tv_view_all_comments) {
                    if (!EmptyUtils.isEmpty(item)) {
                        openCommentDetail(item, position);
                    }
                } else if (view.getId() == R.id.comment_item_report) {
                    //举报留言逻辑判断
                    if (!SystemUserCache.getUser().loggedIn) {
                        //没有登陆跳转登陆页
                        ToastUtils.show(getContext(), getString(com.torvenix.welfare.R.string.not_logged_in));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        // Return here so a logged-out user is only sent to login and never reaches
                        // the report screen.
                        return;
                    }
                    //举报留言跳转
                    startActivity(new Intent(getActivity(), CommentReportActivity.class).putExtra("commentId", item.getId()));
                }
            }
        });
        // Each load-more trigger goes to loadMore, which decides whether to move to the next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        //展示消息提示的加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        // The header takes adapter position 0, so every data index is one less than its adapter
        // position; refreshAdapter relies on this.
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 创建评分头布局
     *
     * @return View
     */
    private View createHeaderView() {
        View mHeaderView = getLayoutInflater().inflate(R.layout.commentheaderview, (ViewGroup) recyclerView.getParent(), false);
        scoreView = mHeaderView.findViewById(R.id.comment_score);
        allStarText = mHeaderView.findViewById(R.id.comment_allstar);
        boardText = mHeaderView.findViewById(R.id.comment_board);
        boardContentText = mHeaderView.findViewById(R.id.comment_board_content);
        linearComment = mHeaderView.findViewById(R.id.linear_comment);
        oneStarLayout = mHeaderView.findViewById(R.id.comment_one);
        twoStarLayout = mHeaderView.findViewById(R.id.comment_two);
        threeStarLayout = mHeaderView.findViewById(R.id.comment_three);
        fourStarLayout = mHeaderView.findViewById(R.id.comment_four);
        fiveStarLayout = mHeaderView.findViewById(R.id.comment_five);

        defaultTab = mHeaderView.findViewById(R.id.tv_default);
        newestTab = mHeaderView.findViewById(R.id.tv_newest);
        hottestTab = mHeaderView.findViewById(R.id.tv_hottest);

        scoreLayout = mHeaderView.findViewById(R.id.linear_score);
        progressLayout = mHeaderView.findViewById(R.id.linear_progress);
        noScoreText = mHeaderView.findViewById(R.id.tv_no_score);

        defaultTab.setOnClickListener(this);
        newestTab.setOnClickListener(this);
        hottestTab.setOnClickListener(this);

        return mHeaderView;
    }

    @Override
    protected void lazyLoad() {
        // The loading view is shown only on this first lazy load; a tab switch or reply refresh
        // calls resetPage and keeps the current rows until the result comes back.
        super.lazyLoad();
        showLoadingView();
        loadComments();
    }


    /**
     * Restarts from page 1 with the current sortType; showCommentList then replaces the data
     * because the presenter reports it as a refresh.
     */
    public void resetPage() {
        pageNum = 1;
        loadComments();
    }
    private void loadMore() {
        // After a failed page, loadingMore is true, so pageNum stays the same and the same page is
        // requested again. Example: page 2 fails, onLoadMoreFail sets the flag, the next trigger
        // asks for page 2 again instead of 3.
        if (!loadingMore) pageNum++;
        if (adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        loadComments();
    }
    /**
     * Every call, including each load-more page, also asks for the score again, so the header
     * keeps up with the list.
     */
    public void loadComments() {
        Map<String, Object> params = CommonParams.getCommonParams(getContext());
        params.put("sortType", sortType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("id", appId);
        mPresenter.getCommentList(params);
        Map<String, Object> paramsGrade = CommonParams.getCommonParams(getContext());
        paramsGrade.put("id", appId);
        mPresenter.getCommentScore(paramsGrade);
    }


    @Override
    public void showLoadingView() {
        if (recyclerView != null)
            showStateView(LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.loadsir_layout_loading, (ViewGroup) recyclerView.getParent(), false));
    }

    @Override
    public void showLoadFailure(String msg) {
        // Stops once the host activity is destroyed, so no views are inflated for a screen that is
        // gone.
        if (ActivityUtils.isDestroyed(getActivity())) return;
        if (recyclerView != null) {
            View failureView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            showStateView(failureView);
            TextView reTry = failureView.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry starts over from page 1 and does not continue the page that failed.
            reTry.setOnClickListener(this::retryLoad);
        }
    }

    private void retryLoad(View view) {
        showLoadingView();
        resetPage();
    }

    @Override
    public void showEmptyView() {
        // The flag is cleared before the destroyed check, so the next load-more moves forward a
        // page even when nothing is drawn.
        loadingMore = false;
        if (ActivityUtils.isDestroyed(getActivity())) return;
        if (recyclerView != null)
            showStateView(LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_empty_comment, (ViewGroup) recyclerView.getParent(), false));
    }

    @Override
    public void showNetworkError() {
        if (ActivityUtils.isDestroyed(getActivity())) return;
        if (recyclerView != null) {
            View networkErrorView = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            showStateView(networkErrorView);
            TextView reTry = networkErrorView.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
            reTry.setOnClickListener(this::retryEmpty);
        }
    }
    private void retryEmpty(View view) {
        showLoadingView();
        resetPage();
    }
    @Override
    public void onLoadMoreFail() {
        // Makes the next loadMore call ask for the same page again.
        loadingMore = true;
        if (adapter != null)
            adapter.getLoadMoreModule().loadMoreFail();
    }
    @Override
    public void onLoadMoreEnd() {
        loadingMore = false;
        if (adapter != null)
            adapter.getLoadMoreModule().loadMoreEnd();
    }
    private void showStateView(View view) {
        if (adapter != null) {
            // The rows are cleared first so that the empty view, which the adapter shows only when
            // it has no data, becomes visible.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
    @Override
    public void showCommentScore(CommentScore commentScore) {
        if (!EmptyUtils.isEmpty(commentScore)) {
            // The average is set as text, so getAverageScore must return a string or a string
            // resource id.
            allStarText.setText(commentScore.getAverageScore());
            bindScoreRow(oneStarLayout, commentScore.getOneStarRatio(), "1", 1);
            bindScoreRow(twoStarLayout, commentScore.getTwoStarRatio(), "2", 2);
            bindScoreRow(threeStarLayout, commentScore.getThreeStarRatio(), "3", 3);
            bindScoreRow(fourStarLayout, commentScore.getFourStarRatio(), "4", 4);
            bindScoreRow(fiveStarLayout, commentScore.getFiveStarRatio(), "5", 5);
            //评论数目小于五隐藏评分
            if (commentScore.getCommentCount() < 5) {
                // These views are only ever hidden here, never shown again; a later score with
                // five or more comments leaves them hidden.
                scoreLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                noScoreText.setVisibility(View.VISIBLE);
            }
            scoreView.setVisibility(View.VISIBLE);
            linearComment.setVisibility(View.VISIBLE);
        } else {
            // A null or empty score hides both the header score block and the comment section.
            scoreView.setVisibility(View.GONE);
            linearComment.setVisibility(View.GONE);
        }
    }
    /**
     * Fills one star row. The percentage string is shown as is, and its number sets the bar.
     * Example: "35%" shows "35%" and sets progress 35. An empty string sets progress 0.
     */
    private void bindScoreRow(LinearLayout parentLayout, String radioStr, String scoreStr, int scoreLevel) {
        ProgressBar mProgress = parentLayout.findViewById(R.id.comment_progress);
        TextView mScore = parentLayout.findViewById(R.id.comment_score);
        mScore.setText(scoreStr);
        if (!TextUtils.isEmpty(radioStr)) {
            // Only "%" is removed before parsing, so any other non-digit text makes parseInt
            // throw.
            mProgress.setProgress(Integer.parseInt(radioStr.replace("%", "")));
        } else {
            mProgress.setProgress(0);
        }
        setStarDrawable(mProgress, scoreLevel);
        TextView radio = parentLayout.findViewById(R.id.comment_percent);
        radio.setText(radioStr);
    }
    /**
     * Levels 1 to 5 pick index 0 to 4 of the drawable array, so each star row gets its own bar
     * style. A level of 0 or below clears the drawable.
     */
    public void setStarDrawable(ProgressBar mProgress, int scoreLevel) {
        if (scoreLevel > 0) {
            int[] progressDrawables = new int[]{
                    R.drawable.bm_progress_drawable,
                    R.drawable.bm_progress_drawable_two,
                    R.drawable.bm_progress_drawable_three,
                    R.drawable.bm_progress_drawable_four,
                    R.drawable.bm_progress_drawable_five,
            };
            // getResources needs the fragment to be attached; when it is not, the bar keeps its
            // old drawable.
            if (isAdded())
                mProgress.setProgressDrawable(getResources().getDrawable(progressDrawables[scoreLevel - 1]));
        } else {
            mProgress.setProgressDrawable(null);
        }
    }
    @Override
    public void showCommentList(boolean refresh, List<CommentListInfo> list) {
        // Any list result counts as a success, so a later loadMore moves on to the next page.
        loadingMore = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) return;
        // A refresh swaps in the whole list. A later page is appended only when it has rows, which
        // means list must not be null here.
        if (refresh) {adapter.setNewData(list);}
        else {if (list.size() > 0)adapter.addData(list);}
        final int downloadCount = list != null ? list.size() : 0;
        // A first page with fewer than pageSize rows ends paging and hides the end view (for
        // example, 7 of 10). Later pages always end in loadMoreComplete, so stopping after page 1
        // relies on onLoadMoreEnd.
        if (refresh && downloadCount < pageSize) adapter.getLoadMoreModule().loadMoreEnd(true);
        else adapter.getLoadMoreModule().loadMoreComplete();
    }
    @Override
    public void setPresenter(CommentContract2.Presenter presenter) {
        // Replaces the presenter created in initView. The adapter keeps the presenter it was built
        // with.
        this.mPresenter = CheckUtils.checkNotNull(presenter);
    }
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Requests bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
    /**
     * The detail screen gets the list position so it can post a RefreshCommentEvent for this same
     * row when it returns.
     */
    private void openCommentDetail(CommentListInfo item, int position) {
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        // The target id is sent as a string under "appId", unlike the int keys beside it.
        bundle.putString("appId", String.valueOf(item.getTargetId()));
        bundle.putInt("commentId", item.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise", item.getPraise());
        bundle.putInt("whetherBiu", item.getWhetherBiu());
        // A comment with no reward sends 0 points.
        bundle.putInt("rewardPoints", !EmptyUtils.isEmpty(item.getCommentReward()) ? item.getCommentReward().getAmount() : 0);
        bundle.putBoolean("isThematic", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * 子列表刷新事件
     */
    @Subscribe(sticky = true)
    public void refreshAdapter(RefreshCommentEvent refreshCommentEvent) {
        // The sticky event is removed at once so it is not delivered again when this fragment or
        // another subscriber registers later.
        EventBus.getDefault().removeStickyEvent(refreshCommentEvent);
        // Reply counts change only when replies were added; the position is an index into the
        // adapter's data, without the header.
        if (refreshCommentEvent.addCommentSize != 0)
            adapter.getData().get(refreshCommentEvent.position).getCommentCount().setReplyCount(adapter.getData().get(refreshCommentEvent.position).getCommentCount().getReplyCount() + refreshCommentEvent.addCommentSize);
        // A like from the host adds exactly one to the praise count. When isHostStar is false, the
        // count and the praise flag stay as they are.
        adapter.getData().get(refreshCommentEvent.position).getCommentCount().setPraiseCount(adapter.getData().get(refreshCommentEvent.position).getCommentCount().getPraiseCount() + (refreshCommentEvent.isHostStar ? 1 : 0));
        adapter.getData().get(refreshCommentEvent.position).setPraise(refreshCommentEvent.isHostStar ? 1 : adapter.getData().get(refreshCommentEvent.position).getPraise());
        // The +1 skips the header row to reach this comment's adapter position.
        adapter.notifyItemChanged(refreshCommentEvent.position + 1);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, which matches registering in initView, so events stop once the
        // fragment is gone.
        if (EventBus.getDefault().isRegistered(this)) {EventBus.getDefault().unregister(this);}
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_default:
                //默认排序
                defaultTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.main_color));
                newestTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                hottestTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                // Each tab colours itself as selected, greys the other two, sets the sort type (1
                // default, 2 newest, 3 hottest) and reloads from page 1.
                sortType = 1;
                resetPage();
                break;
            case R.id.tv_newest:
                //按时间最新
                defaultTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                newestTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.main_color));
                hottestTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                sortType = 2;
                resetPage();
                break;
            case R.id.tv_hottest:
                //按热度最热
                defaultTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                newestTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                hottestTab.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.main_color));
                sortType = 3;
                resetPage();
                break;
            default:
                break;
        }
    }
    /**
     * After a reply succeeds, the list reloads from page 1 with the current sort.
     */
    @Subscribe
    public void onEvent(ReplySuccessEvent event) {
        //更新刷新界面
        resetPage();
    }
}
