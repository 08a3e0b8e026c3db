package com.torvenix.bamenshenqi.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.common.JumpRouter
import app.common.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.sdk.PushManager
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import com.torvenix.bamenshenqi.usercenter.vm.MineRedMsgVM
import org.greenrobot.eventbus.EventBus

/**
 * 消息中心 - 系统消息页面
 */
class SysMessageFragment :
    BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(),
    OnItemClickListener {

    private val viewModelDelegate by viewModels<UserMessageViewModel>()
    override fun getPageViewModel(): UserMessageViewModel = viewModelDelegate

    private val refreshLayoutId = R.id.refreshLayout
    private val recyclerViewId = R.id.recycler_view

    override fun getLayoutId() = R.layout.fragment_message_list

    override fun getRecyclerViewId(): Int = recyclerViewId

    override fun getRefreshLayoutId(): Int = refreshLayoutId

    private val messageAdapter = BmMessageAdapter(3)

    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder> {
        messageAdapter.setOnItemClickListener(this)
        return messageAdapter
    }

    /**
     * 一键已读
     */
    fun createLayoutManager() {
        // Marks only the items already loaded as read. It sends no request and does not change
        // systemNum.
        val data = messageAdapter.data
        for (datum in data) {
            datum.readState = 1
            datum.unreadNum = 0
        }
        messageAdapter.notifyDataSetChanged()
    }


    companion object {
        @JvmStatic
        fun newInstance(): SysMessageFragment {
            val bundle = Bundle()
            return SysMessageFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // 系统消息类型
        getPageViewModel().msgType = 3
    }

    private val redMsgViewModelDelegate by viewModels<MineRedMsgVM>()
    private fun getRedMsgViewModel(): MineRedMsgVM = redMsgViewModelDelegate

    override fun lazyInit() {
        super.lazyInit()
        getRedMsgViewModel().unReadCount.observe(this) {
            // Each new unread total is passed to the push SDK as the launcher badge number. This
            // is observed from lazyInit, so it starts only once the page is first lazily
            // initialised.
            PushManager.getInstance().setHwBadgeNum(context, it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = messageAdapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("title", item.title)
        JumpRouter.openJumpUrl(context, item.jumpRule, bundle)
        val params = RequestParams.buildBasicObjectParams(context)
        params["type"] = 3
        params["targetId"] = item.id
        // The read request is sent on every click, whatever the item's state. Only the local
        // counts below depend on promptType and the item's state.
        getPageViewModel().markIdRead(params)

        // promptType 1 按已读状态计数, promptType 2 按未读条数计数
        if (1 == item.promptType && item.readState != 1) {
            item.readState = 1
            adapter.notifyItemChanged(position)
            MessageCountEntity.getInstance().systemNum -= 1
            EventBus.getDefault().post(MessageCountEntity.getInstance())
        } else if (2 == item.promptType && item.unreadNum > 0) {
            MessageCountEntity.getInstance().systemNum -= item.unreadNum
            EventBus.getDefault().post(MessageCountEntity.getInstance())
            item.unreadNum = 0
            adapter.notifyItemChanged(position)
        }
    }

}
