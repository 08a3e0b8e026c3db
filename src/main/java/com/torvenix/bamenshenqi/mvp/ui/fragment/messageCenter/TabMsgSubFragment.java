package com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bamenshenqi.basecommonlib.app.ActivityUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.data.model.Message;
import com.torvenix.bamenshenqi.data.model.messageCenter.MessageCountEntity;
import com.torvenix.bamenshenqi.data.model.messageCenter.UserMessageEntity;
import com.torvenix.bamenshenqi.mvp.contract.ReplyLikeContract;
import com.torvenix.bamenshenqi.mvp.contract.SysMessageContract;
import com.torvenix.bamenshenqi.mvp.presenter.ReplyLikePresenter;
import com.torvenix.bamenshenqi.mvp.presenter.SysMessagePresenter;
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.MessageLoadMoreView;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.torvenix.basecommonres.base.BamenFragment;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab Message Fragment
 */
public class TabMsgSubFragment extends BamenFragment implements ReplyLikeContract.View2, SysMessageContract.View2 {

    private static final int PAGE_SIZE = 10;

    private String messageType;

    private String targetId;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private BmMessageAdapter adapter;

    private SysMessageContract.Presenter listPresenter;

    private ReplyLikeContract.Presenter readPresenter;

    private int page = 1;

    private boolean loadMoreFailed;

    public static TabMsgSubFragment newInstance(String messageType, String targetId) {
        final TabMsgSubFragment fragment = new TabMsgSubFragment();
        final Bundle args = new Bundle();
        args.putString("type", messageType);
        args.putString("targetId", targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            messageType = getArguments().getString("type");
            targetId = getArguments().getString("targetId");
        }
        initViews(view);
    }

    private void initViews(View view) {
        listPresenter = new SysMessagePresenter(getContext(), this);
        readPresenter = new ReplyLikePresenter(getContext(), this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new BmMessageAdapter(null, 4);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
                if (item != null) {

                    JumpUtils.jump(getContext(), item.getJumpRule(), true, new String[]{item.getTitle()});

                    // mark read.

                    if (item.getReadState() != 1) {
                        if (readPresenter != null) {
                            Map<String, Object> map = CommonParams.getPublicParams(getContext());
                            map.put("type", 1);
                            map.put("targetId", item.getId());
                            readPresenter.markRead(map);
                        }

                        // refresh unread num.
                        // 标记已读
                        item.setReadState(1);
                        adapter.notifyItemChanged(position);
                        // EventBus
                        long num = MessageCountEntity.getInstance().getReplyPraiseTotalNum() - 1;
                        MessageCountEntity.getInstance().setReplyPraiseTotalNum(num);
                        if ("1".equals(targetId)) {
                            num = MessageCountEntity.getInstance().getReplyNum() - 1;
                            MessageCountEntity.getInstance().setReplyNum(num);
                        } else if ("2".equals(targetId)) {
                            num = MessageCountEntity.getInstance().getPraiseNum() - 1;
                            MessageCountEntity.getInstance().setPraiseNum(num);
                        }
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));

        showLoading();
        loadFirstPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    public void markAllRead() {
        if (adapter != null) {
            for (UserMessageEntity messageEntity : adapter.getData()) {
                messageEntity.setReadState(1);
                messageEntity.setUnreadNum(0);
            }
            adapter.notifyDataSetChanged();
        }

        // eventBus
        final long totalNum = MessageCountEntity.getInstance().getReplyPraiseTotalNum();
        if ("1".equals(targetId)) {
            final long num = MessageCountEntity.getInstance().getReplyNum();
            MessageCountEntity.getInstance().setReplyNum(0);
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(totalNum - num);
        } else {
            final long num = MessageCountEntity.getInstance().getPraiseNum();
            MessageCountEntity.getInstance().setPraiseNum(0);
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(totalNum - num);
        }
        EventBus.getDefault().post(MessageCountEntity.getInstance());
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
            final Map<String, Object> map = CommonParams.getPublicParams(getContext());
            if (!TextUtils.isEmpty(messageType)) {
                map.put("type", messageType);
            }
            map.put("pageNum", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));

            if (!TextUtils.isEmpty(targetId)) {
                map.put("targetId", targetId);
            }
            listPresenter.getMessageList(map);
        }
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onDataLoaded(boolean isFirstPage, List<UserMessageEntity> data) {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);

        if (adapter == null) return;

        if (isFirstPage) {
            adapter.setNewData(data);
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
    public void showLoading() {
        if (recyclerView != null) {
            View viewLoading = getLayoutInflater().inflate(com.torvenix.welfare.R.layout.loadsir_layout_loading, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(viewLoading);
        }
    }

    @Override
    public void showEmpty() {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        if (ActivityUtils.isActivityInvalid(getActivity())) return;
        if (refreshLayout != null) {
            View viewEmpty = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.loadsir_layout_empty, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(viewEmpty);
        }
    }

    @Override
    public void onError(String msg) {
        refreshLayout.finishRefresh(false);
        if (ActivityUtils.isActivityInvalid(getActivity())) return;
        if (recyclerView != null) {
            final View viewError = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.loadsir_layout_error, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(viewError);
            final TextView tvRetry = viewError.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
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
        refreshLayout.finishRefresh(false);
        if (adapter != null) adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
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
