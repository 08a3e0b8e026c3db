package com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bamenshenqi.basecommonlib.helper.ActivityHelper;
import com.bamenshenqi.basecommonlib.utils.BmLogUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.data.model.Message;
import com.torvenix.bamenshenqi.data.model.messageCenter.MessageCountEntity;
import com.torvenix.bamenshenqi.data.model.messageCenter.UserMessageEntity;
import com.torvenix.bamenshenqi.mvp.contract.MessageContract;
import com.torvenix.bamenshenqi.mvp.contract.ReplyLikeContract;
import com.torvenix.bamenshenqi.mvp.presenter.MessagePresenter;
import com.torvenix.bamenshenqi.mvp.presenter.ReplyLikePresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.messageCenter.MsgSubListActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.bamenshenqi.mvp.ui.view.MessageLoadMoreView;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReplyAndLikeFragment extends BaseLazyFragment implements MessageContract.View2, ReplyLikeContract.View2{

    private static final int PAGE_SIZE = 10;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout replyHeadContainer;
    private RelativeLayout likeHeadContainer;

    private BmMessageAdapter adapter;
    private int pageNum = 1;
    private MessageContract.Presenter listPresenter;
    private ReplyLikeContract.Presenter readPresenter;
    private boolean loadFailed;
    private TextView replyRedPoint;
    private TextView likeRedPoint;

    public static ReplyAndLikeFragment newInstance(){
        Bundle args = new Bundle();
        ReplyAndLikeFragment fragment = new ReplyAndLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_replay_like;
    }

    @Override
    protected void initView(View view) {

        EventBus.getDefault().register(this);

        listPresenter = new MessagePresenter(getContext(),this);
        readPresenter = new ReplyLikePresenter(getContext(),this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);

        adapter = new BmMessageAdapter(null,1);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        adapter.setOnItemClickListener((adapter,itemView,position) -> onItemClicked(adapter,itemView,position));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initHeadViews(view);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);

    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
        if (item != null) {
            //跳转
            String[] extra = new String[]{item.getTitle()};
            JumpUtils.jumpWithOption(getContext(),item.getJumpRule(),true,extra);

            //标为已读
            if (item.getReadState() != 1){
                if (readPresenter != null){
                    Map<String, Object> param = CommonParams.getPublicParams(getContext());
                    param.put("type",1);
                    param.put("targetId",item.getId());
                    readPresenter.readMessage(param);
                }

                item.setReadState(1);
                adapter.notifyItemChanged(position);

                MessageCountEntity instance = MessageCountEntity.getInstance();
                long noticeNum = instance.getReplyPraiseTotalNum();
                noticeNum -= 1;
                instance.setReplyPraiseTotalNum(noticeNum);
                EventBus.getDefault().post(instance);
            }
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    private void initHeadViews(View view) {
        replyHeadContainer = view.findViewById(R.id.rl_reply_head_container);
        likeHeadContainer = view.findViewById(R.id.rl_like_head_container);
        replyRedPoint = view.findViewById(R.id.tv_reply_head_red_point_num);
        likeRedPoint = view.findViewById(R.id.tv_like_head_red_point_num);

        if (replyHeadContainer != null){
            replyHeadContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MsgSubListActivity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("targetId","1");
                    startActivity(intent);
                }
            });
        }

        if (likeHeadContainer != null){
            likeHeadContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MsgSubListActivity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("targetId","2");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        showLoading();
        refresh();
    }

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
            Map<String, Object> params = CommonParams.getPublicParams(getContext());
            params.put("type",1);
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
            adapter.setNewData(data);
        } else {
            if (data.size() > 0) {
                adapter.addData(data);
            }
        }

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
        if (count != null){
            //统计未读消息数据
            EventBus.getDefault().post(count);

            updateRedPoints(count);
        }
    }

    @Subscribe
    public void updateMessageCount(MessageCountEntity count){
        BmLogUtils.log("updateMsg","update on ReplyAndLikeFragment");
        if (count != null){
            updateRedPoints(count);
        }
    }

    private void updateRedPoints(MessageCountEntity count) {
        if (count == null){
            return;
        }
        if (replyRedPoint != null){
            if (count.getReplyNum() > 0){
                replyRedPoint.setVisibility(View.VISIBLE);
                replyRedPoint.setText(String.valueOf(count.getReplyNum()));
            }else{
                replyRedPoint.setVisibility(View.GONE);
            }
        }

        if (likeRedPoint != null){
            if (count.getPraiseNum() > 0){
                likeRedPoint.setVisibility(View.VISIBLE);
                likeRedPoint.setText(String.valueOf(count.getPraiseNum()));
            }else{
                likeRedPoint.setVisibility(View.GONE);
            }
        }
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

            if (replyRedPoint != null){
                replyRedPoint.setVisibility(View.GONE);
            }

            if (likeRedPoint != null){
                likeRedPoint.setVisibility(View.GONE);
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

    private void setEmptyPage(View view) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
