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
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.data.model.messageCenter.UserMessageEntity;
import com.torvenix.bamenshenqi.mvp.contract.SysMessageContract;
import com.torvenix.bamenshenqi.mvp.presenter.SysMessagePresenter;
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmSysSubMessageAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.MessageLoadMoreView;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.torvenix.basecommonres.base.BamenFragment;
import com.brimeria.hongguo.R;

import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class SysMsgSubFragment extends BamenFragment implements SysMessageContract.View2 {

    private static final int PAGE_SIZE = 10;

    private String messageType;

    private String targetId;

    private RecyclerView recyclerView;

    private BmSysSubMessageAdapter adapter;

    private SysMessageContract.Presenter presenter;

    private int page;

    private boolean loadMoreFailed;

    public static SysMsgSubFragment newInstance(String messageType, String targetId) {
        final SysMsgSubFragment fragment = new SysMsgSubFragment();
        final Bundle args = new Bundle();
        args.putString("type", messageType);
        args.putString("targetId", targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_sys_sublist;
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
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new BmSysSubMessageAdapter(null);
        adapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> requestData());
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            onItemClick(adapter, itemView, position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        presenter = new SysMessagePresenter(getContext(), this);
        showLoading();
        requestData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
        if (item != null) {
            JumpUtils.jump(getContext(), item.getJumpRule(), true, new String[]{item.getTitle()});
        }
    }

    private void requestData() {
        if (!loadMoreFailed) {
            page++;
        }
        if (presenter != null) {
            final Map<String, Object> map = CommonParams.getPublicParams(getContext());
            if (!TextUtils.isEmpty(messageType)) {
                map.put("type", messageType);
            }
            map.put("pageNum", String.valueOf(page));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            if (!TextUtils.isEmpty(targetId)) {
                map.put("targetId", targetId);
            }

            presenter.getMessageList(map);
        }
    }

    @Override
    public void onDataLoaded(boolean isFirstPage, List<UserMessageEntity> data) {
        loadMoreFailed = false;

        if (adapter == null) return;

        adapter.getLoadMoreModule().loadMoreComplete();
        if (isFirstPage) {
            adapter.setNewData(data);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            scrollToLast();
        } else if (data.size() > 0) {
            adapter.addData(0, data);
        }
        int size = data == null ? 0 : data.size();
        if (size < SysMsgSubFragment.PAGE_SIZE) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Override
    public void showLoading() {
        if (recyclerView != null) {
            final ViewGroup parent = (ViewGroup) recyclerView.getParent();
            final View viewLoading = getLayoutInflater().inflate(com.torvenix.welfare.R.layout.loadsir_layout_loading, parent, false);
            showEmptyView(viewLoading);
        }
    }

    @Override
    public void showEmpty() {
        loadMoreFailed = false;
        if (ActivityUtils.isActivityInvalid(getActivity())) return;
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();
        final View viewEmpty = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.loadsir_layout_empty, parent, false);
        showEmptyView(viewEmpty);
        if (adapter != null) adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    public void onError(String msg) {
        if (ActivityUtils.isActivityInvalid(getActivity())) return;
        if (adapter != null) adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (recyclerView != null) {
            final ViewGroup parent = (ViewGroup) recyclerView.getParent();
            final View viewError;
            if (!BmNetWorkUtils.isNetworkConnected()) {
                viewError = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.loadsir_layout_error, parent, false);
            } else {
                viewError = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, parent, false);
            }
            showEmptyView(viewError);
            final TextView tvRetry = viewError.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
            tvRetry.setOnClickListener(view -> onRetryClick(view));
        }
    }

    private void onRetryClick(View view) {
        page = 0;
        loadMoreFailed = false;
        showLoading();
        requestData();
    }

    @Override
    public void onLoadMoreFailed() {
        loadMoreFailed = true;
        if (adapter != null) adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreEnd() {
        loadMoreFailed = false;
        if (adapter != null) adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    private void showEmptyView(View emptyView) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    private void scrollToLast() {
        if (recyclerView == null || adapter == null) return;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int position = adapter.getHeaderLayoutCount() + adapter.getData().size() - 1;
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
