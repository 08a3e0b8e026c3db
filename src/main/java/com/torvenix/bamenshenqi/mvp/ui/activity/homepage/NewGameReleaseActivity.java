/*
 * Lists new game releases in a paged RecyclerView under sticky date headers, with pull-to-refresh
 * and load-more. refresh and loadMore set pageNum and call requestPage, which sends pageNum and
 * PAGE_SIZE through AppListPresenter; results come back through the View2 callbacks, which fill
 * the adapter or show loading, empty or error pages inside it. Download events from EventBus are
 * passed through a Handler to update item progress and state, and task or download-state changes
 * recompute the title bar's download dot. EventBus registration starts in initViews and ends in
 * onDestroy.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.homepage;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bamenshenqi.basecommonlib.common.ActivityHelper;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.torvenix.bamenshenqi.data.appdetails.AppInfoEntity;
import com.torvenix.bamenshenqi.mvp.contract.AppListContract;
import com.torvenix.bamenshenqi.mvp.presenter.AppListPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.AppListByDateAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.BmHomepageDetailTitleView;
import com.torvenix.bamenshenqi.widget.StickyDecoration;
import app.core.download.data.event.DownloadStateEvent;
import com.torvenix.downframework.android.event.TaskFailedEvent;
import com.torvenix.downframework.android.event.TaskProgressEvent;
import com.torvenix.downframework.android.event.TaskRemovedEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameReleaseActivity extends BamenActivity implements AppListContract.View2 {
    /**
     * Message codes for handleMessage; each message carries the event's data object.
     */
    private static final int MSG_TASK_PROGRESS = 1;
    private static final int MSG_TASK_FAILED = 2;
    private static final int MSG_TASK_REMOVED = 3;
    /**
     * A first page shorter than this ends load-more at once.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler(this::handleMessage);
    private BmHomepageDetailTitleView titleView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AppListByDateAdapter adapter;
    private AppListContract.Presenter presenter;
    /**
     * Set true only by showLoadMoreFail so the next loadMore keeps pageNum and asks for the failed
     * page again; successful, empty and end results clear it.
     */
    private boolean loadingMore;
    /**
     * One-based; refresh resets it to 1.
     */
    private int pageNum = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_game_release;
    }

    @Override
    public void initViews() {
        // Events can arrive before the adapter exists, which is why every event handler checks
        // adapter for null.
        EventBus.getDefault().register(this);
        titleView = findViewById(R.id.title_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        presenter = new AppListPresenter(this, this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title");
            titleView.setMiddleTitle(title, com.torvenix.welfare.R.color.black_000000);
        }

        titleView.setBackBtnResource(R.drawable.icon_back);
        titleView.getBackBtn().setOnClickListener(this::onBackClick);

        // Touches only titleView, so it can run before the adapter is built.
        refreshDownloadState();

        initAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new StickyDecoration(this) {
            @Override
            public String getGroupName(int position) {
                // Returns the item's date as its group name, or an empty string when the position
                // is past the data or the date is empty.
                return adapter == null || position >= adapter.getData().size() ? "" : TextUtils.isEmpty(adapter.getData().get(position).getDate()) ? "" : adapter.getData().get(position).getDate();
            }
        });

        // The cast picks the OnRefreshListener overload for the lambda.
        refreshLayout.setOnRefreshListener((OnRefreshListener) v -> onRefresh(v));
        showLoading();
        refresh();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 刷新加载
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    /**
     * 刷新是否有下载任务
     */
    private void refreshDownloadState() {
        List<AppInfo> itemMode = BMDownloadService.getInstance(getApplicationContext()).getAllTasks();
        boolean needShowRoundPoint = false;
        if (itemMode != null)
            for (int i = 0; i < itemMode.size(); i++) {
                // A task counts as active when its state is in 0..4 or its appstatus is 3; state 2
                // shows the dot, state 5 with appstatus 0 does not. One match is enough, and a
                // null task list leaves the dot hidden.
                if (itemMode.get(i).getState() < 5 && itemMode.get(i).getState() >= 0
                        || itemMode.get(i).getAppstatus() == 3) {
                    needShowRoundPoint = true;
                }
            }

        if (needShowRoundPoint) {// 红点展示
            if (titleView != null) titleView.setHasDownload(true);
        } else {// 红点隐藏
            if (titleView != null) titleView.setHasDownload(false);
        }
    }

    private void initAdapter() {
        // Starts with no data; the load-more listener is tied to recyclerView, so recyclerView
        // must already be found.
        adapter = new AppListByDateAdapter(this, null);
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
    }

    private void refresh() {
        pageNum = 1;
        // Load-more is switched off while page 1 is requested, so a scroll to the bottom cannot
        // send a second request alongside it.
        if (adapter != null) adapter.setEnableLoadMore(false);
        requestPage();
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        // After page 2 loads, loadMore asks for page 3; if that fails, loadingMore is true and the
        // next loadMore asks for page 3 again.
        if (!loadingMore) pageNum++;
        if (adapter != null) adapter.setEnableLoadMore(true);
        requestPage();
    }

    /**
     * 具体加载数据请求
     */
    private void requestPage(){
        // Common request params plus pageNum and pageSize as strings; nothing is sent while
        // presenter is null.
        if (presenter != null) {
            Map<String, Object> paramsMap = CommonParams.getParams(this);
            paramsMap.put("pageNum", String.valueOf(pageNum));
            paramsMap.put("pageSize", String.valueOf(PAGE_SIZE));
            presenter.getAppList(paramsMap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showAppList(boolean refresh, List<AppInfoEntity> data) {
        loadingMore = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) return;
        // A refresh result replaces the list and a later page is appended.
        if (refresh) {
            adapter.setNewData(data);
        } else {
            if (data.size() > 0)
                adapter.addData(data);
        }
        int size = data != null ? data.size() : 0;
        // A refresh returning 7 items (fewer than 10) ends load-more at once; a later page, short
        // or not, only completes it, and the list ends when showLoadMoreEnd is called.
        if (refresh && size < PAGE_SIZE) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    /**
     * 展示正在加载的页面
     */
    @Override
    public void showLoading() {
        if (recyclerView != null) {
            // Inflated against the list's parent for layout params but not attached;
            // showPlaceholder makes it the adapter's empty view.
            View loadingPage = getLayoutInflater().inflate(com.torvenix.welfare.R.layout.loadsir_layout_loading, (ViewGroup) recyclerView.getParent(), false);
            showPlaceholder(loadingPage);
        }
    }

    /**
     * 展示数据为空
     */
    @Override
    public void showEmpty() {
        loadingMore = false;
        refreshLayout.finishRefresh(true);
        // No page is inflated for an activity that is already finishing.
        if (ActivityHelper.isFinished(this)) return;
        if (refreshLayout != null) {
            View emptyPage = LayoutInflater.from(this).inflate(com.torvenix.welfare.R.layout.loadsir_layout_empty, (ViewGroup) recyclerView.getParent(), false);
            showPlaceholder(emptyPage);
        }
    }


    /**
     * 展示加载失败的页面
     *
     * @param message 提示错误信息
     */
    @Override
    public void showError(String message) {
        refreshLayout.finishRefresh(false);
        if (ActivityHelper.isFinished(this)) return;
        if (recyclerView != null) {
            View errorPage;
            // No connection gives the LoadSir error layout, otherwise the load-failure layout;
            // both need a view with id id_tv_defaultPage_loadFailure_reTry because the lookup
            // result is used directly.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                errorPage = LayoutInflater.from(this).inflate(com.torvenix.welfare.R.layout.loadsir_layout_error, (ViewGroup) recyclerView.getParent(), false);
            } else {
                errorPage = LayoutInflater.from(this).inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            }
            showPlaceholder(errorPage);
            errorPage.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(this::onRetryClick);

        }


    }

    private void onRetryClick(View view) {
        // Retry restarts from page 1 behind the loading page.
        showLoading();
        refresh();
    }

    /**
     * 加载错误后的提示与相关操作
     */
    @Override
    public void showLoadMoreFail() {
        loadingMore = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null)
            adapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreEnd() {
        loadingMore = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null)
            adapter.loadMoreEnd();
    }

    /**
     * Clearing the data lets the adapter show the given view in place of the list; load-more is
     * switched back on afterwards.
     */
    private void showPlaceholder(View status) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(status);
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * A null obj or an unknown code is ignored; returning false leaves the message unhandled by
     * this callback.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TASK_PROGRESS:
                if (msg.obj != null) {
                    onTaskProgress(msg.obj);
                }
                break;
            case MSG_TASK_FAILED:
                if (msg.obj != null) {
                    onTaskFailed(msg.obj);
                }
                break;
            case MSG_TASK_REMOVED:
                if (msg.obj != null) {
                    onTaskRemoved(msg.obj);
                }
                break;
        }
        return false;
    }

    /**
     * 任务进度提示
     */
    @Subscribe
    public void onEvent(TaskProgressEvent event) {
        // Progress and failure events use EventBus's default thread mode, so they go through the
        // handler before touching the adapter.
        Object obj = event.data;
        Message msg = new Message();
        msg.what = MSG_TASK_PROGRESS;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * 任务加载失败
     */
    @Subscribe
    public void onEvent(TaskFailedEvent event) {
        Message msg = new Message();
        msg.what = MSG_TASK_FAILED;
        msg.obj = event.data;
        handler.sendMessage(msg);
    }

    /**
     * 任务删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskRemovedEvent event) {
        // The dot updates at once on the main thread, while the item update runs on a later pass
        // through the handler.
        refreshDownloadState();

        Message msg = new Message();
        msg.what = MSG_TASK_REMOVED;
        msg.obj = event.data;
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadStateEvent event) {
        refreshDownloadState();
    }

    /**
     * Casts to AppInfo, so any other payload type throws ClassCastException; the result is always
     * 0.
     */
    public int onTaskProgress(Object object) {
        if (adapter != null) {
            AppInfo data = (AppInfo) object;
            adapter.updateProgress(data);
        }
        return 0;
    }

    public void onTaskFailed(Object object) {
        AppInfo data = (AppInfo) object;
        if (adapter != null) {
            adapter.updateState(data);
        }
    }

    /**
     * Removal refreshes the item's state the same way a failure does.
     */
    public void onTaskRemoved(Object object) {
        AppInfo data = (AppInfo) object;
        if (adapter != null) {
            adapter.updateState(data);
        }
    }
}
