/*
 * Shows a paged, pull-to-refresh list of notice messages, requested with type 2 and loaded lazily
 * on first show. refresh and loadMore set pageNum and call requestData, which asks the list
 * presenter for a page. The presenter answers through the View2 callbacks, which stop the refresh
 * spinner, fill the adapter and set its load-more state. Tapping an unread item reports it read,
 * marks it locally and lowers the shared notice count posted on EventBus. The loadFailed flag is
 * set by showLoadMoreFailed and read by loadMore, so a failed page is asked for again.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bamenshenqi.basecommonlib.helper.ActivityHelper;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.data.model.Message;
import com.torvenix.bamenshenqi.data.model.messageCenter.MessageCountEntity;
import com.torvenix.bamenshenqi.data.model.messageCenter.UserMessageEntity;
import com.torvenix.bamenshenqi.mvp.contract.MessageContract;
import com.torvenix.bamenshenqi.mvp.contract.ReplyLikeContract;
import com.torvenix.bamenshenqi.mvp.presenter.MessagePresenter;
import com.torvenix.bamenshenqi.mvp.presenter.ReplyLikePresenter;
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.NoticeAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.MessageLoadMoreView;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.torvenix.bamenshenqi.widget.MessageExpireDecoration;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通告消息列表
 */
public class NoticeFragment extends BaseLazyFragment implements MessageContract.View2, ReplyLikeContract.View2 {

    /**
     * Sent as pageSize, and compared with the size of the first page to decide whether the list
     * has ended.
     */
    private static final int PAGE_SIZE = 10;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private NoticeAdapter adapter;
    /**
     * One-based page index: refresh resets it to 1, and loadMore advances it only when the
     * previous page did not fail.
     */
    private int pageNum = 1;
    private MessageContract.Presenter listPresenter;
    private ReplyLikeContract.Presenter readPresenter;
    /**
     * While true, the next loadMore requests the same page again instead of skipping past the page
     * that failed.
     */
    private boolean loadFailed;

    public static NoticeFragment newInstance(){
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView(View inflate) {
        // Both presenters receive this fragment as their view, so their results come back through
        // the callbacks below.
        listPresenter = new MessagePresenter(getContext(),this);
        readPresenter = new ReplyLikePresenter(getContext(),this);

        refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        // Starts with no data; showMessageList fills it through setNewData on a refresh.
        adapter = new NoticeAdapter(null);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
                if (item != null) {
                    //跳转
                    String[] extra = new String[]{item.getTitle()};
                    // The jump happens on every tap, read or not, with the title as the only
                    // extra.
                    JumpUtils.jump(getContext(),item.getJumpRule(),extra);

                    //标为已读
                    if (item.getReadState() != 1){
                        if (readPresenter != null){
                            Map<String, Object> param = CommonParams.getPublicParams(getContext());
                            param.put("type",2);
                            param.put("targetId",item.getId());
                            readPresenter.readMessage(param);
                        }

                        // The local state changes at once, without waiting for the server's
                        // answer.
                        item.setReadState(1);
                        adapter.notifyItemChanged(position);

                        // The shared count is lowered and posted again, so a notice count of 3
                        // becomes 2 for every EventBus subscriber.
                        MessageCountEntity instance = MessageCountEntity.getInstance();
                        long noticeNum = instance.getNoticeNum();
                        noticeNum -= 1;
                        instance.setNoticeNum(noticeNum);
                        EventBus.getDefault().post(instance);
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        recyclerView.addItemDecoration(new MessageExpireDecoration(getContext()) {
            @Override
            public String getHeaderText(int i) {
                // An empty string means no header; any position outside the data also gets an
                // empty header.
                String header = "";
                if (adapter != null && adapter.getData().size() > 0) {
                    if (i >= 0 && i < adapter.getData().size()) {
                        UserMessageEntity entity = adapter.getData().get(i);
                        //flag 0:已过期
                        if (entity.getExpireFlag() == 0) {
                            header = "以下是过期消息";
                        }
                    }
                }
                return header;
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        showLoading();
        refresh();
    }

    /**
     * Load-more is turned off while the first page is fetched; showMessageList turns it back on.
     */
    private void refresh() {
        pageNum = 1;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        if (!loadFailed) {
            pageNum++;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        if (listPresenter != null) {
            // Public parameters plus type 2, with page number and size sent as strings, for
            // example pageNum "1" and pageSize "10".
            Map<String, Object> params = CommonParams.getPublicParams(getContext());
            params.put("type",2);
            params.put("pageNum", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            listPresenter.getMessageList(params);
        }
    }

    @Override
    public void showMessageList(boolean isRefresh, List<UserMessageEntity> data) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);

        if (adapter == null) return;

        if (isRefresh) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.setNewData(data);
        } else {
            if (data.size() > 0) {
                adapter.addData(data);
            }
        }

        // A first page of 7 items is below 10, so loadMoreEnd(true) runs; a full first page or any
        // later page calls loadMoreComplete, and the end of later pages comes through
        // showLoadMoreEnd.
        int size = data != null ? data.size() : 0;
        if (isRefresh && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showMessageCount(MessageCountEntity count) {
        //统计未读消息数据
        EventBus.getDefault().post(count);
    }

    @Override
    public void onMessage(Message message) {

    }

    /**
     * 设置为已读
     */
    public void markAllRead() {
        if (adapter != null){
            for (UserMessageEntity entity : adapter.getData()) {
                entity.setReadState(1);
                entity.setUnreadNum(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        if (recyclerView != null) {
            View loadingPage = getLayoutInflater().inflate(com.torvenix.welfare.R.layout.loadsir_layout_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyPage(loadingPage);
        }
    }

    @Override
    public void showEmpty() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (ActivityHelper.isActivityFinished(getActivity())) {
            return;
        }

        if (refreshLayout != null) {
            View emptyPage = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);

            setEmptyPage(emptyPage);
        }
    }

    @Override
    public void showError(String msg) {
        refreshLayout.finishRefresh(false);
        if (ActivityHelper.isActivityFinished(getActivity())) {
            return;
        }

        if (recyclerView != null) {
            View netErrorView = LayoutInflater.from(getActivity()).inflate(com.torvenix.welfare.R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            setEmptyPage(netErrorView);

            TextView tvRetry = netErrorView.findViewById(com.torvenix.welfare.R.id.id_tv_defaultPage_loadFailure_reTry);
            tvRetry.setOnClickListener(view -> retry(view));
        }
    }

    /**
     * Shared by the retry button; it repeats what lazyLoad does on first show.
     */
    private void retry(View view) {
        showLoading();
        refresh();
    }

    @Override
    public void showLoadMoreFailed() {
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoadMoreEnd() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * The data is cleared in place and redrawn so the given view replaces the rows; load-more is
     * re-enabled for the next pages.
     */
    private void setEmptyPage(View view) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

}
