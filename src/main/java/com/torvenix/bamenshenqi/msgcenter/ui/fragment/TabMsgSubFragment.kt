package com.torvenix.bamenshenqi.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import app.common.JumpRouter
import app.common.RequestParams

class TabMsgSubFragment : BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>() , OnItemClickListener {
    private var targetId: String? = null
    private var loadService: LoadService<*>? = null
    private var messageType: String? = null
    private val viewModel by viewModels<UserMessageViewModel>()
    override fun getPageViewModel(): UserMessageViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_list
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    private val messageAdapter = BmMessageAdapter(4)

    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder>? {
        messageAdapter.setOnItemClickListener(this)
        return messageAdapter
    }


    override fun initExtra() {
        loadService = LoadSir.getDefault().register<Any>(binding?.contentView) { view -> retryLoad(view as View) }
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel.targeted = true
        arguments?.let {
            messageType = it.getString("type")
            targetId = it.getString("targetId")
            viewModel.msgType = messageType?.toInt() ?: -1
            viewModel.targetId = targetId
        }
    }

    private fun retryLoad(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        refreshData()
    }

    fun markAllRead() {
        for (msg in messageAdapter.data) {
            msg.readState = 1
            msg.unreadNum = 0
        }
        messageAdapter.notifyDataSetChanged()
        val replyPraiseTotal = MessageCountEntity.getInstance().replyPraiseTotalNum
        if ("1" == targetId) {
            val unreadReply = MessageCountEntity.getInstance().replyNum
            MessageCountEntity.getInstance().replyNum = 0
            MessageCountEntity.getInstance().replyPraiseTotalNum = replyPraiseTotal - unreadReply
        } else {
            val unreadReply = MessageCountEntity.getInstance().praiseNum
            MessageCountEntity.getInstance().praiseNum = 0
            MessageCountEntity.getInstance().replyPraiseTotalNum = replyPraiseTotal - unreadReply
        }
        EventBus.getDefault().post(MessageCountEntity.getInstance())
    }

    /**
     * 打开消息，未读时标记为已读
     */
    private fun openUnreadMessage(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val msg = messageAdapter.getItem(position)
        val params = Bundle()
        params.putString("title", msg.title)
        JumpRouter.openJumpUrl(context, msg.jumpRule, params)
        if (msg.readState != 1) {
            val readParams = RequestParams.buildBasicObjectParams(context)
            readParams["type"] = 1
            readParams["targetId"] = msg.id
            viewModel.markIdRead(readParams)
            msg.readState = 1
            baseQuickAdapter.notifyItemChanged(position)
            var replyPraiseTotal = MessageCountEntity
                .getInstance().replyPraiseTotalNum
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(--replyPraiseTotal)
            if ("1" == targetId) {
                var unreadReply = MessageCountEntity.getInstance().replyNum
                MessageCountEntity.getInstance().setReplyNum(--unreadReply)
            } else if ("2" == targetId) {
                var unreadReply = MessageCountEntity.getInstance().praiseNum
                MessageCountEntity.getInstance().setPraiseNum(--unreadReply)
            }
            EventBus.getDefault().post(MessageCountEntity.getInstance())
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openUnreadMessage(adapter,view,position)
    }

    companion object {
        @JvmStatic
        fun create(type: String,targetId: String): TabMsgSubFragment {
            return TabMsgSubFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("targetId", targetId)
                }
            }
        }
    }
}
