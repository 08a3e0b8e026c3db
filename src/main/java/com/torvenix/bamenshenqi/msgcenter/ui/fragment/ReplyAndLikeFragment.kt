package com.torvenix.bamenshenqi.msgcenter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.common.JumpRouter
import app.common.RequestParams
import app.usercenter.BindingVariables
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.bamenshenqi.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageReplayLikeBinding
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import app.core.common.base.binding.DataBindingConfig
import app.core.base.ui.listener.OnViewClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 消息中心 - 回复/点赞消息页面
 */
class ReplyAndLikeFragment :
    BasePageLoadFragment<UserMessageEntity, FragmentMessageReplayLikeBinding>(),
    OnViewClickListener, OnItemClickListener {

    private val viewModelDelegate by viewModels<UserMessageViewModel>()
    override fun getPageViewModel(): UserMessageViewModel = viewModelDelegate

    private val refreshLayoutId = R.id.refreshLayout
    private val recyclerViewId = R.id.recycler_view

    override fun getRecyclerViewId(): Int = recyclerViewId
    override fun getRefreshLayoutId(): Int = refreshLayoutId

    override fun getLayoutId() = R.layout.fragment_message_replay_like

    private val messageAdapter = BmMessageAdapter(1)

    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder> {
        messageAdapter.setOnItemClickListener(this)
        return messageAdapter
    }

    /**
     * 一键已读
     */
    fun createLayoutManager() {
        // Marks only the items already loaded in the adapter as read. It sends no request and does
        // not change MessageCountEntity.
        val data = messageAdapter.data
        for (datum in data) {
            datum.readState = 1
            datum.unreadNum = 0
        }
        messageAdapter.notifyDataSetChanged()
    }

    override fun createBindingVariables(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), getPageViewModel())
        config.addBindingParam(BindingVariables.CLICK_PROXY, this)
        return config
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReplyAndLikeFragment {

            val bundle = Bundle()
            return ReplyAndLikeFragment().apply {
                arguments = bundle
            }
        }

        /**
         * 回复
         */
        const val TYPE_REPLY = 1

    }


    override fun onAttached() {
        super.onAttached()
        // Sets the message type this page's list is requested with. TYPE_REPLY is also sent as the
        // type when an item is marked read.
        getPageViewModel().msgType = TYPE_REPLY
    }

    override fun initView() {
        super.initView()
        getPageViewModel().messageCount.observe(this) { entity ->
            entity?.let {
                // 广播出去
                EventBus.getDefault().post(it)
                // The entity is both posted and applied here directly. Posting alone reaches
                // updateMessageCount only after lazyInit has registered this fragment.
                updateBadgeCounts(it)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        EventBus.getDefault().register(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.rl_reply_head_container -> {
                // 回复详情
                val intent = Intent(activity, MsgSubListActivity::class.java)
                // Both headers open the same screen with type "1". targetId "1" selects the reply
                // list and "2" the like list.
                intent.putExtra("type", "1")
                intent.putExtra("targetId", "1")
                startActivity(intent)
            }
            R.id.rl_like_head_container -> {
                // 点赞详情
                val intent = Intent(activity, MsgSubListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("targetId", "2")
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration happens in lazyInit, which may not have run before the view is destroyed.
        // The check keeps unregister paired with an actual registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = messageAdapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("title", item.title)
        bundle.putBoolean("jumpState", true)
        JumpRouter.openJumpUrl(context, item.jumpRule, bundle)

        // Only unread items send a read request and lower the shared total, so clicking an item
        // that is already read changes no count.
        if (item.readState != 1) {
            val params = RequestParams.buildBasicObjectParams(context)
            params["type"] = TYPE_REPLY
            params["targetId"] = item.id
            getPageViewModel().markIdRead(params)
            item.readState = 1
            adapter.notifyItemChanged(position)
            // MessageCountEntity is one shared instance. It is changed in place and then posted,
            // so every subscriber reads the new total from the same object.
            MessageCountEntity.getInstance().replyPraiseTotalNum -= 1
            EventBus.getDefault().post(MessageCountEntity.getInstance())
        }
    }

    @Subscribe
    fun updateMessageCount(msgCount: MessageCountEntity?) {
        if (msgCount != null) {
            updateBadgeCounts(msgCount)
        }
    }

    /**
     * A null entity or a null binding (no view yet, or already destroyed) leaves the badges
     * untouched. A count of zero or less hides a badge instead of showing "0".
     */
    private fun updateBadgeCounts(entity: MessageCountEntity?) {

        entity?.let {
            // 更新回复数量
            binding?.head?.replyCountView?.let { replyCountView ->
                if (it.replyNum > 0) {
                    replyCountView.visibility = View.VISIBLE
                    replyCountView.text = "${it.replyNum}"
                } else {
                    replyCountView.visibility = View.GONE
                }
            }
            // 更新点赞数量
            binding?.head?.praiseCountView?.let { praiseCountView ->
                if (it.praiseNum > 0) {
                    praiseCountView.visibility = View.VISIBLE
                    praiseCountView.text = "${it.praiseNum}"
                } else {
                    praiseCountView.visibility = View.GONE
                }
            }
        }
    }
}
