/*
 * Shows expired, unclaimed task rewards as a paged list with pull-to-refresh and load-more, and
 * lets the user claim one reward or all of them. initData wires the screen in a fixed order:
 * findViews first, because bindEvents and setupViews dereference the views, adapter and presenter
 * it assigns. onResume, refresh, load-more and reload all go through loadData, which shows a
 * loading state and asks the presenter for the current page. The presenter answers through
 * showList, showReceiveResult and showReceiveAllResult. The page and selectedPosition fields carry
 * state between these requests and their callbacks.
 */
package com.torvenix.welfare.mvp.view.activity;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.ui.dialog.DialogFactory;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import app.common.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity;
import account.local.LoadSirHelper;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.forum.view.ErrorCallback;
import com.torvenix.bamenshenqi.forum.view.LoadingCallback;
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback;
import com.torvenix.welfare.R;
import com.torvenix.welfare.adapter.UnclaimedAdapter;
import com.torvenix.welfare.bean.LoadUserPointBus;
import com.torvenix.welfare.bean.UnclaimedListBean;
import com.torvenix.welfare.mvp.contract.UnclaimedConTract;
import com.torvenix.welfare.mvp.presenter.UnclaimedPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 过期未领取的任务奖励列表
 */
public class UnclaimedActivity extends BmBaseActivity implements UnclaimedAdapter.OnItemReceiveClickListener, UnclaimedConTract.View {

    private UnclaimedAdapter adapter;
    private BamenActionBar actionBar;
    private RecyclerView recyclerView;
    private UnclaimedPresenter presenter;
    private View receiveButton;
    /**
     * Adapter index of the row whose claim was last tapped; -1 means none. showReceiveResult
     * removes this row when the claim succeeds.
     */
    private int selectedPosition = -1;
    private int flag = 0;
    /**
     * One-based page counter: reset to 1 on refresh and resume, incremented on load-more, and read
     * by showList to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * showList compares each page's size with this value to decide whether another page may exist.
     */
    private int pageSize = 15;
    private SmartRefreshLayout refreshLayout;
    private LoadService loadService;

    @Override
    public void initView() {
    }

    @Override
    public String getPageName() {
        return "过期领取";
    }

    @Override
    public void initData() {
        findViews();
        bindEvents();
        setupViews();
    }


    @SuppressLint("CheckResult")
    private void bindEvents() {
        // throttleFirst passes the first click and drops any further clicks in the next 2 seconds,
        // so a double tap acts only once.
        RxView.clicks(actionBar.getBackBtn())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onBackClicked);

        RxView.clicks(receiveButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onReceiveClicked);
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    private void onReceiveClicked(Object o) throws Exception {
        presenter.receiveAll();
    }

    private void findViews() {
        actionBar = findViewById(R.id.ab_daily_task);
        recyclerView = findViewById(R.id.rv_unclaimed);
        // Starts with no data; rows arrive later through showList.
        adapter = new UnclaimedAdapter(null);
        adapter.setOnItemReceiveClickListener(this);
        presenter = new UnclaimedPresenter(this,this);
        receiveButton = findViewById(R.id.btn_unclaimed_receive);
    }

    private void setupViews() {
        actionBar.setMiddleTitleAndColor("过期领取", "#FF000000");
        actionBar.setBackBtnResource(R.mipmap.icon_back);
        actionBar.setRightBtnResource(R.mipmap.icon_question);
        actionBar.getRightBtn().setOnClickListener(v -> UnclaimedActivity.this.showHelpDialog(v));


        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout= findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before loading, so showList appends the result rather than
                // replacing the list.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }
        });
        // LoadSir wraps the refresh layout, so loading, empty, error and timeout views replace it.
        // A tap on such a view calls onReload.
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) this::onReload);
    }

    private void showHelpDialog(View v) {
        DialogFactory.INSTANCE.showContentDialog(this, "使用帮助",
                "过期领取：\n" +
                        "\n" +
                        "1、每日任务完成后过期未领取的积分会保存在此。\n" +
                        "2、仅保存近半年的过期未领取的任务记录。\n" +
                        "3、一键领取：可一键领取所有过期未领取的奖励。",
                "我知道了", null)
                .show();
    }
    private void onReload(View v) {
        // Reloads the current page value without resetting it.
        loadData();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_unclaimed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, starting again from the first page.
        page = 1;
        loadData();
    }

    @Override
    public void showList(List<UnclaimedListBean> taskList) {
        // A null list means the request failed. An empty first page shows the empty state. An
        // empty later page keeps the rows already shown. A non-empty page replaces the data on
        // page 1 and is appended otherwise.
        if(null != taskList) {
            if(taskList.size() == 0){
                if(page == 1) {
                    LoadSirHelper.showEmpty(loadService, "抱歉,暂无数据", 0);
                } else {
                    loadService.showSuccess();
                }
            } else {
                loadService.showSuccess();
                // The claim-all button appears once any rows arrive and is hidden again only on
                // failure.
                if(receiveButton.getVisibility() == View.GONE) {
                    receiveButton.setVisibility(View.VISIBLE);
                }
                if (null != adapter) {
                    if (page == 1) {
                        adapter.setNewData(taskList);
                    } else {
                        adapter.addData(taskList);
                    }
                }
            }
        } else {
            if(receiveButton.getVisibility() == View.VISIBLE) {
                receiveButton.setVisibility(View.GONE);
            }
            // Chooses the timeout view when no network is available, and the generic error view
            // otherwise.
            if(!BmNetWorkUtils.isNetworkAvailable()){
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }

        if(null != refreshLayout) {
            // Both are finished because either a refresh or a load-more may be the pending
            // request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if(null != taskList && taskList.size() > 0) {
                // With pageSize 15, a page of 15 rows enables load-more. A page of 9 means the
                // last page was reached, so load-more is disabled.
                if (taskList.size() == pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void showReceiveResult(DataObject result) {
        // Only status 1 counts as success. The content is shown in the toast as the number of
        // points gained.
        if (null != result && result.getStatus() == 1) {
            if(null != result.getContent()) {
                ToastUtils.show(this,"领取成功,+" + result.getContent().toString() + "积分~");
            }
            // 刷新界面
            if (selectedPosition != -1 && null != adapter && adapter.getData().size() > selectedPosition) {
                // The size check guards against a stale index if the list changed after the tap.
                // The event is posted sticky, so subscribers that register later still receive the
                // point-refresh notice.
                adapter.remove(selectedPosition);
                EventBus.getDefault().postSticky(new LoadUserPointBus());
            }
        }
    }

    @Override
    public void showReceiveAllResult(DataObject result) {
        if (null != result && result.getStatus() == 1) {
            if(null != result.getContent()) {
                ToastUtils.show(this,"领取成功,+" + result.getContent().toString() + "积分~");
            }
            // After claiming everything, the screen closes instead of reloading the list.
            EventBus.getDefault().postSticky(new LoadUserPointBus());
            finish();
        }
    }

    @Override
    public void onItemReceiveClick(int taskState, int position) {
        // Stored before the state check, so a tap on a row that is not claimable still overwrites
        // the remembered position.
        selectedPosition = position;

        // 0: 可领取
        if (taskState == 0) {
            // Checks that the position is in range before sending that record's id to the
            // presenter.
            if (null != adapter && position != -1 && adapter.getData().size() > position) {
                presenter.receiveItem(adapter.getData().get(position).getId());
            }
        }
    }
    public void loadData(){
        if (null != loadService) {
            // The loading view covers the list until showList replaces it with content, the empty
            // view or an error view.
            loadService.showCallback(LoadingCallback.class);
        }
        presenter.loadUnclaimedList(page,pageSize);
    }
}
