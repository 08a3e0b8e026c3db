package com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bamenshenqi.basecommonlib.app.ActivityUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.data.model.Message;
import com.torvenix.bamenshenqi.data.model.messageCenter.MessageCountEntity;
import com.torvenix.bamenshenqi.data.model.messageCenter.UserMessageEntity;
import com.torvenix.bamenshenqi.mvp.contract.MessageContract;
import com.torvenix.bamenshenqi.mvp.contract.ReplyLikeContract;
import com.torvenix.bamenshenqi.mvp.presenter.MessagePresenter;
import com.torvenix.bamenshenqi.mvp.presenter.ReplyLikePresenter;
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.MessageLoadMoreView;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SysMessageFragment extends BaseLazyFragment implements MessageContract.View2, ReplyLikeContract.View2 {

    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;

    private BmMessageAdapter adapter;

    private MessageContract.Presenter listPresenter;

    private ReplyLikeContract.Presenter readPresenter;

    private int page = 1;

    private boolean loadMoreFailed;

    public static SysMessageFragment newInstance() {
        Bundle args = new Bundle();
        SysMessageFragment fragment = new SysMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView(View v) {
        listPresenter = new MessagePresenter(getContext(), this);
        readPresenter = new ReplyLikePresenter(getContext(), this);

        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        adapter = new BmMessageAdapter(null, 3);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
                if (item != null) {

                    JumpUtils.jump(getContext(), item.getJumpRule(), true, new String[]{item.getTitle()});

                    // mark read.
                    if (readPresenter != null) {
                        Map<String, Object> map = CommonParams.getPublicParams(getContext());
                        map.put("type", 3);
                        map.put("targetId", item.getId());
                        readPresenter.markRead(map);
                    }

                    // refresh unread num.
                    if (1 == item.getPromptType() && item.getReadState() != 1) {
                        item.setReadState(1);
                        adapter.notifyItemChanged(position);
                        // EventBus
                        long num = MessageCountEntity.getInstance().getSystemNum() - 1;
                        MessageCountEntity.getInstance().setSystemNum(num);
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    } else if (2 == item.getPromptType() && item.getUnreadNum() > 0) {
                        // EventBus
                        long num = MessageCountEntity.getInstance().getSystemNum() - item.getUnreadNum();
                        MessageCountEntity.getInstance().setSystemNum(num);
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                        // reset
                        item.setUnreadNum(0);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        showLoading();
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        if (adapter != null) adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestData();
    }

    private void loadNextPage() {
        if (!loadMoreFailed) {
            page++;
        }
        if (adapter != null) adapter.getLoadMoreModule().setEnableLoadMore(true);
        requestData();
    }

    private void requestData() {
        if (listPresenter != null) {
            Map<String, Object> map = CommonParams.getPublicParams(getContext());
            map.put("type", 3);
            map.put("pageNum", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));

            listPresenter.getMessageList(map);
        }
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onDataLoaded(boolean isFirstPage, List<UserMessageEntity> data) {
        loadMoreFailed = false;
        smartRefreshLayout.finishRefresh(true);

        if (adapter == null) return;

        if (isFirstPage) {
            adapter.setNewData(data);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else if (data.size() > 0) {
            adapter.addData(data);
        }

        int size = data != null ? data.size() : 0;
        if (isFirstPage && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.getLoadMoreModule().loadMoreEnd(isFirstPage);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onMessageCount(MessageCountEntity data) {
        EventBus.getDefault().post(data);
    }

    public void markAllRead() {
        if (adapter != null) {
            for (UserMessageEntity messageEntity : adapter.getData()) {
                messageEntity.setReadState(1);
                messageEntity.setUnreadNum(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        if (recyclerView != null) {
            View viewLoading = getLayoutInflater().inflate(com.torvenix.welfare.R.layout.loadsir_layout_loading,(ViewGroup) recyclerView.getParent(), false);
            showEmptyView(viewLoading);
        }
    }

    @Override
    public void showEmpty() {
        loadMoreFailed = false;
        smartRefreshLayout.finishRefresh(true);
        if (ActivityUtils.isActivityInvalid(getActivity())) return;
        if (smartRefreshLayout != null) {
            View viewEmpty = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(viewEmpty);
        }
    }

    @Override
    public void onError(String msg) {
        smartRefreshLayout.finishRefresh(false);
        if (ActivityUtils.isActivityInvalid(getActivity())) return;
        if (recyclerView != null) {
            final View viewError = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(viewError);
            TextView tvRetry = viewError.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
            tvRetry.setOnClickListener(view -> onRetryClick(view));
        }
    }

    private void onRetryClick(View view) {
        showLoading();
        loadFirstPage();
    }

    @Override
    public void onLoadMoreFailed() {
        loadMoreFailed = true;
        smartRefreshLayout.finishRefresh(false);
        if (adapter != null) adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        loadMoreFailed = false;
        smartRefreshLayout.finishRefresh(true);
        if (adapter != null) adapter.getLoadMoreModule().loadMoreEnd();
    }

    private void showEmptyView(View emptyView) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);

            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
